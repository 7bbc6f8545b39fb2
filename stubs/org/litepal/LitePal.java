package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for LitePal, which no registry here serves: each model class is a SQLite table of the
 * same name, with an id column and one column for each of its fields.
 */
public class LitePal {

    private static SQLiteDatabase db;

    /**
     * Unlike LitePal, which names its database and mapped classes in litepal.xml, this stub always
     * opens litepal.db.
     */
    public static void initialize(Context context) {
        db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("litepal.db"), null);
    }

    public static <T> T findFirst(Class<T> modelClass) {
        try (Cursor cursor = database(modelClass).query(table(modelClass), null, null, null, null, null, "id", "1")) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            T model = modelClass.getDeclaredConstructor().newInstance();
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndexOrThrow(field.getName());
                Class<?> type = field.getType();
                // Only int, long and their boxed types are read as numbers; other fields get the
                // column's string, while LitePal also maps boolean, double and dates.
                if (type == int.class || type == Integer.class) {
                    field.set(model, cursor.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(model, cursor.getLong(index));
                } else {
                    field.set(model, cursor.getString(index));
                }
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static int update(Class<?> modelClass, ContentValues values, long id) {
        return database(modelClass).update(table(modelClass), values, "id = ?", new String[]{String.valueOf(id)});
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && !Modifier.isTransient(field.getModifiers())) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    public static SQLiteDatabase database(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            if (!field.getName().equals("id")) {
                Class<?> type = field.getType();
                boolean number = type.isPrimitive() || Number.class.isAssignableFrom(type);
                sql.append(", ").append(field.getName()).append(number ? " INTEGER" : " TEXT");
            }
        }
        db.execSQL(sql.append(")").toString());
        return db;
    }
}
