/*
 * Keeps one process-wide TCP connection to the server with Netty and moves request packets through
 * a send queue, a rate-limited writer thread and a timeout watcher. init stores the address and
 * connects. On success, connect creates the two shared lists if needed, starts the writer and
 * timeout threads for that channel, and queues a handshake packet that resets the sequence
 * counter; on failure it retries after a random delay. sendPackage encrypts a protobuf message
 * into a PacketBean and queues it. The writer moves it to the already-sent list, and the watcher
 * posts a TimeOutEvent for packets older than five seconds unless removeAlreadySendPacket drops
 * them first.
 */
package com.midato.asmr.net.socket;

import android.util.Base64;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.LogUtil;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.event.TimeOutEvent;
import com.midato.asmr.net.PacketBean;
import com.midato.asmr.net.PayLoadBean;
import com.galmevik.proto.CryptoType;
import com.galmevik.proto.HandshakeRequest;
import com.galmevik.utils.CompressionUtils;
import com.galmevik.utils.ECDHUtil;
import com.galmevik.utils.RSAUtil;
import com.galmevik.utils.SHA1Util;

import io.netty.bootstrap.Bootstrap;
import io.netty.channel.Channel;
import io.netty.channel.ChannelFuture;
import io.netty.channel.ChannelFutureListener;
import io.netty.channel.ChannelInitializer;
import io.netty.channel.ChannelOption;
import io.netty.channel.ChannelPipeline;
import io.netty.channel.FixedRecvByteBufAllocator;
import io.netty.channel.nio.NioEventLoopGroup;
import io.netty.channel.socket.nio.NioSocketChannel;
import io.netty.handler.codec.bytes.ByteArrayDecoder;
import io.netty.handler.codec.bytes.ByteArrayEncoder;

import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有的包体均为commandId version payload 协议
 */
public class NettyService {

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private volatile static NettyService instance;
    private String HOST;
    private int PORT;
    /**
     * Used as Netty's connect timeout, in milliseconds.
     */
    private int TIME_OUT = 5000;//超时,毫秒
    private ChannelFuture channelFuture;
    private NioEventLoopGroup nioEventLoopGroup;
    /**
     * Incremented before each queued request and reset to 1 by handshake, so the handshake packet
     * is 1 and the first request after it is 2.
     */
    private volatile int sequece = 1;
    private boolean isCompress = true;
    /**
     * Packets already written and awaiting a reply; CopyOnWriteArrayList lets the writer, the
     * timeout thread and the lookups iterate and modify it concurrently.
     */
    private volatile List<PacketBean> alreadySendPacketBeanList;
    /**
     * FIFO queue of packets not yet written; only the writer thread takes from it.
     */
    private volatile List<PacketBean> sendPacketBeanList;
    /**
     * Set to the start time of each connect attempt, including retries.
     */
    public static long connectingTime;
    public static int exceptionTimes = 0;

    public static NettyService getInstance() {
        if (instance == null) {
            synchronized (NettyService.class) {
                if (instance == null) {
                    instance = new NettyService();
                }
            }
        }
        return instance;
    }

    private NettyService() {

    }

    /**
     * Stores the address that every automatic retry reuses, then starts the first connect attempt.
     */
    public synchronized void init(String host, int port) {
        this.HOST = host;
        this.PORT = port;
        connect();
    }

