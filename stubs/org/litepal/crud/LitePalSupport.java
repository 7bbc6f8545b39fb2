package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

import java.lang.reflect.Field;

/**
 * Stand-in for LitePal, which no registry here serves: a model whose fields are the columns of its
 * table; save() inserts it and fills its id.
 */
public class LitePalSupport {

    /**
     * Always inserts a new row, whereas LitePal's save() updates the row of a model saved before.
     */
    public boolean save() {
        try {
            ContentValues values = new ContentValues();
            Field idField = null;
            for (Field field : LitePal.columns(getClass())) {
                if (field.getName().equals("id")) {
                    idField = field;
                } else {
                    Object value = field.get(this);
                    values.put(field.getName(), value == null ? null : value.toString());
                }
            }
            long id = LitePal.database(getClass()).insert(LitePal.table(getClass()), null, values);
            if (idField != null) {
                idField.set(this, id);
            }
            return id != -1;
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
