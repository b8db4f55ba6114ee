/*
 * Holds the server address fields and fixed path pieces used to build request URLs, plus two
 * helpers. getHeaderMap builds the default request headers: a User-Agent made of the app's version
 * name, the Android release, and the device model and manufacturer, plus a Token header once a
 * token is stored. getDiffrent4 returns the strings that occur in exactly one of two lists, each
 * listed once.
 */
package com.midato.asmr;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StringUtil {
    public static String saddr_url;//IP+端口号
    public static String waddr = "https://www.asmr-app.example";//IP+端口号
    public static String raddr;//IP+端口号
    public static String socket_url;//IP+端口号
    public static final int port = 443;
    public static final String server_url = "https://api.asmr-app.example/";
    public static final String server_url_test = "https://devapi.asmr-app.example/";
    public static final String https_str = "https://";
    public static final String upload_video = "/upload/video/";//上传视频时接口连接
    public static final String upload_sound = "/upload/sound/";//上传音频时接口连接
    public static final String upload_image = "/upload/image/";//上传图片时接口连接
    public static final String upload_file = "/upload/file/";//上传文件时接口连接
    public static final String complete_upload_file = "/complete/upload/file/";//上传文件时接口连接
    public static final String slice_upload_file = "/slice/upload/file/";//上传文件时接口连接
    /**
     * Path pieces that go after a server address; PersonalPortrait builds saddr + upload_avatar +
     * file name from this one.
     */
    public static final String upload_avatar = "/upload/avatar/";//上传头像
    public static final String get_cip = "config/getcip";//获取cip

    public static Map<String, String> getHeaderMap() {
        String userAgent = "JSPP/";
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            userAgent += packageInfo.versionName + " (Android:" + Build.VERSION.RELEASE + ";" + Build.MODEL + ":" + Build.MANUFACTURER + ")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> headMap = new HashMap<>();
        headMap.put("User-Agent", userAgent);
        //登录以后请求需要加上token
        String tokenString = SharedPreferenceUtil.getTokenString();
        // Before login no token is stored, so only User-Agent is sent.
        if (tokenString != null)
            headMap.put("Token", tokenString);
        return headMap;
    }

    /**
     * 计算两个List中互不包含的元素
     *
     * @param minList 要比较的List1
     * @param maxList 要比较的List2
     */
    public static List<String> getDiffrent4(List<String> minList, List<String> maxList) {
        Map<String, Integer> map = new HashMap<String, Integer>(minList.size() + maxList.size());
        List<String> list = new ArrayList<String>();
        List<String> maxList2 = maxList;
        List<String> minList2 = minList;
        // The longer list becomes maxList2 and fills the map first. With equal sizes the lists are
        // swapped, which does not change the result.
        if (maxList.size() <= minList.size()) {
            maxList2 = minList;
            minList2 = maxList;
        }
        // Every string in the longer list starts at count 1, duplicates included.
        for (String max : maxList2) {
            map.put(max, 1);
        }
        // A string that is already in the map and also in the longer list goes above 1. A string
        // new to the map is set to 1.
        for (String min : minList2) {
            Integer cc = map.get(min);
            // A key met again only within this list keeps its count of 1.
            if (cc != null && maxList2.contains(min)) {
                map.put(min, ++cc);
                continue;
            }
            map.put(min, 1);
        }
        Set entrySet = map.entrySet();
        for (Object anEntrySet : entrySet) {
            Map.Entry entry = (Map.Entry) anEntrySet;
            // Example: [a,b] and [b,c,d]. b reaches 2, while a, c and d stay at 1 and are returned
            // in the HashMap's iteration order.
            if ((int) entry.getValue() == 1) {
                list.add((String) entry.getKey());
            }
        }
        return list;
    }

}
