/*
 * Stand-in for MigrationHelper of the GreenDaoUpgradeHelper library, which the registry does not
 * serve: a small working replacement with only the members that GreenDaoUpgradeHelper calls.
 */
package com.github.yuweiguocn.library.greendao;

import android.database.Cursor;

import org.greenrobot.greendao.database.Database;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public final class MigrationHelper {

    /** Recreates the tables; the caller's own DaoMaster calls, used instead of reflectMethod. */
    public interface ReCreateAllTableListener {
        void onCreateAllTables(Database db, boolean ifNotExists);

        void onDropAllTables(Database db, boolean ifExists);
    }

    public static WeakReference<ReCreateAllTableListener> weakListener;

    private MigrationHelper() {
    }

    /** Whether the table is in sqlite_master, or in sqlite_temp_master when isTemp. */
    public static boolean isTableExists(Database db, boolean isTemp, String tableName) {
        String master = isTemp ? "sqlite_temp_master" : "sqlite_master";
        try (Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + master + " WHERE type = ? AND name = ?",
                new String[]{"table", tableName})) {
            return cursor.moveToFirst() && cursor.getInt(0) > 0;
        }
    }

    /** Calls the static methodName(Database, boolean) of each DAO class, such as createTable. */
    public static void reflectMethod(Database db, String methodName, boolean flag, Class<?>... daoClasses) {
        try {
            for (Class<?> daoClass : daoClasses) {
                Method method = daoClass.getDeclaredMethod(methodName, Database.class, boolean.class);
                method.invoke(null, db, flag);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(methodName, e);
        }
    }

    /** One column of a table, as PRAGMA table_info gives it; columns are equal by name. */
    public static class TableInfo {
        public String name;
        public String type;
        public boolean notnull;
        public String dfltValue;
        public boolean pk;

        public static List<TableInfo> getTableInfo(Database db, String tableName) {
            List<TableInfo> columns = new ArrayList<>();
            try (Cursor cursor = db.rawQuery("SELECT * FROM pragma_table_info(?)", new String[]{tableName})) {
                while (cursor.moveToNext()) {
                    TableInfo column = new TableInfo();
                    column.name = cursor.getString(cursor.getColumnIndexOrThrow("name"));
                    column.type = cursor.getString(cursor.getColumnIndexOrThrow("type"));
                    column.notnull = cursor.getInt(cursor.getColumnIndexOrThrow("notnull")) == 1;
                    column.dfltValue = cursor.getString(cursor.getColumnIndexOrThrow("dflt_value"));
                    column.pk = cursor.getInt(cursor.getColumnIndexOrThrow("pk")) == 1;
                    columns.add(column);
                }
            }
            return columns;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof TableInfo && name != null && name.equals(((TableInfo) o).name);
        }

        @Override
        public int hashCode() {
            return name == null ? 0 : name.hashCode();
        }
    }
}
