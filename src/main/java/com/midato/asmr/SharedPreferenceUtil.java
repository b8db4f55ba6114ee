/*
 * Reads and writes login data and app settings in one private SharedPreferences file named jspp,
 * through static getters and setters. Binary values such as the token, secret and nonce are stored
 * as Base64 text with line breaks removed, so each is a single line. The token is read back either
 * as a protobuf ByteString or as that text for request headers. Some methods take a Context and
 * others reach the file through BaseApplication's instance; both open the same file, so they share
 * values. Every setter uses commit, which writes synchronously on the caller's thread. A user
 * counts as logged in when the user id is not -1 and the token is non-empty.
 */
package com.midato.asmr;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.text.TextUtils;
import android.util.Base64;

import com.google.protobuf.ByteString;

import static android.content.Context.MODE_PRIVATE;

public class SharedPreferenceUtil {
    private static final String JSPP_SHRARED = "jspp";
    private static final String SECRET = "secret";
    private static final String TOKEN = "token";
    private static final String LOGIN_SC = "login_sc";
    private static final String Privacy_rights = "Privacyrights"; //隐私权
    private static final String UUID = "uuid";
    private static final String TRANS_NONCE = "TransNonce";

    public static void setTransNonce(Context ctx, byte[] value) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // Base64.DEFAULT wraps long output with line breaks. Removing them leaves one line, and
        // decoding that line gives back the same bytes.
        String str = Base64.encodeToString(value, Base64.DEFAULT);
        String regExp = "\r|\n";
        str = str.replaceAll(regExp, "");
        edit.putString(TRANS_NONCE, str);
        edit.commit();
    }

    public static byte[] getTransNonce(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        String str = preferences.getString(TRANS_NONCE, null);
        return Base64.decode(str, Base64.DEFAULT);
    }

    public static ByteString getToken(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        // A token that is missing or stored as empty reads as null, not as an empty ByteString.
        if (preferences.getString(TOKEN, "").equals("")) {
            return null;
        }
        // Decodes the stored text back to the bytes given to setToken.
        return ByteString.copyFrom(Base64.decode(preferences.getString(TOKEN, ""), Base64.DEFAULT));
    }

    /**
     * Returns the stored Base64 text without decoding it; StringUtil.getHeaderMap sends it as the
     * Token header. Line breaks are removed again on read, so the result is always a single line.
     */
    public static String getTokenString() {
        SharedPreferences preferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        String str = preferences.getString(TOKEN, null);
        if (null == str)
            return null;
        String regExp = "\r|\n";
        str = str.replaceAll(regExp, "");
        return str;
    }

    public static void setToken(Context ctx, ByteString token) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String str = Base64.encodeToString(token.toByteArray(), Base64.DEFAULT);
        String regExp = "\r|\n";
        str = str.replaceAll(regExp, "");
        edit.putString(TOKEN, str);
        edit.commit();
    }

    public static String getUUID(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        // null until setUUID has stored a value.
        return preferences.getString(UUID, null);
    }

    /**
     * @param uuid 保存UUID
     */
    public static void setUUID(Context ctx, String uuid) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString(UUID, uuid);
        edit.commit();
    }

    public static void setSecret(Context ctx, byte[] value) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        String str = Base64.encodeToString(value, Base64.DEFAULT);
        String regExp = "\r|\n";
        str = str.replaceAll(regExp, "");
        edit.putString(SECRET, str);
        edit.commit();
    }

    /**
     * Returns the Base64 text written by setSecret, not the decoded bytes.
     */
    public static String getSecretString(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        return preferences.getString(SECRET, null);
    }

    public static long getloginsc(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        return preferences.getLong(LOGIN_SC, 0);
    }

    public static void setlogingsc(Context ctx, long login) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putLong(LOGIN_SC, login);
        edit.commit();
    }

    /**
     * @return 得到保存的url
     */
    public static String get_url(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        // With no stored url a fixed default address is returned, so this never yields null.
        String infoString = preferences.getString("url", "https://api.asmr-app.example/");
        return infoString;
    }

    /**
     * @param str 设置url
     */
    public static void set_url(Context ctx, String str) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("url", str);
        edit.commit();
    }
    //判断是否点击了隐私权限的控制
    public static boolean getPrivacy_rights(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        // false until setPrivacy_rights is called; nothing in this class sets the flag back to
        // false.
        return preferences.getBoolean(Privacy_rights, false);
    }
    //设置隐私权限标致位
    public static void setPrivacy_rights(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putBoolean(Privacy_rights, true);
        edit.commit();
    }



    /**
     * @return 得到音乐的url
     */
    public static String get_music_url(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        // Empty string, not null, when nothing is stored.
        String infoString = preferences.getString("music_url", "");
        return infoString;
    }

    /**
     * @param str 设置音乐的url
     */
    public static void set_music_url(Context ctx, String str) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        edit.putString("music_url", str);
        edit.commit();
    }


    private static final String USER_ID = "userId";

    public static long getUserId() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        // -1 means no logged-in user. PersonalPortrait loads the user's database row by this id.
        return sharedPreferences.getLong(USER_ID, -1);
    }

    public static void setUserId(long userId) {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong(USER_ID, userId);
        editor.commit();
    }
    public static boolean isLogin() {
        // Both parts are required: a stored id with a missing or empty token counts as logged out.
        return getUserId() != -1L && !TextUtils.isEmpty(getTokenString());
    }
    public static void clearLogin() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong(USER_ID, -1L);
        // Putting null removes the token key, so getTokenString then returns null and isLogin
        // false. Other keys, such as the secret or the VIP date, stay as they are.
        editor.putString(TOKEN, null);
        editor.commit();
    }



    /*
    token有效期
     */
    private static final String TOKEN_TIME = "token_time";

    public static long getTokenTime() {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        // 0 when no token time has been stored.
        return sharedPreferences.getLong(TOKEN_TIME, 0L);
    }

    public static void setTokenTime(long tokenTime) {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putLong(TOKEN_TIME, tokenTime);
        editor.commit();
    }

    /**
     * 是否已经设置过密码
     */
    private static final String HAS_PASSWORD = "has_password";

    public static boolean gethas_password() {
        return BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE)
                .getBoolean(HAS_PASSWORD, false);
    }

    public static void sethas_password(boolean isSet) {
        SharedPreferences sharedPreferences = BaseApplication.getInstance().getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putBoolean(HAS_PASSWORD, isSet);
        editor.commit();
    }


    /**
     * 设置wx的appid
     *
     */
    private static final String WX_APPID = "wx_appid";

    public static String get_wx_appid(Context context) {
        return context.getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE)
                .getString(WX_APPID, "");
    }

    public static void set_wx_appid(Context context, String appid) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(JSPP_SHRARED, MODE_PRIVATE);
        Editor editor = sharedPreferences.edit();
        editor.putString(WX_APPID, appid);
        editor.commit();
    }


    //大会员时间 截止到哪天
    private static final String VIP_DATE = "vip_date";

    public static Long getvip_date(Context ctx) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        // The stored long is boxed on return; 0 when unset.
        return preferences.getLong(VIP_DATE, 0);
    }

    public static void setvip_date(Context ctx, Long vipDate) {
        SharedPreferences preferences = ctx.getSharedPreferences(JSPP_SHRARED, Activity.MODE_PRIVATE);
        SharedPreferences.Editor edit = preferences.edit();
        // vipDate is unboxed here, so a null argument throws NullPointerException.
        edit.putLong(VIP_DATE, vipDate);
        edit.commit();
    }




}
