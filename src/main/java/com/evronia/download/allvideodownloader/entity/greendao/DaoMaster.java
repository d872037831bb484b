/*
 * Central entry point to the five-table greenDAO schema at version 3. The static createAllTables
 * and dropAllTables call each DAO's createTable or dropTable in turn. The constructor registers
 * every DAO class so its config ends up in daoConfigMap, and newSession hands that map to a
 * DaoSession. The nested OpenHelper creates all tables when the database file is first made, and
 * DevOpenHelper answers a version change by dropping and recreating every table, which discards
 * the stored rows.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;

import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 3): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed to both the master and the open helpers; raising it makes the open helper run
     * onUpgrade on a database file created with a lower version.
     */
    public static final int SCHEMA_VERSION = 3;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CollEntityDao.createTable(db, ifNotExists);
        HistoryEneityDao.createTable(db, ifNotExists);
        SearchEntityDao.createTable(db, ifNotExists);
        TabEntityDao.createTable(db, ifNotExists);
        VideoInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CollEntityDao.dropTable(db, ifExists);
        HistoryEneityDao.dropTable(db, ifExists);
        SearchEntityDao.dropTable(db, ifExists);
        TabEntityDao.dropTable(db, ifExists);
        VideoInfoDao.dropTable(db, ifExists);
    }

    /**
     * Creates a session using a {@link DevOpenHelper}, which drops all tables on upgrade.
     */
    public static DaoSession newDevSession(Context context, String name) {
        // getWritableDb opens or creates the file, so DevOpenHelper's onCreate or onUpgrade has
        // run before the session is built.
        DaoSession session = new DaoMaster(new DevOpenHelper(context, name).getWritableDb()).newSession();
        return session;
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the raw Android database in greenDAO's Database interface and delegates to the
        // other constructor.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets an entry in daoConfigMap, and DaoSession looks those entries
        // up by DAO class.
        registerDaoClass(CollEntityDao.class);
        registerDaoClass(HistoryEneityDao.class);
        registerDaoClass(SearchEntityDao.class);
        registerDaoClass(TabEntityDao.class);
        registerDaoClass(VideoInfoDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope caches loaded entities by key for the life of the returned session.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link DaoMaster#createAllTables(Database, boolean)} in onCreate.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because a brand-new file holds no tables yet.
            createAllTables(db, false);
        }
    }

    /** Drops all tables on upgrade and creates them again. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // ifExists is true so a table absent from the old version does not stop the drop;
            // onCreate then builds the current schema.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
