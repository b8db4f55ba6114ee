/*
 * Serves as the process-wide Application. onCreate stores the static instance that other code
 * reaches through getInstance, then opens two greenDAO sessions. Only when the stored
 * privacy-consent flag is true does it start analytics and IMService. The other methods are
 * helpers: directories under the app's external files, device identifiers chosen by SDK level, a
 * network-state check, and a start of IMService that is skipped if it is already running.
 */
package com.midato.asmr;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.midato.asmr.bean.DaoMaster;
import com.midato.asmr.bean.DaoSession;
import com.midato.asmr.net.IMService;
import com.umeng.analytics.AnalyticsConfig;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.lang.reflect.Method;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class BaseApplication extends Application {

    /**
     * Set at the start of onCreate; getInstance returns null before that.
     */
    private static BaseApplication instance;

    public static boolean music_status = false;
    public static String new_iv_bg;
    /**
     * The public session uses the database named "ASMR_" plus an id, and mDaoSession uses "ASMR"
     * plus an id, so id 42 gives "ASMR_42" and "ASMR42".
     */
    private DaoSession mPublicDaoSession;
    private DaoSession mDaoSession;
    private static final String ASMR = "ASMR";

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        initPublicDatabase("");
        initDatabase("");
        // Analytics and the IM service start only after the privacy flag is stored as granted;
        // until then only the databases are opened.
        if(SharedPreferenceUtil.getPrivacy_rights(this)){
            init();
            startIMService();
        }
    }

    public void init() {
        // Configures the analytics SDK with the channel read from the app package for a phone
        // device, and turns on its logging.
        UMConfigure.init(instance,"YOUR_UMENG_APP_KEY",AnalyticsConfig.getChannel(instance), UMConfigure.DEVICE_TYPE_PHONE,null);
        UMConfigure.setLogEnabled(true);
    }

    public String getFileSavePath() {
        // getExternalFilesDir returns null when external storage is unavailable, so this path
        // needs mounted storage; the same holds for the voice and image paths.
        File file = new File(instance.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS).getPath());
        return file.getPath();
    }

    /**
     * Each call opens a new helper and replaces the previous session; the greenDAO SQL and value
     * logging flags are static, so they apply to every query builder.
     */
    public  void initPublicDatabase(String id) {
        MyDevOpenHelper helper = new MyDevOpenHelper(this, ASMR + "_" + id);
        Database db    = helper.getWritableDb();
        DaoMaster      daoMaster    = new DaoMaster(db);
        mPublicDaoSession = daoMaster.newSession();
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public  void initDatabase(String id) {
        MyDevOpenHelper helper = new MyDevOpenHelper(this, ASMR + id);
        Database db    = helper.getWritableDb();
        DaoMaster      daoMaster    = new DaoMaster(db);
        mDaoSession = daoMaster.newSession();
        QueryBuilder.LOG_SQL = true;
        QueryBuilder.LOG_VALUES = true;
    }

    public DaoSession getPublicDaoSession() {
        return mPublicDaoSession;
    }

    public DaoSession getDaoSession() {
        return mDaoSession;
    }

    public String getVoiceSavePath() {
        return getExternalFilesDir(Environment.DIRECTORY_PODCASTS).getPath();
    }

    public String getImageSavePath() {
        return getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
    }

    public String getIMEI() {
        String imei = "";
        try {
            TelephonyManager telephonyManager = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
            //获取IMEI号
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
                imei = telephonyManager.getDeviceId();
            }else{
                Method method = telephonyManager.getClass().getMethod("getImei");
                imei = (String)method.invoke(telephonyManager);
            }
            LogUtil.e("imei" + imei);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return imei;
    }

    /**
     * 获取设备MAC地址
     */
    public String getMac() {
        String mac = "";
        // Picks the source by SDK level: WifiInfo below M, the wlan0 sysfs file from M up to N,
        // and the network interface list from N on.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            mac = getMacDefault();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Build.VERSION.SDK_INT <Build.VERSION_CODES.N) {
            mac = getMacAddress();
        } else if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            mac = getMacFromHardware();
        }
        return mac;
    }

    /**
     * 通过WifiInfo获取MAC地址
     */
    public String getMacDefault() {
        String mac = null;
        WifiManager wifi = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = null;
        try {
            info = wifi.getConnectionInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returns null when connection info can't be read; a non-empty address is upper-cased with
        // the English locale so the result doesn't depend on the device language.
        if (info == null) {
            return null;
        }
        mac = info.getMacAddress();
        if (!TextUtils.isEmpty(mac)) {
            mac = mac.toUpperCase(Locale.ENGLISH);
        }
        return mac;
    }

    public String getMacAddress() {
        String strMacAddr = null;
        try {
            // Reads the wlan0 address through a cat process and keeps only the first line,
            // trimmed; it returns null when there is no output or an IOException occurs.
            Process pp = Runtime.getRuntime().exec(new String[]{"cat", "/sys/class/net/wlan0/address"});
            InputStreamReader ir =new InputStreamReader(pp.getInputStream());
            LineNumberReader input =new LineNumberReader(ir);

            String line;

            while ((line = input.readLine()) != null) {
                if(line != null){
                    strMacAddr = line.trim();
                    break;
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }
        return strMacAddr;
    }

    /**
     * Android 7.0之后获取Mac地址
     * 遍历循环所有的网络接口，找到接口是 wlan0
     */
    public String getMacFromHardware() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is used; if none is found
                // the method falls through and returns an empty string.
                if (!nif.getName().toLowerCase().equals("wlan0")) {
                    continue;
                }

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return "";
                }

                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two upper-case hex digits plus a colon, so bytes 0x0A,
                    // 0x1B give "0A:1B:", and the trailing colon is then removed to give "0A:1B".
                    res1.append(String.format("%02X:", b));
                }

                if (!TextUtils.isEmpty(res1)) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null and the method reports false.
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            return ni.isConnected();
        } else {
            return false;
        }
    }

    public void startIMService() {
        boolean ismRunning = false;
        ActivityManager am = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);

        // Looks up IMService by its fully qualified class name among the running services; from
        // Android O on, this list holds only the caller's own services, which is enough for this
        // check.
        List<ActivityManager.RunningServiceInfo> mServiceList = am.getRunningServices(Integer.MAX_VALUE);
        for (ActivityManager.RunningServiceInfo info : mServiceList) {
            Log.e("service",info.service.getClassName() + "---");
            if ("com.midato.asmr.net.IMService".equals(info.service.getClassName())) {
                ismRunning = true;
                break;
            }
        }
        if (ismRunning) {
            return;
        } else {
            //如果服务未开启，则开启
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                Intent intent = new Intent(this, IMService.class);
                startForegroundService(intent);
            } else{
                Intent intent = new Intent(this, IMService.class);
                startService(intent);
            }

        }

    }
}
