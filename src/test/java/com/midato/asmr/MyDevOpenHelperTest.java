/*
 * Checks the schema upgrade from version 79. A hand-built old database is upgraded once through
 * BaseApplication.initDatabase and once by calling MyDevOpenHelper.onUpgrade directly on a
 * StandardDatabase. After each upgrade, assertUpgraded requires the cip row and both sound rows to
 * survive, every DAO table to be readable, and the user table to be empty.
 */
package com.midato.asmr;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.midato.asmr.bean.DaoMaster;
import com.midato.asmr.bean.DaoSession;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.StandardDatabase;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyDevOpenHelperTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /** A database at schema 79: the cip and sound tables with fewer columns, and a user row. */
    private SQLiteDatabase oldDatabase(String name) {
        // Each path gets its own file name (ASMR12 and ASMR_12), so the two upgrades never share a
        // database.
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath(name), null);
        db.execSQL("CREATE TABLE CIP_BEAN (_id INTEGER PRIMARY KEY, LADDR TEXT, RADDR TEXT)");
        db.execSQL("INSERT INTO CIP_BEAN VALUES (1, 'l', 'https://r/')");
        db.execSQL("CREATE TABLE WHITE_NOISE_SOUND_BEAN (_id INTEGER PRIMARY KEY NOT NULL, TITLE TEXT, AUDIO TEXT)");
        db.execSQL("INSERT INTO WHITE_NOISE_SOUND_BEAN VALUES (5, 'rain', 'rain.mp3'), (6, 'wind', 'wind.mp3')");
        db.execSQL("CREATE TABLE USER_INFO_BEAN (_id INTEGER PRIMARY KEY, USERNAME TEXT)");
        db.execSQL("INSERT INTO USER_INFO_BEAN VALUES (7, 'old')");
        // The stored version of 79 is what makes the next open run the upgrade to
        // DaoMaster.SCHEMA_VERSION.
        db.setVersion(79);
        return db;
    }

    private static void assertUpgraded(DaoSession session) {
        // Counting through every DAO fails if any table is missing or unreadable after the
        // upgrade.
        for (AbstractDao<?, ?> dao : session.getAllDaos()) {
            dao.count();
        }
        assertEquals("https://r/", session.getCipBeanDao().load(1L).getRaddr());
        assertEquals(2, session.getWhiteNoiseSoundBeanDao().count());
        assertEquals("wind.mp3", session.getWhiteNoiseSoundBeanDao().load(6L).getAudio());
        // Type is a column the old table lacked, and it reads as 0 in rows that existed before.
        assertEquals(0, session.getWhiteNoiseSoundBeanDao().load(5L).getType());
        // The old user row is not carried over.
        assertEquals(0, session.getUserInfoBeanDao().count());
    }

    @Test
    public void upgradeKeepsCipAndSoundRowsThroughBothOverloads() {
        oldDatabase("ASMR12").close();
        // initDatabase("12") opens the file ASMR12 that was built just above.
        BaseApplication.getInstance().initDatabase("12");
        assertUpgraded(BaseApplication.getInstance().getDaoSession());
        // The file's stored version must now equal the current schema version.
        assertEquals(DaoMaster.SCHEMA_VERSION, SQLiteDatabase.openDatabase(context.getDatabasePath("ASMR12").getPath(), null, 0).getVersion());

        StandardDatabase db = new StandardDatabase(oldDatabase("ASMR_12"));
        new MyDevOpenHelper(context, "ASMR_12").onUpgrade(db, 79, DaoMaster.SCHEMA_VERSION);
        assertUpgraded(new DaoMaster(db).newSession());
    }
}
