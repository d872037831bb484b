/*
 * Upgrades the database while keeping its rows, in three passes over the five DAO classes. Each
 * table present in the old file is first copied into a temporary table with a _TEMP suffix. All
 * tables are then dropped and created from the current schema, and finally the rows are copied
 * back for every column the old and new tables share. Recreation goes through a listener held by
 * the migration library's weak reference, or through reflective calls of each DAO's dropTable and
 * createTable when that reference is empty. An SQLException during one table's copy or restore is
 * caught and ignored, and the loop goes on with the next table.
 */
package com.evronia.download.allvideodownloader.entity.greendao;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import com.github.yuweiguocn.library.greendao.MigrationHelper;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.internal.DaoConfig;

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
        // Both callbacks ignore their flag argument and always pass true, so creation uses IF NOT
        // EXISTS and dropping uses IF EXISTS.
        MigrationHelper.ReCreateAllTableListener listener = new MigrationHelper.ReCreateAllTableListener() {
            @Override
            public void onCreateAllTables(Database database, boolean ifNotExists) {
                DaoMaster.createAllTables(database, true);
            }

            @Override
            public void onDropAllTables(Database database, boolean ifExists) {
                DaoMaster.dropAllTables(database, true);
            }
        };
        // Sets the order in which tables are copied and restored; DaoConfig reads each class's
        // table name and columns by reflection.
        Class[] daoClasses = {
                VideoInfoDao.class,
                CollEntityDao.class,
                TabEntityDao.class,
                SearchEntityDao.class,
                HistoryEneityDao.class
        };
        // The library keeps only a weak reference to the listener; the recreate step below checks
        // whether it has been cleared.
        MigrationHelper.weakListener = new WeakReference<>(listener);
        StandardDatabase database = new StandardDatabase(db);

        // copy every existing table into a temporary table
        for (Class daoClass : daoClasses) {
            DaoConfig config = new DaoConfig(database, daoClass);
            String tableName = config.tablename;
            // Only tables present in the old file are copied; a table new in this version has
            // nothing to save.
            if (MigrationHelper.isTableExists(database, false, tableName)) {
                try {
                    String tempTableName = config.tablename.concat("_TEMP");
                    // Removes any leftover temporary table of the same name so the CREATE ... AS
                    // SELECT below can run.
                    database.execSQL("DROP TABLE IF EXISTS " + tempTableName + ";");
                    // CREATE TABLE AS SELECT copies the column names and rows but none of the
                    // constraints. A temporary table exists only on this connection.
                    database.execSQL("CREATE TEMPORARY TABLE " + tempTableName + " AS SELECT * FROM `" + tableName + "`;");
                    StringBuilder builder = new StringBuilder();
                    for (String column : config.allColumns) {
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
        MigrationHelper.ReCreateAllTableListener recreateListener = null;
        // If the weak reference has been cleared, recreateListener stays null and the else branch
        // runs.
        WeakReference<MigrationHelper.ReCreateAllTableListener> listenerReference = MigrationHelper.weakListener;
        if (listenerReference != null) {
            recreateListener = listenerReference.get();
        }
        if (recreateListener != null) {
            recreateListener.onDropAllTables(database, true);
            recreateListener.onCreateAllTables(database, false);
        } else {
            // Calls each DAO class's static dropTable with true and then createTable with false by
            // reflection.
            MigrationHelper.reflectMethod(database, "dropTable", true, daoClasses);
            MigrationHelper.reflectMethod(database, "createTable", false, daoClasses);
        }

        // restore the saved rows into the recreated tables
        for (Class daoClass : daoClasses) {
            String tableName = new DaoConfig(database, daoClass).tablename;
            String tempTableName = tableName.concat("_TEMP");
            // The _TEMP table exists only if the copy step succeeded for this table, so only such
            // tables are restored.
            if (MigrationHelper.isTableExists(database, true, tempTableName)) {
                try {
                    List<MigrationHelper.TableInfo> newColumns = MigrationHelper.TableInfo.getTableInfo(database, tableName);
                    List<MigrationHelper.TableInfo> tempColumns = MigrationHelper.TableInfo.getTableInfo(database, tempTableName);
                    ArrayList<String> selectColumns = new ArrayList<>(newColumns.size());
                    ArrayList<String> insertColumns = new ArrayList<>(newColumns.size());
                    // Keeps only old columns that are also in the new table; data in a column
                    // removed from the schema is not carried over.
                    for (MigrationHelper.TableInfo column : tempColumns) {
                        if (newColumns.contains(column)) {
                            String quoted = "`" + column.name + "`";
                            insertColumns.add(quoted);
                            selectColumns.add(quoted);
                        }
                    }
                    // new NOT NULL columns get their default value, or an empty string
                    for (MigrationHelper.TableInfo column : newColumns) {
                        // A column that is only in the new table and is NOT NULL gets its default
                        // value, or '' when it has none, in every copied row.
                        if (column.notnull && !tempColumns.contains(column)) {
                            String quoted = "`" + column.name + "`";
                            insertColumns.add(quoted);
                            // Example: a new NOT NULL column COL with default 0 is selected as '0'
                            // AS `COL`, so every restored row gets that literal.
                            selectColumns.add((column.dfltValue != null ? "'" + column.dfltValue + "' AS " : "'' AS ") + quoted);
                        }
                    }
                    // With no shared or defaulted column the copy is skipped, but the temporary
                    // table is still dropped.
                    if (insertColumns.size() != 0) {
                        // REPLACE instead of INSERT, so a copied row whose key already exists in
                        // the recreated table overwrites it rather than failing.
                        database.execSQL("REPLACE INTO `" + tableName + "` (" + TextUtils.join(",", insertColumns) + ") SELECT "
                                + TextUtils.join(",", selectColumns) + " FROM " + tempTableName + ";");
                    }
                    // Reached only if the restore did not throw; otherwise the temporary table
                    // remains until the connection closes.
                    database.execSQL("DROP TABLE " + tempTableName);
                } catch (SQLException e) {
                }
            }
        }
    }

}
