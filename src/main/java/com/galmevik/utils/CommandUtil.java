/*
 * Declares integer codes as public static final int constants, mostly of the form 0x00000NNN, with
 * related codes kept close together. Examples are the login codes from 0x101 to 0x112 and the like
 * codes from 0xC20 to 0xC23. The class has no methods or state, so each value means only what the
 * code that sends or compares it makes of it.
 */
package com.galmevik.utils;

public class CommandUtil {

    /**
     * Each constant is a compile-time constant, so Java copies its value into every class that
     * reads it, and changing one requires recompiling those classes too.
     */
    public static final int CommonResponse = 0x00000000;

    /**
     * Unlike the other codes, this value sets bits in the upper half of the int.
     */
    public final static int Heartbeat = 0x000f0001;

    public final static int RegisterDevice = 0x00000101;

    public final static int CodeLogin = 0x00000102;

    public final static int login_pwd = 0x00000103;

    public final static int Logout = 0x00000104;

    public final static int ForceLogout = 0x00000105;

    public final static int CheckVersion = 0x00000106;

    public final static int RefreshToken = 0x00000107;

    public final static int AppSecret = 0x00000112;

    public final static int OneClickLogin = 0x0000010F;

    //广告
    public final static int BnnerList = 0x00000C12;

    //静夜
    public static final int WhiteNoiseSound = 0x00000C09;

    //获取白噪音类型
    public static final int GetWhiteNoiseSoundType = 0x00000C15;

    //查询心愿的支付状态，用了检测支付的状态
    public final static int QueryWishPayStatus = 0x00000C1F;

    //点赞 取消点赞 查询点赞
    public final static int LikeWhiteNoise = 0x00000C20;
    public final static int CancelLikeWhiteNoise = 0x00000C21;
    public final static int GetLikeWhiteNoise = 0x00000C22;
    public final static int IsLikeWhiteNoise = 0x00000C23;

    //获取热力值
    public final static int QuerySquareLikeList = 0x00000D0E;

    //注册推送cid
    public final static int RegisterPusherToken = 0x00000501;

    //获取天气和城市
    public static final int CityWeather = 0x00000C0F;

    //商城首页
    public static final int GetGoods = 0x00000E05;

    public static final int OrderByWX = 0x00000E06;



    public final static int SendSms = 0x00000701;

    /**
     * These two hold the small values 1 and 2, which lie outside the ranges used by the other
     * codes.
     */
    public final static int SendSms_login = 0x0000001;

    public final static int SendSms_DeleteAccount = 0x0000002;

    public final static int UserInfo = 0x00000301;

    public final static int EditUserInfo = 0x00000311;

    public final static int FriendList = 0x0000030f;

    public final static int DeleteAccountApply = 0x0000030A;

    public final static int CancelDeleteAccountApply = 0x0000030B;

    public final static int Feedback = 0X00000314;

    public final static int ConfirmInformationChange = 0X00000602;



    public final static int UserInfos = 0x00000319;


}
