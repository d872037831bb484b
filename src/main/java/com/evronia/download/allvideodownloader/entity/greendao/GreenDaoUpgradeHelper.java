package com.evronia.download.allvideodownloader.entity.greendao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import vf.f_2;

/**
 * 升级数据库帮助类 升级流程如下：
 * 1. 创建临时表 2.查询旧表中的所有数据，然后恢复到新的表中
 */
public class GreenDaoUpgradeHelper extends DaoMaster.OpenHelper {

    public GreenDaoUpgradeHelper(Context context, String name) {
        super(context, name);
    }

    public GreenDaoUpgradeHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        c5.a.a_2 listener = new c5.a.a_2() {
            @Override
            public void onCreateAllTables(vf.a database, boolean ifNotExists) {
                // Both callbacks ignore their flag and pass true, so creating skips tables that
                // exist and dropping skips tables that don't.
                DaoMaster.createAllTables(database, true);
            }

            @Override
            public void onDropAllTables(vf.a database, boolean ifExists) {
                DaoMaster.dropAllTables(database, true);
            }
        };
        // A DAO missing from this list loses its rows on upgrade, because DaoMaster drops every
        // table.
        Class[] daoClasses = {
                VideoInfoDao.class,
                CollEntityDao.class,
                TabEntityDao.class,
                SearchEntityDao.class,
                HistoryEneityDao.class
        };
        c5.a.a_4 = new WeakReference<>(listener);
        db.getVersion();
        f_2 database = new f_2(db);

        // copy every existing table into a temporary table
        for (Class daoClass : daoClasses) {
            xf.a config = new xf.a(database, daoClass);
            String tableName = config.j;
            if (c5.a.a(database, false, tableName)) {
                try {
                    String tempTableName = config.j.concat("_TEMP");
                    // A temp table left from an earlier run is dropped first. Then every row of
                    // table X is copied into X_TEMP.
                    database.d("DROP TABLE IF EXISTS " + tempTableName + ";");
                    database.d("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder builder = new StringBuilder();
                    for (String column : config.n) {
                        builder.append(column);
                        builder.append(",");
                    }
                    if (builder.length() > 0) {
                        builder.deleteCharAt(builder.length() - 1);
                    }
                    builder.toString();
                } catch (SQLException e) {
                }
            }
        }

        // recreate all tables, through the listener while it is still reachable
        c5.a.a_2 recreateListener = null;
        WeakReference<c5.a.a_2> listenerReference = c5.a.a_4;
        if (listenerReference != null) {
            recreateListener = listenerReference.get();
        }
        // Whichever path runs, all tables are recreated empty before the rows are copied back
        // below.
        if (recreateListener != null) {
            recreateListener.onDropAllTables(database, true);
            recreateListener.onCreateAllTables(database, false);
        } else {
            c5.a.b(database, "dropTable", true, daoClasses);
            c5.a.b(database, "createTable", false, daoClasses);
        }

        // restore the saved rows into the recreated tables
        for (Class daoClass : daoClasses) {
            String tableName = new xf.a(database, daoClass).j;
            String tempTableName = tableName.concat("_TEMP");
            if (c5.a.a(database, true, tempTableName)) {
                try {
                    List<c5.a.b> newColumns = c5.a.b.a(database, tableName);
                    List<c5.a.b> tempColumns = c5.a.b.a(database, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                    ArrayList<String> insertColumns = new ArrayList<>(newColumns.size());
                    // Only columns present in both the temp table and the new table are copied, in
                    // temp-table order. Data in a removed column is dropped.
                    for (c5.a.b column : tempColumns) {
                        if (newColumns.contains(column)) {
                            String quoted = "`" + column.b + "`";
                            insertColumns.add(quoted);
                            selectColumns.add(quoted);
                        }
                    }
                    // new NOT NULL columns get their default value, or an empty string
                    for (c5.a.b column : newColumns) {
                        // A column that is only in the new table and has flag d set gets the
                        // literal e, or '' when e is null, in every copied row.
                        if (column.d && !tempColumns.contains(column)) {
                            String quoted = "`" + column.b + "`";
                            insertColumns.add(quoted);
                            selectColumns.add((column.e != null ? "'" + column.e + "' AS " : "'' AS ") + quoted);
                        }
                    }
                    if (insertColumns.size() != 0) {
                        // REPLACE lets a copied row overwrite one with the same key instead of
                        // aborting the copy.
                        database.d("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", insertColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                    }
                    // The temp table is dropped even when nothing was copied, and its rows are
                    // then gone.
                    database.d("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                }
            }
        }
    }

}
