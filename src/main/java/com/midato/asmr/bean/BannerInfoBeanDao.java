/*
 * Maps BannerInfoBean to a three-column SQLite table: _id as the integer primary key, then
 * PREVIEW_URL and JUMP_LINK, in fixed order 0 to 2. bindValues writes an entity into statement
 * parameters 1 to 3, binding only non-null fields. readEntity reads a cursor row back, turning SQL
 * NULL into Java null, and updateKeyAfterInsert stores the new rowid in the entity. Properties,
 * createTable, bindValues and readEntity must all keep the same column order.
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
 * DAO for table "BANNER_INFO_BEAN".
 */
public class BannerInfoBeanDao extends AbstractDao<BannerInfoBean, Long> {

    public static final String TABLENAME = "BANNER_INFO_BEAN";

    /**
     * Properties of entity BannerInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key, stored in column _id; the other columns use upper-case
         * names.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Preview_url = new Property(1, String.class, "preview_url", false, "PREVIEW_URL");
        public final static Property Jump_link = new Property(2, String.class, "jump_link", false, "JUMP_LINK");
    }


    public BannerInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    public BannerInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists, creating over an existing table does nothing instead of raising an SQL
        // error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // An INTEGER PRIMARY KEY column is SQLite's rowid alias, so inserting a null id yields a
        // new number.
        db.execSQL("CREATE TABLE " + constraint + "\"BANNER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"PREVIEW_URL\" TEXT," + // 1: preview_url
                "\"JUMP_LINK\" TEXT);"); // 2: jump_link
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"BANNER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, BannerInfoBean entity) {
        // Null fields are skipped below, so clearing first keeps the previous entity's values from
        // lingering; cleared parameters bind as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Statement parameters count from 1, one above the property ordinals.
            stmt.bindLong(1, id);
        }
 
        String preview_url = entity.getPreview_url();
        if (preview_url != null) {
            stmt.bindString(2, preview_url);
        }
 
        String jump_link = entity.getJump_link();
        if (jump_link != null) {
            stmt.bindString(3, jump_link);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement; keep both methods in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, BannerInfoBean entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String preview_url = entity.getPreview_url();
        if (preview_url != null) {
            stmt.bindString(2, preview_url);
        }
 
        String jump_link = entity.getJump_link();
        if (jump_link != null) {
            stmt.bindString(3, jump_link);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row; the key is its first
        // column.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public BannerInfoBean readEntity(Cursor cursor, int offset) {
        BannerInfoBean entity = new BannerInfoBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // preview_url
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // jump_link
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, BannerInfoBean entity, int offset) {
        // Overwrites every field of an existing entity, setting it to null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setPreview_url(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setJump_link(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(BannerInfoBean entity, long rowId) {
        // Stores SQLite's rowid as the id, so a freshly inserted entity knows its key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(BannerInfoBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(BannerInfoBean entity) {
        // A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Entities can be updated in place by key.
        return true;
    }
    
}
