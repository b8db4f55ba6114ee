/*
 * Reads framed bytes from a Netty channel, reassembles them into packets, and routes each packet
 * by sequence id, command type and command id. An incomplete packet is kept in the packetBean
 * field between reads, and several packets arriving in one read are handled one after another. The
 * packet with sequence id 1 carries the handshake, which yields the shared secret that later
 * payloads are decoded with, so it must arrive before the others. On error or disconnect the
 * handler tears the channel down, asks SocketManager to connect again, and schedules a delayed
 * disconnect event.
 */
package com.midato.asmr.net.socket;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.LogUtil;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.StringUtil;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.net.PacketBean;
import com.midato.asmr.net.PayLoadBean;
import com.midato.asmr.net.manager.FeedbackManager;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundManager;
import com.galmevik.proto.CommonResponse;
import com.galmevik.proto.HandshakeResponse;
import com.galmevik.utils.ByteUtil;
import com.galmevik.utils.CompressionUtils;
import com.galmevik.utils.ECDHUtil;
import com.galmevik.utils.RSAUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class TcpReaderHandler extends ChannelInboundHandlerAdapter {
    /**
     * Holds the last packet parsed; when it reports isNotAll, its bytes are the head of a packet
     * still being received and get prefixed to the next chunk.
     */
    private PacketBean packetBean;
    /**
     * Only the most recent raw chunk from channelRead; earlier chunks survive through packetBean,
     * not here.
     */
    private byte[] cacheByte = new byte[]{};

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        LogUtil.e("===============TcpReaderHandler收到服务器连接成功===============");
    }

    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        // Passes the exception on to the next handler before this handler removes itself and
        // closes the channel.
        super.exceptionCaught(ctx, cause);
        LogUtil.e("====================exceptionCaught======================");
        cause.printStackTrace();
        LogUtil.e(cause.getMessage());
        LogUtil.e(cause.toString());
        // Removal is by the class name, so the handler must have been added to the pipeline under
        // that name, or Netty throws.
        ctx.channel().pipeline().remove(TcpReaderHandler.class.getName());
        ctx.channel().eventLoop().shutdownGracefully();
        ctx.channel().close();
        ctx.close();
        // Clearing the connecting flag lets the timer check and the reconnect below treat the
        // socket as idle.
        SocketManager.getInstance().setConnecting(false);
        // After 30 seconds, SOCKET_DISCONNECTED is posted only if no new connection has succeeded
        // or is in progress by then; cancel inside run ends the timer's thread, since the task
        // runs once.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!SocketManager.getInstance().isConnected() && !SocketManager.getInstance().isConnecting()) {
                    EventBus.getDefault().post(new SocketEvent(SocketEvent.TYPE.SOCKET_DISCONNECTED));
                }
            }
        };
        timer.schedule(timerTask, 30*1000);

        // Errors within 10 seconds of the last connect attempt count as consecutive failures, and
        // a later error resets the count. Starting from 0, five quick failures bring it to 5, and
        // that fifth failure no longer reconnects.
        if (System.currentTimeMillis()-NettyService.connectingTime<10000){
            NettyService.exceptionTimes++;
        }else {
            NettyService.exceptionTimes=0;
        }

        if (NettyService.exceptionTimes<5){
            // Reconnects to the same host on port 443 while under the limit.
            SocketManager.getInstance().init(StringUtil.socket_url,443);
        }
    }
    //连接关闭，直接重连即可
    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        LogUtil.e("====================channelInactive======================");
        ctx.channel().pipeline().remove(TcpReaderHandler.class.getName());
        ctx.channel().eventLoop().shutdownGracefully();
        ctx.channel().close();
        ctx.close();
        SocketManager.getInstance().setConnecting(false);
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                if (!SocketManager.getInstance().isConnected() && !SocketManager.getInstance().isConnecting()) {
                    EventBus.getDefault().post(new SocketEvent(SocketEvent.TYPE.SOCKET_DISCONNECTED));
                }
            }
        };
        timer.schedule(timerTask, 30*1000);
        // Unlike exceptionCaught, a closed connection reconnects every time, with no failure
        // count.
        SocketManager.getInstance().init(StringUtil.socket_url,443);
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        // Messages that are not byte arrays are ignored, so an earlier handler in the pipeline
        // must pass raw bytes.
        if (msg instanceof byte[]) {
            cacheByte = (byte[]) msg;
            LogUtil.e("==============接收到服务器的数据=================");
            LogUtil.e(ByteUtil.bytes2HexString(cacheByte));
            LogUtil.e("==============接收到服务器的数据=================");
            // A previous incomplete packet is joined with this chunk; for example, a 10-byte head
            // plus a 6-byte chunk is parsed again as 16 bytes.
            if (packetBean != null&&packetBean.isNotAll()) {
                LogUtil.e("==============分包数据=================");
                packetBean = new PacketBean(ByteUtil.concatAll(packetBean.getPacketByte(), cacheByte));
            } else {
                packetBean = new PacketBean(cacheByte);
            }
            // Still incomplete, so packetBean is kept as it is until the next read.
            if (packetBean.isNotAll()) {
                LogUtil.e("==============一次没发完啊 等待下一次=================");
                return;
            } else {
                handlePayload(packetBean);
                //处理粘包
                while (packetBean.isHasNext()) {
                    LogUtil.e("==============粘包了 =================");
                    // Each leftover tail becomes the next packet; if that tail is incomplete it
                    // stays in packetBean and the method returns, so the next read appends to it.
                    packetBean = new PacketBean(packetBean.getNextPacketByte());
                    if (packetBean.isNotAll()) {
                        LogUtil.e("==============粘包了 一次没发完啊 等待下一次=================");
                        return;
                    } else {
                        handlePayload(packetBean);
                    }
                }
            }
        }
    }

    private void handlePayload(PacketBean packetBean) {
        // Sequence id 1 is the handshake reply; its protobuf payload is decompressed first when
        // the compress type is 1.
        if (packetBean.getSequeceId() == 1) {
            try {
                byte[] baseByte = packetBean.getPayload();
                if (packetBean.getPayloadCompressType() == 1) {
                    baseByte = CompressionUtils.decompress(baseByte);
                }
                HandshakeResponse handshakeResponse = HandshakeResponse.parseFrom(baseByte);
                // The exchange key is RSA-decrypted and fed to ECDH to derive the secret, which is
                // stored before the heartbeat starts and the device registers, because every later
                // PayLoadBean reads it back from preferences.
                byte[] SecretStr = ECDHUtil.generateSecret(RSAUtil.decryptRSA(handshakeResponse.getExhangeKey().toByteArray()));
                SharedPreferenceUtil.setSecret(BaseApplication.getInstance(), SecretStr);
                LogUtil.e("======================SecretStr===================================");
                LogUtil.e("======================SecretStr====================================");
                // The login time is written only while the stored value is still 0.
                if (SharedPreferenceUtil.getloginsc(BaseApplication.getInstance())==0)
                    SharedPreferenceUtil.setlogingsc(BaseApplication.getInstance(),System.currentTimeMillis());
                SocketManager.getInstance().startHeartbeat();
                SocketManager.getInstance().registerDevice();
            } catch (InvalidProtocolBufferException e) {
                e.printStackTrace();
            }
        } else {
            // Any compress type other than 0 marks the payload as compressed here, while the
            // handshake branch decompresses only for type 1.
            boolean isCompression = (packetBean.getPayloadCompressType() == 0 ? false : true);
            PayLoadBean payLoadBean = new PayLoadBean(packetBean.getPayload(), SharedPreferenceUtil.getSecretString(BaseApplication.getInstance()), isCompression);

            // Command type 1 is a response parsed as CommonResponse, type 2 goes straight to
            // SocketManager by sequence id, and other types get only the cleanup below.
            switch (packetBean.getCommandType()) {
                case 1:
///////////////////回复服务器的请求 及对应服务器的回调
                    try {
                        CommonResponse commonResponse = CommonResponse.parseFrom(payLoadBean.getProtoByte());
                        // Result 401 forces a logout instead of dispatching the payload by command
                        // id.
                        if ((int) commonResponse.getResponse().getResult()!=401){
                            switchResponseCommand(payLoadBean);
                        }else {
                            LogUtil.e(JSON.toJSONString(commonResponse));
                            LoginEvent loginEvent = new LoginEvent();
                            loginEvent.setType(LoginEvent.TYPE.FORCE_LOGOUT);
                            EventBus.getDefault().post(loginEvent);
                        }

                    } catch (InvalidProtocolBufferException e) {
                        e.printStackTrace();
                    }
                    break;
                case 2:
                    SocketManager.getInstance().commonResponse(packetBean.getSequeceId());
                    break;
            }
        }
        // Runs after both branches, including caught parse failures, so the pending request with
        // this sequence id is dropped either way.
        SocketManager.getInstance().removeSendPacket(packetBean.getSequeceId());
    }

    /**
     * Dispatches on the command id inside the payload, and ids not listed are ignored. The
     * sequence id passed on is read from the packetBean field, which is the same object
     * channelRead hands to handlePayload.
     */
    public void switchResponseCommand(PayLoadBean payLoadBean) {
        switch (payLoadBean.getCommandId()) {
            case 0x101:
                //////////登录成功
                LogUtil.e("=======================RegisterDeviceOK===================================");
                SocketManager.getInstance().responseRegisterDevice(payLoadBean.getProtoByte());
                // A registration reply ends the connecting state, which exceptionCaught and
                // channelInactive also clear.
                SocketManager.getInstance().setConnecting(false);
                LogUtil.e("=======================RegisterDeviceOK===================================");
                break;
            case 0x106:
                LogUtil.e("=======================CheckVersion===================================");
                LoginManager.getInstance().responseCheckVersion(payLoadBean.getProtoByte(), packetBean.getSequeceId());
                LogUtil.e("=======================CheckVersion===================================");
                break;
            case 0xC09:
                LogUtil.e("=======================WhiteNoiseSound===================================");
                WhiteNoiseSoundManager.getInstance().responseWhiteNoiseSoundList(payLoadBean.getProtoByte(), packetBean.getSequeceId());
                LogUtil.e("=======================WhiteNoiseSound===================================");
                break;
            case 0x314:
                FeedbackManager.getInstance().response_feedback(payLoadBean.getProtoByte());
                break;
        }
    }
}
