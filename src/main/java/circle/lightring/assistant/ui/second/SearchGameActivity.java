/*
 * Adds an int type extra to the keyword search. game() picks between the two modes, and both hooks
 * recompute it, so the title and the rows always agree.
 */
package circle.lightring.assistant.ui.second;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import circle.lightring.assistant.data.DatabaseHelper;
import circle.lightring.assistant.model.DataModel;

import java.util.List;

/**
 * The home tab's search: types 0-4 with no keyword list one game's articles (MoreActivity's first
 * five), otherwise the keyword's matches.
 */
public class SearchGameActivity extends SearchActivity {

    private static final String[] GAMES = {"王者荣耀", "和平精英", "原神", "地铁跑酷", "阴阳师"};

    public static void start(Context context, String keyword, int type) {
        Intent intent = new Intent(context, SearchGameActivity.class);
        intent.putExtra("keyword", keyword);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    private String game() {
        // A missing type defaults to 5, one past the last index, which falls through to keyword
        // search. For example, type 2 with an empty keyword picks GAMES[2] and lists its rows.
        // Type 2 with any non-empty keyword searches the keyword instead.
        int type = getIntent().getIntExtra("type", 5);
        return TextUtils.isEmpty(keyword) && type >= 0 && type < GAMES.length ? GAMES[type] : null;
    }

    @Override
    protected String title() {
        return game() != null ? game() : keyword;
    }

    @Override
    protected List<DataModel> loadRows() {
        return game() != null ? DatabaseHelper.searchGameByType(game()) : super.loadRows();
    }
}
