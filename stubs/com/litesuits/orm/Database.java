/*
 * Stands in for LiteOrm's database object (com.litesuits.orm.LiteOrm), which no registry here
 * serves: opens a database by name over Android's SQLite and maps annotated classes to tables
 * (one column per field, named as the field), with values passed as parameters.
 */
package com.litesuits.orm;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import com.litesuits.orm.db.annotation.DbColumn;
import com.litesuits.orm.db.annotation.DbTable;
import com.litesuits.orm.db.assit.QueryBuilder;
import com.litesuits.orm.db.assit.SQLiteHelper;
import com.litesuits.orm.db.enums.PrimaryKeyType;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import unnamed.DatabaseConfig;
import unnamed.DbExecutor;

/**
 * Before each save, insert or query, the class's table is created when missing. Then every
 * instance field is written or read by reflection, and the values are bound as text. A zero
 * auto-increment key is left out, so SQLite numbers the row.
 */
public class Database implements DbExecutor {
    private final SQLiteHelper helper;

    public Database(DatabaseConfig config) {
        helper = new SQLiteHelper(config);
    }

    /** The database file context.getDatabasePath(dbName), created when missing. */
    public static Database open(Context context, String dbName) {
        return new Database(new DatabaseConfig(context, dbName));
    }

    /** Inserts the object's row, replacing the row with the same primary key. */
    public long save(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_REPLACE);
    }

    @Override
    public long insert(Object entity) {
        return write(entity, SQLiteDatabase.CONFLICT_NONE);
    }

    @Override
    public <T> ArrayList<T> query(QueryBuilder<T> builder) {
        SQLiteDatabase db = table(builder.getQueryClass());
        ArrayList<T> list = new ArrayList<>();
        try (Cursor cursor = db.query(tableName(builder.getQueryClass()), null, builder.getWhere(), builder.getWhereArgs(), null, null, null)) {
            while (cursor.moveToNext()) {
                T item = newInstance(builder.getQueryClass());
                for (Field field : columns(builder.getQueryClass())) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(item, read(cursor, index, field.getType()));
                    }
                }
                list.add(item);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    private long write(Object entity, int conflict) {
        SQLiteDatabase db = table(entity.getClass());
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(entity.getClass())) {
                Object value = field.get(entity);
                DbColumn key = field.getAnnotation(DbColumn.class);
                if (key != null && key.strategy() == PrimaryKeyType.AUTO_INCREMENT && ((Number) value).longValue() == 0) {
                    continue;
                }
                values.put(field.getName(), value == null ? null : String.valueOf(value));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        // Gives the new row id, or -1 when the insert fails. Unlike LiteOrm, which writes a
        // generated key back into the saved object, this stub leaves the entity's key field at 0.
        return db.insertWithOnConflict(tableName(entity.getClass()), null, values, conflict);
    }

    /** Opens the database and creates the class's table when it does not exist yet. */
    private SQLiteDatabase table(Class<?> type) {
        SQLiteDatabase db = helper.getWritableDatabase();
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(tableName(type)).append(" (");
        for (Field field : columns(type)) {
            Class<?> t = field.getType();
            sql.append(field.getName()).append(t == String.class ? " TEXT" : t == float.class || t == double.class ? " REAL" : " INTEGER");
            DbColumn key = field.getAnnotation(DbColumn.class);
            if (key != null) {
                sql.append(key.strategy() == PrimaryKeyType.AUTO_INCREMENT ? " PRIMARY KEY AUTOINCREMENT" : " PRIMARY KEY");
            }
            sql.append(", ");
        }
        db.execSQL(sql.substring(0, sql.length() - 2) + ")");
        return db;
    }

    private static String tableName(Class<?> type) {
        DbTable table = type.getAnnotation(DbTable.class);
        return table != null ? table.name() : type.getSimpleName();
    }

    private static List<Field> columns(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        for (Field field : type.getDeclaredFields()) {
            int modifiers = field.getModifiers();
            if (!Modifier.isStatic(modifiers) && !Modifier.isTransient(modifiers) && !field.isSynthetic()) {
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    private static Object read(Cursor cursor, int index, Class<?> type) {
        if (type == int.class || type == Integer.class) return cursor.getInt(index);
        if (type == long.class || type == Long.class) return cursor.getLong(index);
        if (type == boolean.class || type == Boolean.class) return cursor.getInt(index) != 0;
        if (type == float.class || type == Float.class) return cursor.getFloat(index);
        if (type == double.class || type == Double.class) return cursor.getDouble(index);
        return cursor.getString(index);
    }

    /** Through the no-argument constructor, or without any constructor when the class has none. */
    @SuppressWarnings("unchecked")
    private static <T> T newInstance(Class<T> type) throws ReflectiveOperationException {
        try {
            java.lang.reflect.Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (NoSuchMethodException e) {
            Field field = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            field.setAccessible(true);
            Object unsafe = field.get(null);
            return (T) unsafe.getClass().getMethod("allocateInstance", Class.class).invoke(unsafe, type);
        }
    }
}
