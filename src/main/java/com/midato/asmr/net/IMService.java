/*
 * Keeps a socket connection alive from a service. Each start command checks the network, fetches
 * connection addresses over HTTP when the socket manager has no host yet, stores them, and
 * connects. When the device is offline or the request fails, the check retries after a short
 * random delay. On Android O and later the service runs in the foreground with a minimal
 * notification, and it can't be bound.
 */
package com.midato.asmr.net;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.R;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.StringUtil;
import com.midato.asmr.bean.CipBean;
import com.midato.asmr.dbhelper.CipDBHelper;
import com.midato.asmr.net.socket.SocketManager;
import com.galmevik.bean.BaseBean;
import com.galmevik.bean.Cip;
import com.galmevik.http.OkHttpService;

import java.io.IOException;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class IMService extends Service {
    /**
     * Fetched on the first check and reused by every later one, including retries that run on
     * Timer threads.
     */
    SocketManager socketManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // From Android O on, a service started in the background must call startForeground soon
        // after it starts, or the system stops it. Its notification needs a channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id here must match the one the notification builder uses; creating a
            // channel that already exists adds no second one.
            NotificationChannel channel = new NotificationChannel("im", "后台连接", NotificationManager.IMPORTANCE_MIN);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
            // startForeground needs a non-zero notification id.
            startForeground(1, new Notification.Builder(this, "im").setSmallIcon(R.mipmap.ic_launcher).build());
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on every startService call; when a host is set and the socket is connected, the
        // check does nothing.
        checkSocketConnect();
        // The inherited result, START_STICKY outside compatibility mode, lets the system recreate
        // a killed service and call onStartCommand again.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Retries itself on a timer when the network is down or the config request fails. Each retry
     * creates its own Timer thread, which ends once its one task runs.
     */
    private void checkSocketConnect() {
        if (socketManager == null) {
            socketManager = SocketManager.getInstance();
        }
        if (BaseApplication.getInstance().isNetworkConnected()) {
            // An empty host means no config has been fetched yet, so the addresses are requested
            // before any connect.
            if (TextUtils.isEmpty(socketManager.getHost())) {
                OkHttpService.getInstance().get(SharedPreferenceUtil.get_url(BaseApplication.getInstance()) + "config/getcip", StringUtil.getHeaderMap(), new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Timer timer = new Timer();
                        // nextInt(5) * 1000 gives 0, 1000, 2000, 3000 or 4000 ms, so a retry may
                        // run almost at once; it repeats the whole check, network test included.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                timer.cancel();
                                checkSocketConnect();
                            }
                        }, new Random().nextInt(5) * 1000);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // Only a success response is parsed; any other status just closes the body
                        // and schedules no retry.
                        if (response.isSuccessful()) {
                            String s = response.body().string();
                            // The data field holds the config as a JSON string, so it is parsed a
                            // second time into Cip.
                            BaseBean baseBean = JSON.parseObject(s, BaseBean.class);
                            String cipStr = baseBean.getData();
                            Cip cip = JSON.parseObject(cipStr, Cip.class);
                            socketManager.setHost(cip.getLaddr()[0]);
                            StringUtil.socket_url = cip.getLaddr()[0];
                            StringUtil.saddr_url = "https://" + cip.getSaddr()[0];
                            StringUtil.raddr = "https://" + cip.getRaddr()[0];
                            StringUtil.waddr = "https://" + cip.getWaddr()[0];
                            CipBean cipBean = new CipBean();
                            cipBean.setLaddr(cip.getLaddr()[0]);
                            cipBean.setSaddr("https://" + cip.getSaddr()[0]);
                            cipBean.setRaddr("https://" + cip.getRaddr()[0]);
                            cipBean.setWaddr("https://" + cip.getWaddr()[0]);
                            cipBean.setLinkaddr("https://" + cip.getLinkaddr()[0]);
                            // The addresses are saved after the StringUtil fields are set, and the
                            // socket then connects using the new host.
                            CipDBHelper.insertCipBean(cipBean);
                            socketManager.connect();

                        } else {
                            response.close();
                        }
                    }
                });
            } else {
                if (!socketManager.isConnected()) {
                    socketManager.connect();
                }
            }
        } else {
            // Offline, it waits the same random 0 to 4 seconds before checking again.
            Timer timer = new Timer();
            timer.schedule(new TimerTask() {
                @Override
                public void run() {
                    timer.cancel();
                    checkSocketConnect();
                }
            }, new Random().nextInt(5) * 1000);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
