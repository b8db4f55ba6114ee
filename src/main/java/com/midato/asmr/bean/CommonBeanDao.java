/*
 * Maps CommonBean objects to rows of the COMMON_BEAN table for the greenDAO framework, and maps
 * rows back to objects. The Properties ordinals, the CREATE TABLE column order, the 1-based
 * indexes in both bindValues methods and the 0-based cursor offsets in both readEntity methods all
 * follow one sequence, so adding or moving a column means changing every one of them together.
 * Writes go from entity through bindValues into a statement, and reads go from a cursor through
 * readEntity, starting at an offset the caller gives. userId is also the primary key, held as a
 * primitive long rather than a nullable id.
 */
package com.midato.asmr.bean;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "COMMON_BEAN".
 */
public class CommonBeanDao extends AbstractDao<CommonBean, Long> {

    /**
     * The SQL strings below spell the table name out literally instead of using this constant, so
     * renaming the table needs both changed.
     */
    public static final String TABLENAME = "COMMON_BEAN";

    /**
     * Properties of entity CommonBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The fourth argument marks userId as the primary key, stored in the "_id" column; each
         * ordinal here equals the cursor offset used when reading that column.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property FriendUpdateTime = new Property(1, long.class, "friendUpdateTime", false, "FRIEND_UPDATE_TIME");
        public final static Property NeedUpdateFriend = new Property(2, boolean.class, "needUpdateFriend", false, "NEED_UPDATE_FRIEND");
        public final static Property InitDataDone = new Property(3, boolean.class, "initDataDone", false, "INIT_DATA_DONE");
        public final static Property FriendCursor = new Property(4, long.class, "friendCursor", false, "FRIEND_CURSOR");
        public final static Property FriendPro = new Property(5, long.class, "friendPro", false, "FRIEND_PRO");
        public final static Property FriendCount = new Property(6, long.class, "friendCount", false, "FRIEND_COUNT");
        public final static Property ReadDialogCursor = new Property(7, long.class, "readDialogCursor", false, "READ_DIALOG_CURSOR");
        public final static Property LastGroupOrderId = new Property(8, long.class, "lastGroupOrderId", false, "LAST_GROUP_ORDER_ID");
        /**
         * TeenPwd is the only String property and the only one whose column allows NULL.
         */
        public final static Property TeenPwd = new Property(9, String.class, "teenPwd", false, "TEEN_PWD");
        public final static Property IsTeenOpen = new Property(10, boolean.class, "isTeenOpen", false, "IS_TEEN_OPEN");
        public final static Property IsFalls = new Property(11, boolean.class, "isFalls", false, "IS_FALLS");
        public final static Property IsDoubleTab = new Property(12, boolean.class, "isDoubleTab", false, "IS_DOUBLE_TAB");
    }


    public CommonBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * DaoSession uses this constructor and passes itself, which ties the DAO to that session.
     */
    public CommonBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists does nothing instead of
        // raising an SQL error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Booleans become INTEGER NOT NULL columns holding 1 or 0; every column except TEEN_PWD is
        // NOT NULL, which fits the primitive Java types, since they have no null value.
        db.execSQL("CREATE TABLE " + constraint + "\"COMMON_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"FRIEND_UPDATE_TIME\" INTEGER NOT NULL ," + // 1: friendUpdateTime
                "\"NEED_UPDATE_FRIEND\" INTEGER NOT NULL ," + // 2: needUpdateFriend
                "\"INIT_DATA_DONE\" INTEGER NOT NULL ," + // 3: initDataDone
                "\"FRIEND_CURSOR\" INTEGER NOT NULL ," + // 4: friendCursor
                "\"FRIEND_PRO\" INTEGER NOT NULL ," + // 5: friendPro
                "\"FRIEND_COUNT\" INTEGER NOT NULL ," + // 6: friendCount
                "\"READ_DIALOG_CURSOR\" INTEGER NOT NULL ," + // 7: readDialogCursor
                "\"LAST_GROUP_ORDER_ID\" INTEGER NOT NULL ," + // 8: lastGroupOrderId
                "\"TEEN_PWD\" TEXT," + // 9: teenPwd
                "\"IS_TEEN_OPEN\" INTEGER NOT NULL ," + // 10: isTeenOpen
                "\"IS_FALLS\" INTEGER NOT NULL ," + // 11: isFalls
                "\"IS_DOUBLE_TAB\" INTEGER NOT NULL );"); // 12: isDoubleTab
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists true, dropping a table that is absent does nothing instead of raising an
        // SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMON_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommonBean entity) {
        // Statements are reused across rows, so clearing first is what makes a null teenPwd store
        // NULL; without it the previous row's value would stay bound at index 10.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getFriendUpdateTime());
        // true is stored as 1 and false as 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getNeedUpdateFriend() ? 1L: 0L);
        stmt.bindLong(4, entity.getInitDataDone() ? 1L: 0L);
        stmt.bindLong(5, entity.getFriendCursor());
        stmt.bindLong(6, entity.getFriendPro());
        stmt.bindLong(7, entity.getFriendCount());
        stmt.bindLong(8, entity.getReadDialogCursor());
        stmt.bindLong(9, entity.getLastGroupOrderId());
 
        String teenPwd = entity.getTeenPwd();
        // When teenPwd is null, index 10 is left unbound after the clear, and SQLite stores an
        // unbound parameter as NULL.
        if (teenPwd != null) {
            stmt.bindString(10, teenPwd);
        }
        stmt.bindLong(11, entity.getIsTeenOpen() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsFalls() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsDoubleTab() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommonBean entity) {
        // Binds the same values as the DatabaseStatement variant above, but for the platform
        // SQLiteStatement type; the two must stay identical, or a row's contents would depend on
        // which statement path wrote it.
        stmt.clearBindings();

        stmt.bindLong(1, entity.getUserId());
        stmt.bindLong(2, entity.getFriendUpdateTime());
        stmt.bindLong(3, entity.getNeedUpdateFriend() ? 1L: 0L);
        stmt.bindLong(4, entity.getInitDataDone() ? 1L: 0L);
        stmt.bindLong(5, entity.getFriendCursor());
        stmt.bindLong(6, entity.getFriendPro());
        stmt.bindLong(7, entity.getFriendCount());
        stmt.bindLong(8, entity.getReadDialogCursor());
        stmt.bindLong(9, entity.getLastGroupOrderId());
 
        String teenPwd = entity.getTeenPwd();
        if (teenPwd != null) {
            stmt.bindString(10, teenPwd);
        }
        stmt.bindLong(11, entity.getIsTeenOpen() ? 1L: 0L);
        stmt.bindLong(12, entity.getIsFalls() ? 1L: 0L);
        stmt.bindLong(13, entity.getIsDoubleTab() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first column of this entity's block of columns, at offset+0.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public CommonBean readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the 13 columns that start at offset: with offset 0, userId
        // comes from column 0 and teenPwd from column 9. The offset lets this entity's columns sit
        // after other columns in a wider row.
        CommonBean entity = new CommonBean( //
            cursor.getLong(offset + 0), // userId
            cursor.getLong(offset + 1), // friendUpdateTime
            cursor.getShort(offset + 2) != 0, // needUpdateFriend
            cursor.getShort(offset + 3) != 0, // initDataDone
            cursor.getLong(offset + 4), // friendCursor
            cursor.getLong(offset + 5), // friendPro
            cursor.getLong(offset + 6), // friendCount
            cursor.getLong(offset + 7), // readDialogCursor
            cursor.getLong(offset + 8), // lastGroupOrderId
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // teenPwd
            cursor.getShort(offset + 10) != 0, // isTeenOpen
            cursor.getShort(offset + 11) != 0, // isFalls
            cursor.getShort(offset + 12) != 0 // isDoubleTab
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommonBean entity, int offset) {
        // Overwrites every field of an existing instance in place, using the same offsets and
        // conversions as the readEntity that builds a new object.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setFriendUpdateTime(cursor.getLong(offset + 1));
        entity.setNeedUpdateFriend(cursor.getShort(offset + 2) != 0);
        entity.setInitDataDone(cursor.getShort(offset + 3) != 0);
        entity.setFriendCursor(cursor.getLong(offset + 4));
        entity.setFriendPro(cursor.getLong(offset + 5));
        entity.setFriendCount(cursor.getLong(offset + 6));
        entity.setReadDialogCursor(cursor.getLong(offset + 7));
        entity.setLastGroupOrderId(cursor.getLong(offset + 8));
        // The isNull check keeps a NULL column as a Java null instead of reading it as a string.
        entity.setTeenPwd(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setIsTeenOpen(cursor.getShort(offset + 10) != 0);
        entity.setIsFalls(cursor.getShort(offset + 11) != 0);
        entity.setIsDoubleTab(cursor.getShort(offset + 12) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommonBean entity, long rowId) {
        // Because _id is declared INTEGER PRIMARY KEY, SQLite uses it as the rowid, so the rowId
        // returned equals the userId just inserted (inserting userId 42 gives rowId 42); writing
        // it back keeps the entity and the row in step.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommonBean entity) {
        // A null entity yields a null key instead of throwing; otherwise the primitive userId is
        // boxed into a Long.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CommonBean entity) {
        // Always throws, because with a primitive long key there is no unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that entities of this type may be updated in place.
        return true;
    }
    
}
