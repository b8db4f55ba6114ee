/*
 * Maps CipBean to the CIP_BEAN SQLite table for greenDAO: createTable and dropTable manage the
 * schema, bindValues writes a bean's fields into a prepared statement by 1-based parameter index,
 * and readEntity and readKey rebuild beans from a cursor starting at a column offset. The key is a
 * nullable Long, so a bean inserted without an id gets SQLite's row id, which updateKeyAfterInsert
 * copies back into it. Every column is nullable, and a null field becomes SQL NULL because its
 * parameter is left unbound.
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
 * DAO for table "CIP_BEAN".
 */
public class CipBeanDao extends AbstractDao<CipBean, Long> {

    /**
     * Must match the table name written in createTable and dropTable.
     */
    public static final String TABLENAME = "CIP_BEAN";

    /**
     * Properties of entity CipBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column position: it equals the step added to offset
         * in readEntity and is one less than the parameter index in bindValues, so reordering
         * properties means changing all three places.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Laddr = new Property(1, String.class, "laddr", false, "LADDR");
        public final static Property Saddr = new Property(2, String.class, "saddr", false, "SADDR");
        public final static Property Raddr = new Property(3, String.class, "raddr", false, "RADDR");
        public final static Property Waddr = new Property(4, String.class, "waddr", false, "WADDR");
        public final static Property Linkaddr = new Property(5, String.class, "linkaddr", false, "LINKADDR");
    }


    public CipBeanDao(DaoConfig config) {
        super(config);
    }
    
    public CipBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes a no-op on an existing table instead of
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // _id is INTEGER PRIMARY KEY without NOT NULL, so SQLite treats it as the row id and fills
        // it in when the bound id is NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"CIP_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LADDR\" TEXT," + // 1: laddr
                "\"SADDR\" TEXT," + // 2: saddr
                "\"RADDR\" TEXT," + // 3: raddr
                "\"WADDR\" TEXT," + // 4: waddr
                "\"LINKADDR\" TEXT);"); // 5: linkaddr
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CIP_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CipBean entity) {
        // Clearing is required because null fields are skipped rather than bound: a reused
        // statement would otherwise keep the previous bean's value in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Parameter indexes are 1-based, one above the Property positions, e.g. laddr is
            // property 1 and parameter 2.
            stmt.bindLong(1, id);
        }
 
        String laddr = entity.getLaddr();
        if (laddr != null) {
            stmt.bindString(2, laddr);
        }
 
        String saddr = entity.getSaddr();
        if (saddr != null) {
            stmt.bindString(3, saddr);
        }
 
        String raddr = entity.getRaddr();
        if (raddr != null) {
            stmt.bindString(4, raddr);
        }
 
        String waddr = entity.getWaddr();
        if (waddr != null) {
            stmt.bindString(5, waddr);
        }
 
        String linkaddr = entity.getLinkaddr();
        if (linkaddr != null) {
            stmt.bindString(6, linkaddr);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CipBean entity) {
        // Same mapping as the DatabaseStatement overload, applied to the raw SQLite statement
        // type.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String laddr = entity.getLaddr();
        if (laddr != null) {
            stmt.bindString(2, laddr);
        }
 
        String saddr = entity.getSaddr();
        if (saddr != null) {
            stmt.bindString(3, saddr);
        }
 
        String raddr = entity.getRaddr();
        if (raddr != null) {
            stmt.bindString(4, raddr);
        }
 
        String waddr = entity.getWaddr();
        if (waddr != null) {
            stmt.bindString(5, waddr);
        }
 
        String linkaddr = entity.getLinkaddr();
        if (linkaddr != null) {
            stmt.bindString(6, linkaddr);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of the first CipBean column in the cursor; a NULL _id yields a null
        // key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public CipBean readEntity(Cursor cursor, int offset) {
        // Column offset+i feeds constructor argument i+1; with offset 3, laddr is read from column
        // 4 and linkaddr from column 8.
        CipBean entity = new CipBean( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // laddr
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // saddr
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // raddr
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // waddr
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5) // linkaddr
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, CipBean entity, int offset) {
        // Overwrites every field of an existing bean, setting it to null where the column is NULL,
        // instead of creating a new object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLaddr(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSaddr(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRaddr(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setWaddr(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLinkaddr(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(CipBean entity, long rowId) {
        // rowId is the id SQLite assigned or kept, so a bean inserted with a null id now holds its
        // stored key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(CipBean entity) {
        // Returns null both for a null bean and for a bean that has no id yet.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CipBean entity) {
        // The bean is dereferenced, so it must not be null; a bean with a null id counts as not
        // yet stored.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
