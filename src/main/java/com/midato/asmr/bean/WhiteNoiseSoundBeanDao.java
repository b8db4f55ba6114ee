/*
 * Maps WhiteNoiseSoundBean to the WHITE_NOISE_SOUND_BEAN SQLite table for greenDAO. The id, size,
 * is_member and type columns are NOT NULL and always bound from primitive fields, while the four
 * String columns accept NULL and are left unbound when null. Because the key is a primitive long,
 * inserts use the bean's own id rather than letting SQLite choose one, readKey never returns null,
 * and hasKey is not supported.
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
 * DAO for table "WHITE_NOISE_SOUND_BEAN".
 */
public class WhiteNoiseSoundBeanDao extends AbstractDao<WhiteNoiseSoundBean, Long> {

    public static final String TABLENAME = "WHITE_NOISE_SOUND_BEAN";

    /**
     * Properties of entity WhiteNoiseSoundBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Position 0 is the _id column; positions equal the steps added to offset in readEntity
         * and are one less than the bindValues parameter indexes.
         */
        public final static Property Id = new Property(0, long.class, "id", true, "_id");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Cover_image = new Property(2, String.class, "cover_image", false, "COVER_IMAGE");
        public final static Property Audio = new Property(3, String.class, "audio", false, "AUDIO");
        public final static Property Size = new Property(4, long.class, "size", false, "SIZE");
        /**
         * A boolean property kept in an INTEGER column.
         */
        public final static Property Is_member = new Property(5, boolean.class, "is_member", false, "IS_MEMBER");
        public final static Property Filepath = new Property(6, String.class, "filepath", false, "FILEPATH");
        public final static Property Type = new Property(7, long.class, "type", false, "TYPE");
    }


    public WhiteNoiseSoundBeanDao(DaoConfig config) {
        super(config);
    }
    
    public WhiteNoiseSoundBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields get NOT NULL, so a row with NULL in _id, SIZE, IS_MEMBER or TYPE cannot
        // be inserted; the TEXT columns stay nullable.
        db.execSQL("CREATE TABLE " + constraint + "\"WHITE_NOISE_SOUND_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"COVER_IMAGE\" TEXT," + // 2: cover_image
                "\"AUDIO\" TEXT," + // 3: audio
                "\"SIZE\" INTEGER NOT NULL ," + // 4: size
                "\"IS_MEMBER\" INTEGER NOT NULL ," + // 5: is_member
                "\"FILEPATH\" TEXT," + // 6: filepath
                "\"TYPE\" INTEGER NOT NULL );"); // 7: type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WHITE_NOISE_SOUND_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, WhiteNoiseSoundBean entity) {
        // Needed because null Strings are skipped rather than bound, and a reused statement would
        // otherwise keep the previous bean's text in that slot.
        stmt.clearBindings();
        // Always bound, so the stored key is exactly the bean's id and an unset id is stored as 0;
        // a plain insert of an id already present violates the primary key.
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(3, cover_image);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(4, audio);
        }
        stmt.bindLong(5, entity.getSize());
        // true is written as 1 and false as 0.
        stmt.bindLong(6, entity.getIs_member() ? 1L: 0L);
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(7, filepath);
        }
        stmt.bindLong(8, entity.getType());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, WhiteNoiseSoundBean entity) {
        // Same bindings as the DatabaseStatement overload, applied to a raw SQLiteStatement.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String cover_image = entity.getCover_image();
        if (cover_image != null) {
            stmt.bindString(3, cover_image);
        }
 
        String audio = entity.getAudio();
        if (audio != null) {
            stmt.bindString(4, audio);
        }
        stmt.bindLong(5, entity.getSize());
        stmt.bindLong(6, entity.getIs_member() ? 1L: 0L);
 
        String filepath = entity.getFilepath();
        if (filepath != null) {
            stmt.bindString(7, filepath);
        }
        stmt.bindLong(8, entity.getType());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // No null check is needed: _id is NOT NULL, so the value at offset is always a number.
        return cursor.getLong(offset + 0);
    }    

    @Override
    public WhiteNoiseSoundBean readEntity(Cursor cursor, int offset) {
        // Column offset+i feeds constructor argument i+1; with offset 0, TYPE comes from column 7.
        WhiteNoiseSoundBean entity = new WhiteNoiseSoundBean( //
            cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // cover_image
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // audio
            cursor.getLong(offset + 4), // size
            cursor.getShort(offset + 5) != 0, // is_member
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // filepath
            cursor.getLong(offset + 7) // type
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, WhiteNoiseSoundBean entity, int offset) {
        // Refreshes an existing bean in place, overwriting all eight fields.
        entity.setId(cursor.getLong(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCover_image(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAudio(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSize(cursor.getLong(offset + 4));
        // Any non-zero stored value reads as true, e.g. 1 gives true and 0 gives false.
        entity.setIs_member(cursor.getShort(offset + 5) != 0);
        entity.setFilepath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setType(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(WhiteNoiseSoundBean entity, long rowId) {
        // For an INTEGER PRIMARY KEY the row id equals the bound _id, so this writes back the
        // value the bean already held.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WhiteNoiseSoundBean entity) {
        // A null bean yields null; any other bean yields its id, which is 0 when never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WhiteNoiseSoundBean entity) {
        // A primitive id of 0 cannot be told apart from an unset one, so any greenDAO path that
        // asks whether this bean has a key fails here.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Rows may be updated in place by their _id.
        return true;
    }
    
}
