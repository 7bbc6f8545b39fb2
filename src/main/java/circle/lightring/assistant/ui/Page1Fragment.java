/*
 * Home page with an auto-looping banner, a search box, a row of five buttons in a five-column
 * grid, and a recommendation list, all fed from DatabaseHelper.getAllData(). Banner, button and
 * list clicks, like a non-empty search, only store the choice and call showAd(). When the fragment
 * is reported visible again, openPending opens DetailActivity or SearchGameActivity for the stored
 * choice and clears it. The recommendation list is filled from a worker thread through
 * runOnUiThread, while the banner data is read on the UI thread inside initViews.
 */
package circle.lightring.assistant.ui;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import circle.lightring.assistant.data.DatabaseHelper;
import circle.lightring.assistant.ad.AdFragment;
import circle.lightring.assistant.adapter.BtnAdapter;
import circle.lightring.assistant.adapter.ImageTitleAdapter;
import circle.lightring.assistant.adapter.Page1Adapter;
import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.ui.second.DetailActivity;
import circle.lightring.assistant.ui.second.SearchGameActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.valorant.box.R;
import com.youth.banner.Banner;
import com.youth.banner.indicator.DrawableIndicator;
import com.youth.banner.listener.OnBannerListener;

import java.util.Arrays;
import java.util.List;

public class Page1Fragment extends AdFragment  {

    @BindView(R.id.fl_feed)
    FrameLayout flFeed;
    @BindView(R.id.funList)
    RecyclerView funList;
    @BindView(R.id.rv)
    RecyclerView rv;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.qib_search)
    QMUIAlphaImageButton qibSearch;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    DrawableIndicator indicator;

    private Integer[] funIcons = new Integer[]{R.mipmap.main1_fun01, R.mipmap.main1_fun02, R.mipmap.main1_fun03,
            R.mipmap.main1_fun04, R.mipmap.main1_fun05};

    private Page1Adapter page1Adapter;
    private List<DataModel> recommendList;
    private BtnAdapter btnAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_page1;
    }

    @Override
    protected void initViews() {
        // The banner shows entries 20 to 24 of all data (the subList end is exclusive), which
        // needs at least 25 entries.
        banner.setAdapter(new ImageTitleAdapter(DatabaseHelper.getAllData().subList(20, 25)));
        // Advances to the next page every 2000 ms.
        banner.setLoopTime(2000);
        banner.setIndicator(indicator,false);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object data, int position) {
                // Banner clicks share selectedModel with list clicks, so both lead to
                // DetailActivity; the cast expects DataModel elements in the banner adapter's
                // list.
                selectedModel = (DataModel) data;
                showAd();
            }
        });
        qibSearch.setOnClickListener(this::onSearchClick);
        funList.setLayoutManager(new GridLayoutManager(activity, 5));
        btnAdapter = new BtnAdapter(Arrays.asList(funIcons));
        funList.setAdapter(btnAdapter);
        btnAdapter.setOnItemClickListener(this::onFunItemClick);
        rv.setLayoutManager(new LinearLayoutManager(context));
        page1Adapter = new Page1Adapter();
        rv.setAdapter(page1Adapter);
        page1Adapter.setOnItemClickListener(this::onRecommendClick);
        fetchListAsync();
        loadFeedAd(flFeed);
    }
    @Override
    protected void onFragmentVisible() {
        flFeed.post(()->{
            openPending();
        });
    }
    /**
     * Pending choices, read and cleared by openPending.
     */
    private DataModel selectedModel;
    private String keyword;


    private void onRecommendClick(BaseQuickAdapter adapter, View view, int position) {
        selectedModel = page1Adapter.getItem(position);
        showAd();
    }

    private void fetchListAsync() {
        new Thread(this::fetchList).start();
    }

    private void showList() {
        page1Adapter.setList(recommendList);
    }

    private void fetchList() {
        // Recommendations are entries 50 to 99, so the data set must hold at least 100 entries.
        // The list reference is passed to the UI thread through runOnUiThread.
        recommendList = DatabaseHelper.getAllData().subList(50, 100);
        activity.runOnUiThread(this::showList);
    }

    private void onSearchClick(View view) {
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        if (TextUtils.isEmpty(keyword)) {
            showMessage("未输入关键词");
        } else {
            showAd();
        }
    }

    /**
     * -1 means no button is pending; otherwise it holds the tapped button's index.
     */
    private int clickedPosition = -1;
    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        showAd();
    }
    private  void openPending() {
        // Checked in the order button, banner or list item, keyword. A button opens
        // SearchGameActivity with an empty keyword and its index; a typed keyword opens it with
        // that keyword and 5. All three are reset afterwards.
        if (clickedPosition != -1) {
            SearchGameActivity.start(context, "", clickedPosition);
        } else if (selectedModel != null) {
            DetailActivity.start(context, selectedModel);
        } else if (keyword != null) {
            SearchGameActivity.start(context, keyword, 5);
        }
        clickedPosition = -1;
        keyword = null;
        selectedModel = null;
    }
}
