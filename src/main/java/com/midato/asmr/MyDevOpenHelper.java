package com.midato.asmr;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.github.yuweiguocn.library.greendao.MigrationHelper;
import com.midato.asmr.bean.CipBeanDao;
import com.midato.asmr.bean.DaoMaster;
import com.midato.asmr.bean.WhiteNoiseSoundBeanDao;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.database.Database;

public class MyDevOpenHelper extends DaoMaster.DevOpenHelper {
    public MyDevOpenHelper(Context context, String name) {
        super(context, name);
    }

    public MyDevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // MigrationHelper copies the listed DAOs' tables into temporary tables, calls the drop and
        // create callbacks, then copies matching columns back. Tables of other DAOs come back
        // empty.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
                // oldVersion is the version before the upgrade, so this runs for any upgrade from
                // a schema below 80, such as 79 to 81, and not for upgrades from 80 on.
                if (oldVersion < 80) {
                    updateChatBean(db);
                }
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CipBeanDao.class, WhiteNoiseSoundBeanDao.class);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Same migration as above, for the raw SQLite handle; the two bodies must be kept in step.
        MigrationHelper.migrate(db, new MigrationHelper.ReCreateAllTableListener() {

            @Override
            public void onCreateAllTables(Database db, boolean ifNotExists) {
                DaoMaster.createAllTables(db, ifNotExists);
                if (oldVersion < 80) {
                    updateChatBean(db);
                }
            }

            @Override
            public void onDropAllTables(Database db, boolean ifExists) {
                DaoMaster.dropAllTables(db, ifExists);
            }
        }, CipBeanDao.class, WhiteNoiseSoundBeanDao.class);
    }


    public static void updateChatBean(final Database db) {


    }

    private static class TableInfo {
        int cid;
        String name, type;
        boolean notnull, pk;
        String dfltValue;

        @Override
        public boolean equals(Object o) {
            // Columns count as equal by name alone, so differences in type or constraints are
            // ignored.
            return this == o || o != null && getClass() == o.getClass() && name.equals(((TableInfo) o).name);
        }

        @Override
        public String toString() {
            return "TableInfo{" +
                    "cid=" + cid +
                    ", name='" + name + '\'' +
                    ", type='" + type + '\'' +
                    ", notnull=" + notnull +
                    ", dfltValue='" + dfltValue + '\'' +
                    ", pk=" + pk +
                    '}';
        }

        private static List<TableInfo> getTableInfo(Database db, String tableName) {
            String sql = "PRAGMA table_info(`" + tableName + "`)";
            Cursor cursor = db.rawQuery(sql, null);
            // A null cursor gives an empty list rather than an error.
            if (cursor == null) {
                return new ArrayList<>();
            }
            List<TableInfo> tableInfoList = new ArrayList<>();
            while (cursor.moveToNext()) {
                TableInfo tableInfo = new TableInfo();
                tableInfo.cid = cursor.getInt(0);
                tableInfo.name = cursor.getString(1);
                tableInfo.type = cursor.getString(2);
                tableInfo.notnull = cursor.getInt(3) == 1;
                tableInfo.dfltValue = cursor.getString(4);
                tableInfo.pk = cursor.getInt(5) == 1;
                tableInfoList.add(tableInfo);
            }
            cursor.close();
            return tableInfoList;
        }
    }
}
