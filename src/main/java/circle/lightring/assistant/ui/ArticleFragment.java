/*
 * Shows a search box, a five-column grid of ten function icons and a list of articles loaded from
 * the local database. Each click only records what was picked (a grid position, an article or a
 * keyword) and calls showAd(); nothing opens inside the handler. When the fragment reports it is
 * visible again, openPending starts MoreActivity, DetailActivity or SearchActivity for the
 * recorded choice and clears all three fields, so a choice opens at most once. Articles are
 * queried on a background thread and handed to the adapter on the UI thread.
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
import circle.lightring.assistant.adapter.ArticleAdapter;
import circle.lightring.assistant.adapter.FunAdapter;
import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.space.GridSpaceItemDecoration;
import circle.lightring.assistant.ui.second.DetailActivity;
import circle.lightring.assistant.ui.second.MoreActivity;
import circle.lightring.assistant.ui.second.SearchActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIKeyboardHelper;
import com.valorant.box.R;

import java.util.Arrays;
import java.util.List;

public class  ArticleFragment extends AdFragment {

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

    /**
     * Icon resource ids in grid order. The clicked grid position indexes this order and is what
     * MoreActivity receives.
     */
    private Integer[] funIcons = new Integer[]{R.mipmap.main2_fun01, R.mipmap.main2_fun02, R.mipmap.main2_fun03,
            R.mipmap.main2_fun04, R.mipmap.main2_fun05, R.mipmap.main2_fun06, R.mipmap.main2_fun07,
            R.mipmap.main2_fun08, R.mipmap.main2_fun09, R.mipmap.main2_fun10};

    private ArticleAdapter articleAdapter;

    private List<DataModel> articles;

    private FunAdapter funAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_article;
    }

    @Override
    protected void initViews() {
        qibSearch.setOnClickListener(this::onSearchClick);

        funList.setLayoutManager(new GridLayoutManager(activity, 5));
        // Column and row spacing are both 20dp. The span count 5 passed here must match the
        // GridLayoutManager's, or the column insets are split wrongly.
        funList.addItemDecoration(new GridSpaceItemDecoration(5, QMUIDisplayHelper.dp2px(activity, 20), QMUIDisplayHelper.dp2px(activity, 20)));
        funAdapter = new FunAdapter(Arrays.asList(funIcons));
        funList.setAdapter(funAdapter);
        funAdapter.setOnItemClickListener(this::onFunItemClick);
        rv.setLayoutManager(new LinearLayoutManager(context));
        articleAdapter = new ArticleAdapter();
        rv.setAdapter(articleAdapter);
        articleAdapter.setOnItemClickListener(this::onArticleClick);
        fetchArticlesAsync();
        loadFeedAd(flFeed);
    }

    @Override
    protected void onFragmentVisible() {
        // Navigation is posted to the view's message queue instead of running inside the
        // visibility callback itself.
        flFeed.post(()->{
            openPending();
        });
    }

    /**
     * Pending choices. At most one is acted on, in the order that openPending checks them.
     */
    private DataModel selectedModel;
    private String keyword;

    /**
     * -1 means no grid item is pending.
     */
    private int clickedPosition = -1;

    private void onSearchClick(View view) {
        keyword = search.getText().toString();
        QMUIKeyboardHelper.hideKeyboard(search);
        // An empty keyword shows a message instead of calling showAd().
        if (TextUtils.isEmpty(keyword)) {
            showMessage("未输入关键词");
        } else {
            showAd();
        }
    }
    private void onFunItemClick(BaseQuickAdapter adapter, View view, int position) {
        clickedPosition = position;
        showAd();
    }
    private void onArticleClick(BaseQuickAdapter adapter, View view, int position) {
        selectedModel = articleAdapter.getItem(position);
        showAd();
    }
    private void fetchArticlesAsync() {
        new Thread(this::fetchArticles).start();
    }
    private void fetchArticles() {
        // Runs on the worker thread and takes the first 20 entries of type 其他, so the query must
        // return at least 20 or subList throws. The articles field is then read on the UI thread
        // through runOnUiThread.
        articles = DatabaseHelper.searchGameByType("其他").subList(0, 20);
        activity.runOnUiThread(this::showArticles);
    }
    private void showArticles() {
        articleAdapter.setList(articles);
    }

    private  void openPending() {
        // Priority is grid click, then article, then keyword; only the first one set is opened.
        if (clickedPosition != -1) {
            MoreActivity.start(context, clickedPosition);
        } else if (selectedModel != null) {
            DetailActivity.start(context, selectedModel);
        } else if (keyword != null) {
            SearchActivity.start(context, keyword);
        }
        // All three are reset even when nothing opened, so a later visibility callback does not
        // reopen a stale choice.
        clickedPosition = -1;
        keyword = null;
        selectedModel = null;
    }
}
