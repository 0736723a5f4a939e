// Stand-in for LitePal (org.litepal), written from this app's calls.
package org.litepal.crud;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import org.litepal.LitePalApplication;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Base of the models. Rows live in the app's SQLite database "litepal.db", one table per model
 * class (its simple name in lower case) with an id column and one column per declared field.
 */
public class DataSupport {
    private static SQLiteOpenHelper helper;
    private static Context helperContext;

    /** Inserts this object as a new row. */
    public boolean save() {
        // Always inserts and never records the new id on the object, so saving it again adds
        // another row; LitePal updates the saved row instead.
        List<Field> fields = fields(getClass());
        StringBuilder cols = new StringBuilder(), marks = new StringBuilder();
        for (Field f : fields) {
            cols.append(cols.length() == 0 ? "" : ",").append(f.getName());
            marks.append(marks.length() == 0 ? "?" : ",?");
        }
        SQLiteStatement statement = db(getClass()).compileStatement("INSERT INTO " + table(getClass())
                + " (" + cols + ") VALUES (" + marks + ")");
        try {
            for (int i = 0; i < fields.size(); i++)
                DatabaseUtils.bindObjectToProgram(statement, i + 1, fields.get(i).get(this));
            return statement.executeInsert() != -1;
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } finally {
            statement.close();
        }
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery(conditions);
    }

    public static int deleteAll(Class<?> modelClass, String... conditions) {
        // Throws when no condition is given, whereas LitePal's deleteAll without conditions
        // empties the whole table.
        return db(modelClass).delete(table(modelClass), conditions[0], values(conditions));
    }

    static <T> List<T> find(Class<T> modelClass, String[] conditions) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db(modelClass).rawQuery("SELECT * FROM " + table(modelClass)
                + " WHERE " + conditions[0], values(conditions))) {
            while (cursor.moveToNext()) {
                T model = modelClass.getDeclaredConstructor().newInstance();
                for (Field f : fields(modelClass)) {
                    int i = cursor.getColumnIndexOrThrow(f.getName());
                    Class<?> t = f.getType();
                    if (cursor.isNull(i)) continue;
                    if (t == String.class) f.set(model, cursor.getString(i));
                    else if (t == int.class) f.setInt(model, cursor.getInt(i));
                    else if (t == long.class) f.setLong(model, cursor.getLong(i));
                    else if (t == boolean.class) f.setBoolean(model, cursor.getInt(i) != 0);
                    else if (t == float.class) f.setFloat(model, cursor.getFloat(i));
                    else f.setDouble(model, cursor.getDouble(i));
                }
                list.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private static String[] values(String[] conditions) {
        return Arrays.copyOfRange(conditions, 1, conditions.length);
    }

    private static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** SQL type of a field, or null when it is not stored. */
    private static String sqlType(Field f) {
        // Only String and five primitive types are stored; LitePal also maps Date and boxed types,
        // which are skipped here.
        Class<?> t = f.getType();
        if (t == String.class) return "TEXT";
        if (t == int.class || t == long.class || t == boolean.class) return "INTEGER";
        if (t == float.class || t == double.class) return "REAL";
        return null;
    }

    /** The stored fields: declared, non-static, of a mapped type, made accessible. */
    private static List<Field> fields(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || sqlType(f) == null) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    /** Opens the database on the current application's context and creates the model's table. */
    private static synchronized SQLiteDatabase db(Class<?> modelClass) {
        Context context = LitePalApplication.getContext();
        if (helper == null || helperContext != context) {
            if (helper != null) helper.close();
            helperContext = context;
            // The database name and version are fixed here; LitePal reads these and the mapped
            // classes from its litepal.xml.
            helper = new SQLiteOpenHelper(context, "litepal.db", null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : fields(modelClass)) sql.append(", ").append(f.getName()).append(' ').append(sqlType(f));
        SQLiteDatabase db = helper.getWritableDatabase();
        db.execSQL(sql.append(')').toString());
        return db;
    }
}
