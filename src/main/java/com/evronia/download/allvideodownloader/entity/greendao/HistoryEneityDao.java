/*
 * Maps HistoryEneity objects to the HISTORY_ENEITY table for greenDAO's AbstractDao. The static
 * createTable and dropTable manage the schema, bindValues writes fields into statement indexes 1
 * to 4, and readKey and the readEntity overloads read them back from a cursor starting at a column
 * offset. The Properties ordinals 0 to 3 fix that order, which the bind indexes and cursor
 * positions must follow. The id is nullable and set by updateKeyAfterInsert after an insert, while
 * time is a primitive long kept in a NOT NULL column.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import org.greenrobot.greendao.database.DatabaseStatement;

/**
 * DAO for table "HISTORY_ENEITY".
 */
public class HistoryEneityDao extends AbstractDao<HistoryEneity, Long> {

    public static final String TABLENAME = "HISTORY_ENEITY";

    /**
     * Properties of entity HistoryEneity and their column names.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Url = new Property(2, String.class, "url", false, "URL");
        /**
         * Declared with primitive long.class, matching the NOT NULL TIME column created below.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
    }


    public HistoryEneityDao(DaoConfig config) {
        super(config);
    }

    public HistoryEneityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is kept instead of making the CREATE fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // TIME is NOT NULL, so an insert must bind it; both bindValues overloads always do.
        db.execSQL("CREATE TABLE " + constraint + "\"HISTORY_ENEITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"URL\" TEXT," + // 2: url
                "\"TIME\" INTEGER NOT NULL );"); // 3: time
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HISTORY_ENEITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, HistoryEneity entity) {
        // Clearing matters because a null id, title or url is skipped below and would otherwise
        // keep the previous entity's value at that index.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            // A null id leaves index 1 unbound, so SQLite assigns the AUTOINCREMENT key on insert.
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        // Bound on every call with no null check, to satisfy the NOT NULL TIME column.
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, HistoryEneity entity) {
        // Same binding as the SQLiteStatement overload; a column change has to be made in both.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(3, url);
        }
        stmt.bindLong(4, entity.getTime());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this table's columns, found at offset in the cursor row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public HistoryEneity readEntity(Cursor cursor, int offset) {
        // id, title and url map SQL NULL to Java null; time is read without an isNull check
        // because its column is NOT NULL.
        HistoryEneity entity = new HistoryEneity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
                cursor.getLong(offset + 3) // time
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, HistoryEneity entity, int offset) {
        // Fills an existing instance in place, in the same column order as the constructor call
        // above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setUrl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(HistoryEneity entity, long rowId) {
        // Stores the id SQLite assigned on insert so later updates and deletes target this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(HistoryEneity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(HistoryEneity entity) {
        // True only once an id is set, for example after an insert or when the entity was read
        // from the table.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
