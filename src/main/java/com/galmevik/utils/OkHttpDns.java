/*
 * Resolves host names for OkHttp by asking the HTTPDNS service first and falling back to the
 * system resolver. init builds the single instance and passes one host to the service for
 * pre-resolution. getInstance returns null until init has run, and later init calls return the
 * first instance and ignore their arguments.
 */
package com.galmevik.utils;

import android.content.Context;
import android.util.Log;

import com.alibaba.sdk.android.httpdns.HttpDns;
import com.alibaba.sdk.android.httpdns.HttpDnsService;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Dns;

/***
 * httpdns业务绑定OkHttpClient流程。
 */

public class OkHttpDns implements Dns {

    HttpDnsService httpdns;

    private static OkHttpDns instance = null;
    private static final Dns SYSTEM = Dns.SYSTEM;

    private OkHttpDns(Context context,String hostName) {

        httpdns = HttpDns.getService(context, "YOUR_ACCOUNT_ID", "YOUR_SECRET_KEY");

        ArrayList<String> hostList = new ArrayList<>(Arrays.asList(hostName));
        httpdns.setPreResolveHosts(hostList);

    }

    public static OkHttpDns init(Context context,String hostName){
        if (instance == null) {
            instance = new OkHttpDns(context,hostName);
        }
        return instance;
    }

    public static OkHttpDns getInstance(){
        return instance;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        //通过异步解析接口获取ip
        String ip = httpdns.getIpByHostAsync(hostname);
        Log.e("OkHttpDns","ip:"+ip);
        if (ip != null) {
            //通过HTTPDNS获取IP成功
           List<InetAddress>  inetAddresses =  Arrays.asList(InetAddress.getAllByName(ip));
           Log.e("OkHttpDns","inetAddresses:"+inetAddresses);
            return inetAddresses;
        }
        //如果没有通过HTTPDNS获取IP，则使用系统DNS解析
        return SYSTEM.lookup(hostname);
    }
}
