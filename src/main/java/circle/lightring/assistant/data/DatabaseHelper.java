/*
 * Every static query goes through one lazily created helper. The first open of a missing database
 * file runs onCreate, which builds the table and inserts every asset entry in file order. All
 * queries share query, which orders rows by the autoincrement id and maps each row back to a
 * DataModel, so results follow the JSON file's order.
 */
package circle.lightring.assistant.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;

import circle.lightring.assistant.App;
import circle.lightring.assistant.model.DataModel;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The articles, in a SQLite table filled from assets/articles.json when it is first created.
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static DatabaseHelper instance;

    private final Context context;

    private DatabaseHelper(Context context) {
        super(context, "articles.db", null, 1);
        this.context = context;
    }

    /**
     * Synchronised so that concurrent callers share one helper. A different App context object,
     * such as a new Application instance, causes the helper to be rebuilt.
     */
    private static synchronized SQLiteDatabase database() {
        if (instance == null || instance.context != App.getContext()) {
            instance = new DatabaseHelper(App.getContext());
        }
        return instance.getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE article (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, des TEXT, img TEXT, content TEXT, type TEXT)");
        // An IO failure on the asset is rethrown unchecked, so the first query fails instead of
        // reading an empty table.
        try (Reader reader = new InputStreamReader(context.getAssets().open("articles.json"), StandardCharsets.UTF_8)) {
            for (DataModel model : new Gson().fromJson(reader, DataModel[].class)) {
                ContentValues values = new ContentValues();
                values.put("title", model.getTitle());
                values.put("des", model.getDes());
                values.put("img", model.getImg());
                values.put("content", model.getContent());
                values.put("type", model.getType());
                // id is left out so that SQLite numbers rows in insertion order, which the id
                // ordering in query relies on.
                db.insert("article", null, values);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static List<DataModel> getAllData() {
        return query(null);
    }

    public static List<DataModel> searchGameByType(String type) {
        return query("type = ?", type);
    }

    /**
     * Rows whose title or description holds the keyword.
     */
    public static List<DataModel> searchByKeyword(String keyword) {
        // The keyword is a bound argument, so quotes can't alter the SQL. However, % and _ inside
        // it still act as LIKE wildcards. An empty keyword gives %%, which matches every row whose
        // title or description isn't null.
        String pattern = "%" + keyword + "%";
        return query("title LIKE ? OR des LIKE ?", pattern, pattern);
    }

    private static List<DataModel> query(String selection, String... args) {
        List<DataModel> list = new ArrayList<>();
        // A null selection selects all rows. try-with-resources closes the cursor, while the
        // database itself stays open for reuse.
        try (Cursor cursor = database().query("article", null, selection, args, null, null, "id")) {
            while (cursor.moveToNext()) {
                list.add(new DataModel(cursor.getString(cursor.getColumnIndexOrThrow("title")),
                        cursor.getString(cursor.getColumnIndexOrThrow("des")),
                        cursor.getString(cursor.getColumnIndexOrThrow("img")),
                        cursor.getString(cursor.getColumnIndexOrThrow("content")),
                        cursor.getString(cursor.getColumnIndexOrThrow("type"))));
            }
        }
        return list;
    }
}
