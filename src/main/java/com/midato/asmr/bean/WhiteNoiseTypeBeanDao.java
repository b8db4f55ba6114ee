/*
 * Maps WhiteNoiseTypeBean to the WHITE_NOISE_TYPE_BEAN table for greenDAO. Static createTable and
 * dropTable manage the schema, the bindValues pair writes an entity into a statement, and
 * readEntity/readKey rebuild it from a cursor row starting at a given column offset. Properties
 * ordinals, the SQL column list, the 1-based bind indexes and the 0-based cursor offsets all
 * follow the order _id, TITLE, and must change together. Because the key is a primitive long,
 * getKey never returns null for an entity and hasKey is unsupported.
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
 * DAO for table "WHITE_NOISE_TYPE_BEAN".
 */
public class WhiteNoiseTypeBeanDao extends AbstractDao<WhiteNoiseTypeBean, Long> {

    public static final String TABLENAME = "WHITE_NOISE_TYPE_BEAN";

    /**
     * Properties of entity WhiteNoiseTypeBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and marked as primary key under column _id, so it matches cursor offset 0 and
         * bind index 1.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
    }


    public WhiteNoiseTypeBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WhiteNoiseTypeBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing schema does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"WHITE_NOISE_TYPE_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT);"); // 1: title
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHITE_NOISE_TYPE_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteNoiseTypeBean entity) {
        // Clearing first matters because a null title is skipped below; without it a reused
        // statement could keep the previous entity's title.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        // A null title leaves slot 2 NULL, matching the nullable TITLE column.
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    /**
     * Same binding for the platform SQLiteStatement; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteNoiseTypeBean entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // _id is NOT NULL, so it is read directly without an isNull check.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public WhiteNoiseTypeBean readEntity(Cursor cursor, int offset) {
        // Only the title column is checked with isNull, so a stored NULL comes back as a null
        // title.
        WhiteNoiseTypeBean entity = new WhiteNoiseTypeBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1) // title
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WhiteNoiseTypeBean entity, int offset) {
        // Refills an existing entity in place using the same column offsets as the
        // constructor-based readEntity.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WhiteNoiseTypeBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY table SQLite's row id is the key column itself, so this is
        // the id that was bound.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WhiteNoiseTypeBean entity) {
        // A bean that was never given an id reports 0 here, not null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WhiteNoiseTypeBean entity) {
        // A primitive id has no unset state to test, so every call throws
        // UnsupportedOperationException.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
