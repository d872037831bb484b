/*
 * Maps CollEntity objects to the COLL_ENTITY table for greenDAO's AbstractDao. The static
 * createTable and dropTable manage the schema, bindValues writes an entity's fields into a
 * prepared statement by position, and readKey and the readEntity overloads read them back from a
 * cursor starting at a given column offset. The Properties ordinals 0 to 2 fix the column order,
 * and the bind indexes 1 to 3 and cursor positions offset+0 to offset+2 must follow it. After an
 * insert the base class passes the new row id to updateKeyAfterInsert, which stores it on the
 * entity.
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
 * DAO for table "COLL_ENTITY".
 */
public class CollEntityDao extends AbstractDao<CollEntity, Long> {

    public static final String TABLENAME = "COLL_ENTITY";

    /**
     * Properties of entity CollEntity and their column names.
     */
    public static class Properties {
        /**
         * Ordinal 0, flagged as primary key and mapped to the _id column; each ordinal is that
         * property's position in bind and read order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Url = new Property(1, String.class, "url", false, "URL");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
    }


    public CollEntityDao(DaoConfig config) {
        super(config);
    }

    public CollEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Creates the underlying database table.
     */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as it is instead of making the CREATE
        // fail.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // AUTOINCREMENT on _id lets SQLite assign the key when the statement leaves index 1
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"COLL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"URL\" TEXT," + // 1: url
                "\"TITLE\" TEXT);"); // 2: title
    }

    /**
     * Drops the underlying database table.
     */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COLL_ENTITY\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CollEntity entity) {
        // Clearing first matters because null fields are skipped below: a reused statement would
        // otherwise keep the previous entity's value at that index, while a cleared, unbound index
        // is written as NULL.
        stmt.clearBindings();

        // A null id leaves index 1 unbound, so on insert SQLite picks the next AUTOINCREMENT key.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CollEntity entity) {
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }

        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(2, url);
        }

        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this table's first column in the cursor row, and the key is that
        // first column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CollEntity readEntity(Cursor cursor, int offset) {
        // Each column is checked with isNull so an SQL NULL becomes a Java null rather than 0 for
        // the id.
        CollEntity entity = new CollEntity(
                cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // url
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // title
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CollEntity entity, int offset) {
        // Fills an existing instance in place, in the same column order, instead of building a new
        // one.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUrl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(CollEntity entity, long rowId) {
        // rowId is the id SQLite assigned to the inserted row; storing it lets later updates and
        // deletes find this row by key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CollEntity entity) {
        // A null entity yields a null key instead of throwing.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(CollEntity entity) {
        // True only once an id is set, for example after an insert or when the entity was read
        // from the table.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }

}
