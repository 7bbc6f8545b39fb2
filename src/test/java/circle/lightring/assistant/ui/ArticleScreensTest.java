/*
 * Drives the home and articles tabs and the list, search and detail screens under Robolectric,
 * checking each list's rows against DatabaseHelper queries and which screen a tap starts, with
 * which extras. opened takes the next started intent and checks its target, and screen builds an
 * activity straight from an intent so it can be checked without reaching it by taps. Most expected
 * titles are read from the same DatabaseHelper data at run time, apart from a few counts of
 * matching rows.
 */
package circle.lightring.assistant.ui;

import static circle.lightring.assistant.TestSupport.idle;
import static circle.lightring.assistant.TestSupport.nextStarted;
import static circle.lightring.assistant.TestSupport.tab;
import static circle.lightring.assistant.TestSupport.tapRow;
import static circle.lightring.assistant.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import circle.lightring.assistant.TestSupport;
import circle.lightring.assistant.data.DatabaseHelper;
import circle.lightring.assistant.model.DataModel;
import circle.lightring.assistant.ui.second.DetailActivity;
import circle.lightring.assistant.ui.second.MoreActivity;
import circle.lightring.assistant.ui.second.SearchActivity;
import circle.lightring.assistant.ui.second.SearchGameActivity;
import circle.lightring.assistant.view.ProgressWebView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.valorant.box.R;
import com.youth.banner.Banner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ArticleScreensTest {

    private static Intent opened(Class<?> screen) {
        idle();
        Intent intent = nextStarted();
        // nextStarted gives null when nothing was started, as the empty search shows, so
        // getComponent fails fast if a tap opened no screen; the name comparison then requires
        // exactly the named activity.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static String openedTitle() {
        // The detail screen receives the whole DataModel as a Serializable extra under the key
        // model, so the title is read from the intent without starting that screen.
        return ((DataModel) opened(DetailActivity.class).getSerializableExtra("model")).getTitle();
    }

    private static void search(View tab, String keyword) {
        ((EditText) tab.findViewById(R.id.search)).setText(keyword);
        tab.findViewById(R.id.qib_search).performClick();
    }

    private static List<?> rows(RecyclerView list) {
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
    }

    private static <T extends Activity> T screen(Class<T> type, Intent intent) {
        // setup() takes the activity through create, start and resume before the test reads its
        // views.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    @Test
    public void homeTabShowsBannerAndListAndOpensItsScreens() {
        View home = tab(TestSupport.launch(), 0);
        List<DataModel> all = DatabaseHelper.getAllData();
        Banner<?, ?> banner = home.findViewById(R.id.banner);
        // The banner has five pages and its first is row 20 of all data; the list is checked at
        // both ends, its last row (49) being row 99 and its first opening row 50.
        assertEquals(5, banner.getRealCount());
        assertEquals(all.get(20).getTitle(), ((DataModel) banner.getAdapter().getData(0)).getTitle());
        RecyclerView list = home.findViewById(R.id.rv);
        waitFor(() -> rows(list).size() == 50);
        assertEquals(all.get(99).getTitle(), ((DataModel) rows(list).get(49)).getTitle());

        // Row 3 of the function list opens the game search with type 3 and an empty keyword, while
        // a typed keyword opens the same screen with type 5 and that keyword.
        tapRow(home.findViewById(R.id.funList), 3);
        Intent game = opened(SearchGameActivity.class);
        assertEquals(3, game.getIntExtra("type", -1));
        assertEquals("", game.getStringExtra("keyword"));
        tapRow(list, 0);
        assertEquals(all.get(50).getTitle(), openedTitle());
        search(home, "出装");
        Intent keyword = opened(SearchGameActivity.class);
        assertEquals(5, keyword.getIntExtra("type", -1));
        assertEquals("出装", keyword.getStringExtra("keyword"));

        // An empty keyword starts nothing; the screen shows a toast instead and nextStarted gives
        // null.
        search(home, "");
        idle();
        assertEquals("未输入关键词", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void articlesTabOpensCategoriesArticlesAndSearch() {
        View articles = tab(TestSupport.launch(), 1);
        RecyclerView list = articles.findViewById(R.id.rv);
        waitFor(() -> rows(list).size() == 20);
        // All 20 rows are of type 其他, and row 2 opens searchGameByType(其他).get(2), so the list
        // follows that query's order.
        assertTrue(rows(list).stream().allMatch(row -> ((DataModel) row).getType().equals("其他")));

        tapRow(articles.findViewById(R.id.funList), 9);
        assertEquals(9, opened(MoreActivity.class).getIntExtra("type", -1));
        tapRow(list, 2);
        assertEquals(DatabaseHelper.searchGameByType("其他").get(2).getTitle(), openedTitle());
        search(articles, "圣遗物");
        assertEquals("圣遗物", opened(SearchActivity.class).getStringExtra("keyword"));
    }

    @Test
    public void categoryListOfOthersSkipsItsFirstTwentyRows() {
        MoreActivity more = screen(MoreActivity.class, new Intent().putExtra("type", 9));
        RecyclerView list = more.findViewById(R.id.rv1);
        List<DataModel> others = DatabaseHelper.searchGameByType("其他");
        // The category screen shows the rows of that type the articles tab leaves out:
        // others.size() - 20 rows starting at others.get(20), so with 25 such rows it would list
        // 5.
        waitFor(() -> rows(list).size() == others.size() - 20);
        assertEquals("其他", ((QMUITopBarLayout) more.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        tapRow(list, 0);
        assertEquals(others.get(20).getTitle(), openedTitle());
    }

    @Test
    public void searchScreensListMatchingRows() {
        SearchActivity byKeyword = screen(SearchActivity.class, new Intent().putExtra("keyword", "出装"));
        List<?> found = rows(byKeyword.findViewById(R.id.rv1));
        // The count of three matches is fixed here, so it changes with the data DatabaseHelper
        // returns.
        assertEquals(3, found.size());
        assertTrue(found.stream().allMatch(row -> ((DataModel) row).getTitle().contains("出装")));

        SearchGameActivity byGame = screen(SearchGameActivity.class,
                new Intent().putExtra("keyword", "").putExtra("type", 2));
        RecyclerView games = byGame.findViewById(R.id.rv1);
        // Type 2 with an empty keyword lists every row of type 原神 and titles the bar with it; type
        // 5 with a keyword narrows to 2 rows.
        assertEquals(DatabaseHelper.searchGameByType("原神").size(), rows(games).size());
        assertEquals("原神", ((QMUITopBarLayout) byGame.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
        tapRow(games, 0);
        assertEquals("原神", ((DataModel) opened(DetailActivity.class).getSerializableExtra("model")).getType());

        SearchGameActivity byGameKeyword = screen(SearchGameActivity.class,
                new Intent().putExtra("keyword", "圣遗物").putExtra("type", 5));
        assertEquals(2, rows(byGameKeyword.findViewById(R.id.rv1)).size());
    }

    @Test
    public void detailShowsTheCleanedArticle() {
        // The body holds a linked paragraph and an image with an inline style, giving the cleaning
        // step both an href and a style to remove.
        DataModel model = new DataModel("测试标题", "描述", "",
                "<p>看<a href=\"https://www.example.com/x\">这里</a></p><img style=\"width:320px\" src=\"https://img.example.com/c/1.jpg\">", "其他");
        DetailActivity detail = screen(DetailActivity.class, new Intent().putExtra("model", model));
        ProgressWebView webView = detail.findViewById(R.id.webView);
        waitFor(() -> shadowOf(webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(webView).getLastLoadDataWithBaseURL().data;
        // The html is the failure message so a failing run shows what was loaded; the image gets
        // width="100%" and keeps its src, while every style and href is gone.
        assertTrue(html, html.contains("width=\"100%\"") && html.contains("src=\"https://img.example.com/c/1.jpg\""));
        assertFalse(html, html.contains("style") || html.contains("href"));
        assertEquals("测试标题", ((QMUITopBarLayout) detail.findViewById(R.id.topBar)).getTopBar().getTitle().toString());
    }
}
