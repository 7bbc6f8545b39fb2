/*
 * Lists the stored articles of one category. The type extra picks a fixed category name, which
 * becomes both the title and the query key for DatabaseHelper. The results reach the adapter half
 * a second later. Tapping a row opens DetailActivity with that row's model. The query runs on the
 * main thread, posted after initViews returns.
 */
package circle.lightring.assistant.ui.second;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import circle.lightring.assistant.data.DatabaseHelper;
import circle.lightring.assistant.ad.AdActivity;
import circle.lightring.assistant.adapter.ArticleAdapter;
import circle.lightring.assistant.model.DataModel;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

import java.util.ArrayList;
import java.util.List;

public class MoreActivity extends AdActivity {

    private ArticleAdapter adapter;

    @BindView(R.id.rv1)
    RecyclerView rv1;
    @BindView(R.id.topBar)
    QMUITopBarLayout topBar;
    /**
     * Values 0 to 9 select a category; the default of -1 from a missing extra matches no case.
     */
    private int type;
    private List<DataModel> dataList = new ArrayList<>();

    private void onBackClick(View view) {
        finish();
    }

    /**
     * Uses the field adapter, the same one registered in initViews, so position indexes the list
     * last set by refreshAdapter.
     */
    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        DetailActivity.start(context, this.adapter.getItem(position));
    }

    private void refreshAdapter() {
        adapter.setList(dataList);
    }

    private String category;

    /**
     * A type outside 0 to 9 leaves category null and dataList empty, giving an empty title and an
     * empty list.
     */
    private void loadCategory() {
        switch (type) {
            case 0:
                category = "王者荣耀";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 1:
                category = "和平精英";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 2:
                category = "原神";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 3:
                category = "地铁跑酷";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 4:
                category = "阴阳师";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 5:
                category = "LOL手游";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 6:
                category = "明日方舟";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 7:
                category = "蛋仔派对";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 8:
                category = "梦幻西游";
                dataList = DatabaseHelper.searchGameByType(category);
                break;
            case 9:
                category = "其他";
                //从20条开始
                List<DataModel> otherArticles = DatabaseHelper.searchGameByType(category);
                // Skips the first 20 rows of this category; subList returns a view over the
                // fetched list, not a copy.
                dataList = otherArticles.subList(20, otherArticles.size());
                break;

        }

        topBar.setTitle(category);
        // The adapter gets the list 500 ms after the title is set.
        topBar.postDelayed(this::refreshAdapter, 500);

    }


    private void loadData() {
        // Posting defers the category lookup until the top bar's message queue runs, after
        // initViews has finished.
        topBar.post(this::loadCategory);
    }

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, MoreActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        rv1.setLayoutManager(new LinearLayoutManager(activity));
        type = getIntent().getIntExtra("type", -1);
        adapter = new ArticleAdapter();
        rv1.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClick);
        loadData();
    }

}
