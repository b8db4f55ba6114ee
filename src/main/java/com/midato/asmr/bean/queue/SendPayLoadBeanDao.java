/*
 * Maps SendPayLoadBean to the SEND_PAY_LOAD_BEAN table. Static methods create and drop the schema,
 * bindValues writes the five fields into statement slots 1 to 5, and readEntity/readKey rebuild
 * them from cursor columns starting at a given offset. The sequence is stored in the _id column as
 * a primitive long, so the caller always supplies the key and hasKey is unsupported. Properties
 * ordinals, the column list, bind indexes and cursor offsets follow one order and must change
 * together.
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
 * DAO for table "SEND_PAY_LOAD_BEAN".
 */
public class SendPayLoadBeanDao extends AbstractDao<SendPayLoadBean, Long> {

    public static final String TABLENAME = "SEND_PAY_LOAD_BEAN";

    /**
     * Properties of entity SendPayLoadBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The sequence field is the primary key but lives in column _id, so queries on the
         * sequence go through this Property rather than a SEQUENCE column.
         */
        public final static Property Sequence = new Property(0, long.class, "sequence", true, "_id");
        public final static Property CommandId = new Property(1, int.class, "commandId", false, "COMMAND_ID");
        public final static Property PayLoadByte = new Property(2, byte[].class, "payLoadByte", false, "PAY_LOAD_BYTE");
        public final static Property Time = new Property(3, long.class, "time", false, "TIME");
        public final static Property Type = new Property(4, int.class, "type", false, "TYPE");
    }


    public SendPayLoadBeanDao(DaoConfig config) {
        super(config);
    }
    
    public SendPayLoadBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only PAY_LOAD_BYTE is nullable; the other four columns back primitive fields and are NOT
        // NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEND_PAY_LOAD_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: sequence
                "\"COMMAND_ID\" INTEGER NOT NULL ," + // 1: commandId
                "\"PAY_LOAD_BYTE\" BLOB," + // 2: payLoadByte
                "\"TIME\" INTEGER NOT NULL ," + // 3: time
                "\"TYPE\" INTEGER NOT NULL );"); // 4: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEND_PAY_LOAD_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SendPayLoadBean entity) {
        // Clearing first means a skipped payload slot is NULL instead of the blob bound for the
        // previous entity.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSequence());
        // int fields such as commandId and type are widened to long for binding and narrowed back
        // with getInt when read.
        stmt.bindLong(2, entity.getCommandId());
 
        byte[] payLoadByte = entity.getPayLoadByte();
        // A null payload leaves slot 3 NULL; time and type still go to the fixed slots 4 and 5, so
        // the numbering never shifts.
        if (payLoadByte != null) {
            stmt.bindBlob(3, payLoadByte);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SendPayLoadBean entity) {
        // Same five slots as the DatabaseStatement overload; the two must stay in step.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getSequence());
        stmt.bindLong(2, entity.getCommandId());
 
        byte[] payLoadByte = entity.getPayLoadByte();
        if (payLoadByte != null) {
            stmt.bindBlob(3, payLoadByte);
        }
        stmt.bindLong(4, entity.getTime());
        stmt.bindLong(5, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so offset + 0 is read as the sequence with no isNull check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public SendPayLoadBean readEntity(Cursor cursor, int offset) {
        // Offsets follow table order: + 0 sequence, + 1 command id, + 2 payload (null-checked), +
        // 3 time, + 4 type; with offset 2, for example, time is read from cursor column 5.
        SendPayLoadBean entity = new SendPayLoadBean( //
            cursor.getLong(offset + 0), // sequence
            cursor.getInt(offset + 1), // commandId
            cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2), // payLoadByte
            cursor.getLong(offset + 3), // time
            cursor.getInt(offset + 4) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, SendPayLoadBean entity, int offset) {
        // Refills an existing entity in place from the same five columns.
        entity.setSequence(cursor.getLong(offset + 0));
        entity.setCommandId(cursor.getInt(offset + 1));
        entity.setPayLoadByte(cursor.isNull(offset + 2) ? null : cursor.getBlob(offset + 2));
        entity.setTime(cursor.getLong(offset + 3));
        entity.setType(cursor.getInt(offset + 4));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(SendPayLoadBean entity, long rowId) {
        // With an INTEGER PRIMARY KEY the reported row id is the sequence that was bound, so this
        // writes back the same value.
        entity.setSequence(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(SendPayLoadBean entity) {
        if(entity != null) {
            // A bean whose sequence was never set reports 0 as its key, not null.
            return entity.getSequence();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SendPayLoadBean entity) {
        // A primitive sequence has no unset state to test, so every call throws.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
