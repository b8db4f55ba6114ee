/*
 * Maps UserInfoBean objects to and from rows of one SQLite table through greenDAO's AbstractDao.
 * Properties gives each column an ordinal from 0 to 37, and createTable builds the columns in that
 * same order. Writing goes through bindValues, which puts field values into statement parameters 1
 * to 38, always one more than the ordinal. Reading goes through readEntity, which takes column
 * offset plus ordinal from a cursor. The user_id field is the key, stored in "_id". Changing any
 * column means editing Properties, the CREATE TABLE text, both bindValues methods and both
 * readEntity methods in the same order.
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
 * DAO for UserInfoBean keyed by a boxed Long, while the entity holds its id as a primitive long
 * read and written through getUser_id and setUser_id.
 */
public class UserInfoBeanDao extends AbstractDao<UserInfoBean, Long> {

    /**
     * The same table name appears as a literal in createTable and dropTable, so renaming the table
     * means changing all three places.
     */
    public static final String TABLENAME = "USER_INFO_BEAN";

    /**
     * Properties of entity UserInfoBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first Property argument is the column ordinal used by the read and bind code, the
         * fourth marks the primary key, and the last is the column name; this is the only property
         * flagged as key and it maps to "_id".
         */
        public final static Property User_id = new Property(0, long.class, "user_id", true, "_id");
        public final static Property Username = new Property(1, String.class, "username", false, "USERNAME");
        public final static Property Avatar = new Property(2, String.class, "avatar", false, "AVATAR");
        public final static Property Pp = new Property(3, long.class, "pp", false, "PP");
        public final static Property Update_time = new Property(4, long.class, "update_time", false, "UPDATE_TIME");
        public final static Property Gender = new Property(5, long.class, "gender", false, "GENDER");
        public final static Property Knowing_day = new Property(6, long.class, "knowing_day", false, "KNOWING_DAY");
        /**
         * Declared as int while the pp, update_time, gender and knowing_day columns above use
         * long; each bind widens to long, and readEntity reads these with getInt and the others
         * with getLong, so changing a Java type here also means changing its cursor getter.
         */
        public final static Property Is_black = new Property(7, int.class, "is_black", false, "IS_BLACK");
        public final static Property Is_friend = new Property(8, int.class, "is_friend", false, "IS_FRIEND");
        public final static Property Role = new Property(9, int.class, "role", false, "ROLE");
        public final static Property Qrcode = new Property(10, String.class, "qrcode", false, "QRCODE");
        public final static Property Verify_status = new Property(11, int.class, "verify_status", false, "VERIFY_STATUS");
        public final static Property Province_code = new Property(12, int.class, "province_code", false, "PROVINCE_CODE");
        public final static Property City_code = new Property(13, int.class, "city_code", false, "CITY_CODE");
        public final static Property District_code = new Property(14, int.class, "district_code", false, "DISTRICT_CODE");
        public final static Property Notification = new Property(15, int.class, "notification", false, "NOTIFICATION");
        public final static Property Remark_name = new Property(16, String.class, "remark_name", false, "REMARK_NAME");
        public final static Property Social_relationship = new Property(17, String.class, "social_relationship", false, "SOCIAL_RELATIONSHIP");
        public final static Property Important = new Property(18, int.class, "important", false, "IMPORTANT");
        public final static Property Birthday = new Property(19, long.class, "birthday", false, "BIRTHDAY");
        public final static Property Industry = new Property(20, int.class, "industry", false, "INDUSTRY");
        public final static Property Position = new Property(21, String.class, "position", false, "POSITION");
        public final static Property Company = new Property(22, String.class, "company", false, "COMPANY");
        public final static Property Mobile_phone = new Property(23, String.class, "mobile_phone", false, "MOBILE_PHONE");
        public final static Property Telephone = new Property(24, String.class, "telephone", false, "TELEPHONE");
        public final static Property Fax = new Property(25, String.class, "fax", false, "FAX");
        public final static Property Email = new Property(26, String.class, "email", false, "EMAIL");
        public final static Property Website = new Property(27, String.class, "website", false, "WEBSITE");
        public final static Property Address = new Property(28, String.class, "address", false, "ADDRESS");
        public final static Property Bio = new Property(29, String.class, "bio", false, "BIO");
        /**
         * Booleans have no SQLite type of their own; this column is stored as INTEGER 1 or 0 and
         * read back as true for any non-zero value.
         */
        public final static Property IsApplyFriend = new Property(30, boolean.class, "isApplyFriend", false, "IS_APPLY_FRIEND");
        public final static Property CourseQrcode = new Property(31, String.class, "courseQrcode", false, "COURSE_QRCODE");
        public final static Property Msg = new Property(32, String.class, "msg", false, "MSG");
        public final static Property Status = new Property(33, long.class, "status", false, "STATUS");
        public final static Property Request_id = new Property(34, long.class, "request_id", false, "REQUEST_ID");
        public final static Property Type = new Property(35, int.class, "type", false, "TYPE");
        public final static Property New_status = new Property(36, int.class, "new_status", false, "NEW_STATUS");
        public final static Property Send_friend_apply = new Property(37, boolean.class, "send_friend_apply", false, "SEND_FRIEND_APPLY");
    }


    /**
     * Builds the DAO without a DaoSession, for use outside a session.
     */
    public UserInfoBeanDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Builds the DAO bound to a DaoSession, which greenDAO passes when the DAO is created for a
     * session.
     */
    public UserInfoBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The trailing space lets the clause sit straight between "CREATE TABLE " and the quoted
        // table name; with false, an existing table makes execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Primitive fields become INTEGER NOT NULL and String fields become nullable TEXT,
        // matching the null checks in bindValues and readEntity; "_id" as INTEGER PRIMARY KEY
        // makes it SQLite's rowid.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_INFO_BEAN\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: user_id
                "\"USERNAME\" TEXT," + // 1: username
                "\"AVATAR\" TEXT," + // 2: avatar
                "\"PP\" INTEGER NOT NULL ," + // 3: pp
                "\"UPDATE_TIME\" INTEGER NOT NULL ," + // 4: update_time
                "\"GENDER\" INTEGER NOT NULL ," + // 5: gender
                "\"KNOWING_DAY\" INTEGER NOT NULL ," + // 6: knowing_day
                "\"IS_BLACK\" INTEGER NOT NULL ," + // 7: is_black
                "\"IS_FRIEND\" INTEGER NOT NULL ," + // 8: is_friend
                "\"ROLE\" INTEGER NOT NULL ," + // 9: role
                "\"QRCODE\" TEXT," + // 10: qrcode
                "\"VERIFY_STATUS\" INTEGER NOT NULL ," + // 11: verify_status
                "\"PROVINCE_CODE\" INTEGER NOT NULL ," + // 12: province_code
                "\"CITY_CODE\" INTEGER NOT NULL ," + // 13: city_code
                "\"DISTRICT_CODE\" INTEGER NOT NULL ," + // 14: district_code
                "\"NOTIFICATION\" INTEGER NOT NULL ," + // 15: notification
                "\"REMARK_NAME\" TEXT," + // 16: remark_name
                "\"SOCIAL_RELATIONSHIP\" TEXT," + // 17: social_relationship
                "\"IMPORTANT\" INTEGER NOT NULL ," + // 18: important
                "\"BIRTHDAY\" INTEGER NOT NULL ," + // 19: birthday
                "\"INDUSTRY\" INTEGER NOT NULL ," + // 20: industry
                "\"POSITION\" TEXT," + // 21: position
                "\"COMPANY\" TEXT," + // 22: company
                "\"MOBILE_PHONE\" TEXT," + // 23: mobile_phone
                "\"TELEPHONE\" TEXT," + // 24: telephone
                "\"FAX\" TEXT," + // 25: fax
                "\"EMAIL\" TEXT," + // 26: email
                "\"WEBSITE\" TEXT," + // 27: website
                "\"ADDRESS\" TEXT," + // 28: address
                "\"BIO\" TEXT," + // 29: bio
                "\"IS_APPLY_FRIEND\" INTEGER NOT NULL ," + // 30: isApplyFriend
                "\"COURSE_QRCODE\" TEXT," + // 31: courseQrcode
                "\"MSG\" TEXT," + // 32: msg
                "\"STATUS\" INTEGER NOT NULL ," + // 33: status
                "\"REQUEST_ID\" INTEGER NOT NULL ," + // 34: request_id
                "\"TYPE\" INTEGER NOT NULL ," + // 35: type
                "\"NEW_STATUS\" INTEGER NOT NULL ," + // 36: new_status
                "\"SEND_FRIEND_APPLY\" INTEGER NOT NULL );"); // 37: send_friend_apply
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_INFO_BEAN\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement through greenDAO's Database wrapper; parameter index is
     * ordinal plus one because SQLite binding is 1-based, so username (ordinal 1) goes to
     * parameter 2 and send_friend_apply (ordinal 37) to 38.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserInfoBean entity) {
        // Statements can be reused across entities; clearing first resets every parameter to NULL,
        // so a string field skipped below as null does not keep the previous entity's value.
        stmt.clearBindings();
        // The primitive id is always bound, so every insert supplies "_id" explicitly rather than
        // letting SQLite choose it.
        stmt.bindLong(1, entity.getUser_id());
 
        String username = entity.getUsername();
        // A null String is not bound and stays NULL from clearBindings, which the nullable TEXT
        // column accepts.
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        stmt.bindLong(4, entity.getPp());
        stmt.bindLong(5, entity.getUpdate_time());
        stmt.bindLong(6, entity.getGender());
        stmt.bindLong(7, entity.getKnowing_day());
        // The int field is widened to long for binding; readEntity narrows it back with getInt.
        stmt.bindLong(8, entity.getIs_black());
        stmt.bindLong(9, entity.getIs_friend());
        stmt.bindLong(10, entity.getRole());
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(11, qrcode);
        }
        stmt.bindLong(12, entity.getVerify_status());
        stmt.bindLong(13, entity.getProvince_code());
        stmt.bindLong(14, entity.getCity_code());
        stmt.bindLong(15, entity.getDistrict_code());
        stmt.bindLong(16, entity.getNotification());
 
        // Each nullable string from here on follows the same skip-if-null pattern, keeping its
        // parameter NULL.
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(17, remark_name);
        }
 
        String social_relationship = entity.getSocial_relationship();
        if (social_relationship != null) {
            stmt.bindString(18, social_relationship);
        }
        stmt.bindLong(19, entity.getImportant());
        stmt.bindLong(20, entity.getBirthday());
        stmt.bindLong(21, entity.getIndustry());
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(22, position);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(23, company);
        }
 
        String mobile_phone = entity.getMobile_phone();
        if (mobile_phone != null) {
            stmt.bindString(24, mobile_phone);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(25, telephone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(26, fax);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(27, email);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(28, website);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(29, address);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(30, bio);
        }
        // Stores true as 1 and false as 0; readEntity restores true for any non-zero value.
        stmt.bindLong(31, entity.getIsApplyFriend() ? 1L: 0L);
 
        String courseQrcode = entity.getCourseQrcode();
        if (courseQrcode != null) {
            stmt.bindString(32, courseQrcode);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(33, msg);
        }
        stmt.bindLong(34, entity.getStatus());
        stmt.bindLong(35, entity.getRequest_id());
        stmt.bindLong(36, entity.getType());
        stmt.bindLong(37, entity.getNew_status());
        // Parameter 38 is the last one and matches the 38 columns of the table; binding a higher
        // index would fail.
        stmt.bindLong(38, entity.getSend_friend_apply() ? 1L: 0L);
    }

    /**
     * Same mapping as the DatabaseStatement overload but for a raw Android SQLiteStatement; the
     * two must list the same fields at the same indexes or writes differ by code path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserInfoBean entity) {
        // Cleared for the same reason as in the other overload, so null strings leave NULL instead
        // of stale values.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUser_id());
 
        String username = entity.getUsername();
        if (username != null) {
            stmt.bindString(2, username);
        }
 
        String avatar = entity.getAvatar();
        if (avatar != null) {
            stmt.bindString(3, avatar);
        }
        stmt.bindLong(4, entity.getPp());
        stmt.bindLong(5, entity.getUpdate_time());
        stmt.bindLong(6, entity.getGender());
        stmt.bindLong(7, entity.getKnowing_day());
        stmt.bindLong(8, entity.getIs_black());
        stmt.bindLong(9, entity.getIs_friend());
        stmt.bindLong(10, entity.getRole());
 
        String qrcode = entity.getQrcode();
        if (qrcode != null) {
            stmt.bindString(11, qrcode);
        }
        stmt.bindLong(12, entity.getVerify_status());
        stmt.bindLong(13, entity.getProvince_code());
        stmt.bindLong(14, entity.getCity_code());
        stmt.bindLong(15, entity.getDistrict_code());
        stmt.bindLong(16, entity.getNotification());
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(17, remark_name);
        }
 
        String social_relationship = entity.getSocial_relationship();
        if (social_relationship != null) {
            stmt.bindString(18, social_relationship);
        }
        stmt.bindLong(19, entity.getImportant());
        stmt.bindLong(20, entity.getBirthday());
        stmt.bindLong(21, entity.getIndustry());
 
        String position = entity.getPosition();
        if (position != null) {
            stmt.bindString(22, position);
        }
 
        String company = entity.getCompany();
        if (company != null) {
            stmt.bindString(23, company);
        }
 
        String mobile_phone = entity.getMobile_phone();
        if (mobile_phone != null) {
            stmt.bindString(24, mobile_phone);
        }
 
        String telephone = entity.getTelephone();
        if (telephone != null) {
            stmt.bindString(25, telephone);
        }
 
        String fax = entity.getFax();
        if (fax != null) {
            stmt.bindString(26, fax);
        }
 
        String email = entity.getEmail();
        if (email != null) {
            stmt.bindString(27, email);
        }
 
        String website = entity.getWebsite();
        if (website != null) {
            stmt.bindString(28, website);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(29, address);
        }
 
        String bio = entity.getBio();
        if (bio != null) {
            stmt.bindString(30, bio);
        }
        stmt.bindLong(31, entity.getIsApplyFriend() ? 1L: 0L);
 
        String courseQrcode = entity.getCourseQrcode();
        if (courseQrcode != null) {
            stmt.bindString(32, courseQrcode);
        }
 
        String msg = entity.getMsg();
        if (msg != null) {
            stmt.bindString(33, msg);
        }
        stmt.bindLong(34, entity.getStatus());
        stmt.bindLong(35, entity.getRequest_id());
        stmt.bindLong(36, entity.getType());
        stmt.bindLong(37, entity.getNew_status());
        // Ends the same 38-parameter layout as the other overload; a column added there must be
        // added here at the same index.
        stmt.bindLong(38, entity.getSend_friend_apply() ? 1L: 0L);
    }

    /**
     * The key is the first of this entity's columns, so it sits at offset plus 0, the "_id"
     * column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }

    /**
     * After an insert greenDAO passes SQLite's rowid; because "_id" is INTEGER PRIMARY KEY it is
     * that rowid, so the value written back equals the bound user_id.
     */
    @Override
    protected final Long updateKeyAfterInsert(UserInfoBean entity, long rowId) {
        entity.setUser_id(rowId);
        return rowId;
    }
    
    /**
     * Null comes back only for a null entity; otherwise the primitive id is boxed, so an entity
     * never reports a missing key.
     */
    @Override
    public Long getKey(UserInfoBean entity) {
        if(entity != null) {
            return entity.getUser_id();
        } else {
            return null;
        }
    }

    /**
     * With a primitive id there is no "no key" state to detect, so this query always throws
     * instead of answering.
     */
    @Override
    public boolean hasKey(UserInfoBean entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /**
     * Returning true lets greenDAO run UPDATE statements for this entity, using bindValues and the
     * key.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
    /** @inheritdoc */
    @Override    
    public UserInfoBean readEntity(Cursor cursor, int offset) {
        // Builds a new bean through its all-argument constructor, reading column offset plus
        // ordinal; offset is non-zero when the cursor holds other columns first, as in a joined
        // query. With offset 5, username comes from column 6 and bio from column 34. Arguments
        // must stay in the constructor's parameter order.
        UserInfoBean entity = new UserInfoBean( //
            cursor.getLong(offset + 0), // user_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // username
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // avatar
            cursor.getLong(offset + 3), // pp
            cursor.getLong(offset + 4), // update_time
            cursor.getLong(offset + 5), // gender
            cursor.getLong(offset + 6), // knowing_day
            cursor.getInt(offset + 7), // is_black
            cursor.getInt(offset + 8), // is_friend
            cursor.getInt(offset + 9), // role
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // qrcode
            cursor.getInt(offset + 11), // verify_status
            cursor.getInt(offset + 12), // province_code
            cursor.getInt(offset + 13), // city_code
            cursor.getInt(offset + 14), // district_code
            cursor.getInt(offset + 15), // notification
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // remark_name
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // social_relationship
            cursor.getInt(offset + 18), // important
            cursor.getLong(offset + 19), // birthday
            cursor.getInt(offset + 20), // industry
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // position
            cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22), // company
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // mobile_phone
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // telephone
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25), // fax
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // email
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // website
            cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28), // address
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29), // bio
            cursor.getShort(offset + 30) != 0, // isApplyFriend
            cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31), // courseQrcode
            cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32), // msg
            cursor.getLong(offset + 33), // status
            cursor.getLong(offset + 34), // request_id
            cursor.getInt(offset + 35), // type
            cursor.getInt(offset + 36), // new_status
            cursor.getShort(offset + 37) != 0 // send_friend_apply
        );
        // The bean is returned as built here; any identity caching is left to the greenDAO caller.
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserInfoBean entity, int offset) {
        // Refreshes an existing bean in place through its setters, using the same column positions
        // and null handling as the constructor path above; both readEntity methods must change
        // together.
        entity.setUser_id(cursor.getLong(offset + 0));
        // NULL text becomes null here, as in the constructor path, so a refresh can clear a field
        // that earlier held text.
        entity.setUsername(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAvatar(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPp(cursor.getLong(offset + 3));
        entity.setUpdate_time(cursor.getLong(offset + 4));
        entity.setGender(cursor.getLong(offset + 5));
        entity.setKnowing_day(cursor.getLong(offset + 6));
        entity.setIs_black(cursor.getInt(offset + 7));
        entity.setIs_friend(cursor.getInt(offset + 8));
        entity.setRole(cursor.getInt(offset + 9));
        entity.setQrcode(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setVerify_status(cursor.getInt(offset + 11));
        entity.setProvince_code(cursor.getInt(offset + 12));
        entity.setCity_code(cursor.getInt(offset + 13));
        entity.setDistrict_code(cursor.getInt(offset + 14));
        entity.setNotification(cursor.getInt(offset + 15));
        entity.setRemark_name(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSocial_relationship(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setImportant(cursor.getInt(offset + 18));
        entity.setBirthday(cursor.getLong(offset + 19));
        entity.setIndustry(cursor.getInt(offset + 20));
        entity.setPosition(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setCompany(cursor.isNull(offset + 22) ? null : cursor.getString(offset + 22));
        entity.setMobile_phone(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setTelephone(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setFax(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
        entity.setEmail(cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26));
        entity.setWebsite(cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27));
        entity.setAddress(cursor.isNull(offset + 28) ? null : cursor.getString(offset + 28));
        entity.setBio(cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29));
        // A stored 0 gives false and any other integer gives true.
        entity.setIsApplyFriend(cursor.getShort(offset + 30) != 0);
        entity.setCourseQrcode(cursor.isNull(offset + 31) ? null : cursor.getString(offset + 31));
        entity.setMsg(cursor.isNull(offset + 32) ? null : cursor.getString(offset + 32));
        entity.setStatus(cursor.getLong(offset + 33));
        entity.setRequest_id(cursor.getLong(offset + 34));
        entity.setType(cursor.getInt(offset + 35));
        entity.setNew_status(cursor.getInt(offset + 36));
        // Reads the last column, offset plus 37, which pairs with parameter 38 in bindValues.
        entity.setSend_friend_apply(cursor.getShort(offset + 37) != 0);
     }
    

}
