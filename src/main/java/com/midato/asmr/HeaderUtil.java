/*
 * Builds the HTTP header map with a User-Agent of the form ASMR/<versionName>
 * (Android:<release>;<model>:<manufacturer>), returning a new map on each call.
 */
package com.midato.asmr;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

public class HeaderUtil {

    public static Map<String, String> getHeaderMap(){
        String userAgent = "ASMR/";
        try {
            PackageInfo packageInfo = BaseApplication.getInstance().getPackageManager().getPackageInfo(BaseApplication.getInstance().getPackageName(), 0);
            userAgent = userAgent + packageInfo.versionName+" (Android:"+ Build.VERSION.RELEASE +";"+ Build.MODEL +":"+ Build.MANUFACTURER +")";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Map<String, String> map=new HashMap<String, String>();
        map.put("User-Agent",userAgent);
        return map;
    }

}
