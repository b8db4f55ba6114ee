/*
 * Maps SendMessageFailBean to the SEND_MESSAGE_FAIL_BEAN table. Static methods create and drop the
 * schema, bindValues writes id, command id and payload into statement slots 1 to 3, and
 * readEntity/readKey read the same columns back from a cursor at a given offset. The key is a
 * nullable Long, so an entity inserted without an id gets one chosen by SQLite, which
 * updateKeyAfterInsert then stores on it. Properties ordinals, column order, bind indexes and
 * cursor offsets must stay aligned.
 */
package com.midato.asmr.bean.queue;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import com.midato.asmr.bean.DaoSession;

/**
 * DAO for table "SEND_MESSAGE_FAIL_BEAN".
 */
public class SendMessageFailBeanDao extends AbstractDao<SendMessageFailBean, Long> {

    public static final String TABLENAME = "SEND_MESSAGE_FAIL_BEAN";

    /**
     * Properties of entity SendMessageFailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Long.class rather than long.class makes the key nullable, which is why _id below is
         * declared without NOT NULL.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property CommandId = new Property(1, int.class, "commandId", false, "COMMAND_ID");
        public final static Property PayLoadByte = new Property(2, byte[].class, "payLoadByte", false, "PAY_LOAD_BYTE");
    }


    public SendMessageFailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SendMessageFailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Inserting NULL into an INTEGER PRIMARY KEY column makes SQLite generate the id;
        // COMMAND_ID is NOT NULL because it backs a primitive int.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_MESSAGE_FAIL_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"COMMAND_ID\" INTEGER NOT NULL ," + // 1: commandId
                "\"PAY_LOAD_BYTE\" BLOB);"); // 2: payLoadByte
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_MESSAGE_FAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendMessageFailBean entity) {
        // clearBindings resets every slot to NULL, so the id or payload slots skipped below are
        // NULL rather than leftovers from an earlier bind.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, which asks SQLite to generate the key; on an empty table
        // the first such row gets id 1.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int command id is widened to long and always bound, since a primitive cannot be
        // null.
        stmt.bindLong(2, entity.getCommandId());
 
        byte[] payLoadByte = entity.getPayLoadByte();
        if (payLoadByte != null) {
            stmt.bindBlob(3, payLoadByte);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SendMessageFailBean entity) {
        // Same three slots as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getCommandId());
 
        byte[] payLoadByte = entity.getPayLoadByte();
        if (payLoadByte != null) {
            stmt.bindBlob(3, payLoadByte);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id comes back as null instead of 0, matching the nullable key type.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public SendMessageFailBean readEntity(Cursor cursor, int offset) {
        // Columns are read in table order: offset + 0 id, + 1 command id, + 2 payload; the two
        // nullable ones are checked with isNull first.
        SendMessageFailBean entity = new SendMessageFailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // commandId
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2) // payLoadByte
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SendMessageFailBean entity, int offset) {
        // Refills an existing entity in place from the same three columns.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCommandId(cursor.getInt(offset + 1));
        entity.setPayLoadByte(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SendMessageFailBean entity, long rowId) {
        // Writes the generated row id onto the entity, so getId is non-null after a successful
        // insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SendMessageFailBean entity) {
        // Returns null both for a null entity and for one that has not been inserted yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendMessageFailBean entity) {
        // True once an id is present, for example after updateKeyAfterInsert has set it.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
