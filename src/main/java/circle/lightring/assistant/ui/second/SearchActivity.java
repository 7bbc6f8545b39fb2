/*
 * Search results screen. start writes the "keyword" extra, and initViews reads it back. initViews
 * builds the top bar and the list, then calls the overridable title and loadRows hooks, so
 * subclasses change what is shown without touching the setup. Rows are read from the database on
 * the main thread while the screen is built.
 */
package circle.lightring.assistant.ui.second;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import circle.lightring.assistant.ad.AdActivity;
import circle.lightring.assistant.adapter.ArticleAdapter;
import circle.lightring.assistant.data.DatabaseHelper;
import circle.lightring.assistant.model.DataModel;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;

import java.util.List;

/**
 * Lists the articles whose title or description holds the keyword. A tap opens DetailActivity.
 */
public class SearchActivity extends AdActivity {

    /**
     * Protected so that subclasses can read it. It is set in initViews before either hook runs.
     */
    protected String keyword;

    public static void start(Context context, String keyword) {
        Intent intent = new Intent(context, SearchActivity.class);
        intent.putExtra("keyword", keyword);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    protected void initViews() {
        keyword = getIntent().getStringExtra("keyword");
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());
        topBar.setTitle(title());
        RecyclerView rv1 = findViewById(R.id.rv1);
        rv1.setLayoutManager(new LinearLayoutManager(this));
        ArticleAdapter adapter = new ArticleAdapter();
        rv1.setAdapter(adapter);
        // getItem is read at tap time, so a tap opens whichever row is currently at that position.
        adapter.setOnItemClickListener((a, view, position) -> DetailActivity.start(context, adapter.getItem(position)));
        adapter.setList(loadRows());
    }

    protected String title() {
        return keyword;
    }

    protected List<DataModel> loadRows() {
        return DatabaseHelper.searchByKeyword(keyword);
    }
}