    /**
     * 连接服务器
     */
    private synchronized void connect() {
        connectingTime = System.currentTimeMillis();
        Bootstrap bootstrap = new Bootstrap();
        // Every attempt, including scheduled retries, builds a new event loop group, so the
        // previous one is shut down first.
        if (nioEventLoopGroup != null && !nioEventLoopGroup.isShutdown()) {
            nioEventLoopGroup.shutdownGracefully();
        }
        nioEventLoopGroup = new NioEventLoopGroup();
        bootstrap.group(nioEventLoopGroup)
                .channel(NioSocketChannel.class)
                .option(ChannelOption.TCP_NODELAY, true)
                .option(ChannelOption.SO_KEEPALIVE, true)//保活tcp连接
                .option(ChannelOption.SO_REUSEADDR, true)
                .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, TIME_OUT)
                .option(ChannelOption.SO_RCVBUF, 1024 * 1024)
                .option(ChannelOption.SO_SNDBUF, 1024 * 1024)
                .option(ChannelOption.RCVBUF_ALLOCATOR,new FixedRecvByteBufAllocator(1024 * 1024))
                .handler(new ChannelInitializer() {
                    @Override
                    protected void initChannel(Channel channel) throws Exception {
                        ChannelPipeline pipeline = channel.pipeline();
                        // Inbound bytes reach TcpReaderHandler as byte[], and the byte[] passed to
                        // writeAndFlush in writeToServer is turned into a buffer on the way out.
                        pipeline.addLast("decoder", new ByteArrayDecoder());
                        pipeline.addLast("encoder", new ByteArrayEncoder());
                        pipeline.addLast(TcpReaderHandler.class.getName(), new TcpReaderHandler());
                    }
                }
        );
        channelFuture = bootstrap.connect(HOST, PORT);
        channelFuture.addListener(new ChannelFutureListener() {
            @Override
            public void operationComplete(ChannelFuture channelFuture) throws Exception {
                if (channelFuture.isSuccess()) {
                    LogUtil.e("===================socket连接成功==================");
                    // The lists are created once and kept across reconnects, so packets queued or
                    // awaiting replies before a drop are still there on the new connection.
                    if (sendPacketBeanList == null) {
                        sendPacketBeanList = new CopyOnWriteArrayList<>();
                    }
                    // Each successful connect starts new writer and timeout threads bound to this
                    // channel; they stop on their own once it is no longer active.
                    new Thread(new WriteToServerRunnable(channelFuture)).start();
                    if (alreadySendPacketBeanList == null) {
                        alreadySendPacketBeanList = new CopyOnWriteArrayList<>();
                    }
                    new Thread(new CheckTimeOutRunnable(channelFuture)).start();
                    // Runs after both lists exist, since handshake adds to sendPacketBeanList.
                    handshake();
                } else {
                    // The retry runs on the failed attempt's event loop, and nextInt(10) gives a
                    // delay of 0 to 9 whole seconds.
                    channelFuture.channel().eventLoop().schedule(new Runnable() {
                        @Override
                        public void run() {
                            connect();
                        }
                    }, new Random().nextInt(10), TimeUnit.SECONDS); // 随机延迟后重连
                    LogUtil.e("===================socket连接失败==================");
                }
            }
        });
    }

    public synchronized void disConnect() {
        if (channelFuture != null && channelFuture.channel() != null) {
            // The reader handler is removed first so nothing arriving during shutdown is
            // processed; nulling channelFuture then makes isConnected return false and sendPackage
            // return -1.
            channelFuture.channel().pipeline().remove(TcpReaderHandler.class.getName());
            channelFuture.channel().eventLoop().shutdownGracefully();
            channelFuture.channel().close();
            channelFuture = null;
        }
    }

    private synchronized void writeToServer(byte[] request) {
        if (channelFuture != null && channelFuture.channel() != null) {
            // When the channel is inactive the write is skipped silently, and the writer thread
            // still moves the packet to the already-sent list.
            if (isConnected()) {
                channelFuture.channel().writeAndFlush(request);
                channelFuture.channel().closeFuture();
            }
        }
    }

    /**
     * 发送数据到服务器
     */
    public synchronized int sendPackage(AbstractMessageLite messageLite, int commandId) {
        // Returns -1 before touching the counter, so a rejected call uses up no sequence number.
        if (!isConnected()) {//断开不发送
            return -1;
        }
        // The incremented value becomes the packet's id and the return value, which callers can
        // match against TimeOutEvent sequences and the already-sent list.
        sequece++;
        PayLoadBean payLoadBean = new PayLoadBean(commandId, messageLite.toByteArray());
        short compressed = 0;
        if (isCompress) {
            compressed = 1;
        }
        // Compression and encryption happen here on the calling thread; the writer thread only
        // turns the finished packet into bytes with toPacketByte.
        PacketBean packetBean = new PacketBean(sequece,
                (short) 1,
                (short) 0,
                compressed,
                payLoadBean.getEncryptionByte(SharedPreferenceUtil.getSecretString(BaseApplication.getInstance()),
                        isCompress),
                System.currentTimeMillis());
        // A packet with commandId 983041 is built and uses up a sequence number, but it is not
        // queued, so this method never sends it.
        if (sendPacketBeanList != null&&commandId!=983041) {
            sendPacketBeanList.add(packetBean);
        }
        return sequece;
    }

    /**
     * Replies under a sequence number supplied by the caller and writes at once, skipping the
     * queue, the rate limit and timeout tracking; it returns the service's own counter, not the
     * sequence passed in.
     */
    public synchronized int commonResponse(int sequece,AbstractMessageLite messageLite, int commandId) {
        PayLoadBean payLoadBean = new PayLoadBean(commandId, messageLite.toByteArray());
        short compressed = 0;
        if (isCompress) {
            compressed = 1;
        }
        PacketBean packetBean = new PacketBean(sequece,
                (short) 1,
                (short) 4,
                compressed,
                payLoadBean.getEncryptionByte(SharedPreferenceUtil.getSecretString(BaseApplication.getInstance()),
                        isCompress),
                System.currentTimeMillis());
        writeToServer(packetBean.toPacketByte());
        return this.sequece;
    }

    public synchronized boolean isConnected() {
        if (channelFuture != null && channelFuture.channel() != null) {
            return channelFuture.channel().isActive();
        }
        return false;
    }

    private class WriteToServerRunnable implements Runnable {
        private ChannelFuture channelFuture;
        private int times = 0;
        private long beforTime = 0;

        public WriteToServerRunnable(ChannelFuture channelFuture) {
            this.channelFuture = channelFuture;
        }

        @Override
        public void run() {
            // Loops without sleeping while this channel is active; closing the channel ends the
            // thread.
            while (channelFuture != null && channelFuture.channel() != null && channelFuture.channel().isActive()) {
                if (sendPacketBeanList.size() > 0) {
                    // times counts writes in the current window, and values 0 through 10 allow 11
                    // writes; for example, 15 queued packets go out as 11, then the other 4 after
                    // the window resets about a second later.
                    if (times <= 10) {//每秒最多发送11次
                        PacketBean packetBean = sendPacketBeanList.get(0);
                        writeToServer(packetBean.toPacketByte());
                        // Added to the already-sent list before leaving the queue, so the timeout
                        // watcher starts tracking it right after the write.
                        alreadySendPacketBeanList.add(packetBean);
                        sendPacketBeanList.remove(packetBean);
                        times += 1;
                    }
                }
                // beforTime starts at 0, so the first pass opens a window at once; later windows
                // reset once more than 1000 ms have passed.
                if (System.currentTimeMillis() - beforTime > 1000) {
                    beforTime = System.currentTimeMillis();
                    times = 0;
                }
            }
        }
    }




    private class CheckTimeOutRunnable implements Runnable {
        private ChannelFuture channelFuture;
        private List<PacketBean> tempPacketBeanList;

        public CheckTimeOutRunnable(ChannelFuture channelFuture) {
            this.channelFuture = channelFuture;
            tempPacketBeanList = new CopyOnWriteArrayList<>();
        }

        @Override
        public void run() {
            while (channelFuture != null && channelFuture.channel() != null && channelFuture.channel().isActive()) {
                if (alreadySendPacketBeanList.size() > 0) {
                    // Expired packets are gathered first and removed together by removeAll after
                    // the scan.
                    tempPacketBeanList.clear();
                    for (PacketBean packetBean : alreadySendPacketBeanList) {
                        // Compares each packet's getTime with the current time against 5000 ms; an
                        // expired packet is removed in the same pass, so it raises only one event.
                        if (System.currentTimeMillis() - packetBean.getTime() > 5000) {
                            LogUtil.e("超时了");
                            //超过5秒未收到服务器返回则发出超时事件
                            TimeOutEvent timeOutEvent = new TimeOutEvent();
                            timeOutEvent.setSequece(packetBean.getSequeceId());
                            EventBus.getDefault().post(timeOutEvent);

                            tempPacketBeanList.add(packetBean);
                        }
                    }
                    if (tempPacketBeanList.size() > 0) {
                        alreadySendPacketBeanList.removeAll(tempPacketBeanList);
                    }
                }
            }
        }
    }

    /**
     * 与服务器握手
     *
     */
    private synchronized void handshake() {
        // Restarts numbering on every successful connect, so the handshake packet carries sequence
        // 1.
        sequece = 1;
        SecureRandom RNG = new SecureRandom();
        int nonce = RNG.nextInt();//随机数, 参与签名
        byte[] ecdh_key = ECDHUtil.getExhangeKey();//获取ECDH交换密钥
        byte[] ecdh = new byte[13];
        RNG.nextBytes(ecdh);
        // Of the 13 random bytes, indices 1 to 12 (12 bytes) are stored locally as the transport
        // nonce, while all 13 are sent as transNonceData.
        byte[] transNonce = Arrays.copyOfRange(ecdh, 1, 13);
        SharedPreferenceUtil.setTransNonce(BaseApplication.getInstance(), transNonce);

        byte[] rsa_ecdh_key = RSAUtil.encryptRSA(ecdh_key);

        // The signed string is the Base64 of the RSA-encrypted key followed by the nonce in
        // decimal; Base64.DEFAULT inserts line breaks, so replaceAll strips them first.
        String signKey = Base64.encodeToString(rsa_ecdh_key, Base64.DEFAULT).replaceAll("\r|\n", "") + nonce;
        String signString = SHA1Util.getSignature(signKey);
        byte[] bytes= HandshakeRequest.newBuilder()
                .setExhangeKey(ByteString.copyFrom(rsa_ecdh_key))
                .setExhangeKeyCompress(false)
                .setNonce(nonce)
                .setSignature(signString)
                .setExhangeKeyCryptoType(CryptoType.ct_rsa)
                .setTransNonceData(ByteString.copyFrom(ecdh))
                .build().toByteArray();
        //压缩
        short compressed = 0;
        // Unlike sendPackage, the handshake body is only compressed, not wrapped in a PayLoadBean
        // or encrypted.
        if (isCompress) {
            bytes = CompressionUtils.compress(bytes);
            compressed = 1;
        }
        PacketBean packetBean = new PacketBean(sequece,
                (short) 1,
                (short) 0,
                compressed,
                bytes,
                System.currentTimeMillis());
       // Queued like any request, so it goes through the writer thread and timeout tracking.
       sendPacketBeanList.add(packetBean);
    }

    /**
     * 根据sequence获取已发送队列里的packageBean
     */
    public PacketBean getAlreadySendPacket(int sequece) {

        PacketBean tempBean = null;
        // Linear scan that keeps the last match, so with duplicate sequences the latest entry
        // wins; returns null when none matches.
        for (PacketBean packetBean : alreadySendPacketBeanList) {
            if (packetBean.getSequeceId() == sequece) {
                tempBean = packetBean;
            }
        }
        if (tempBean != null) {
            return tempBean;
        }
        return null;
    }

    /**
     * 根据sequence移除已发送队列里的packageBean
     */
    public void removeAlreadySendPacket(int sequece) {
        // Removes at most one entry, the last one with the given sequence; with no match the list
        // is unchanged.
        PacketBean tempBean = null;
        for (PacketBean packetBean : alreadySendPacketBeanList) {
            if (packetBean.getSequeceId() == sequece) {
                tempBean = packetBean;
            }
        }
        if (tempBean != null) {
            alreadySendPacketBeanList.remove(tempBean);
        }
    }

}
