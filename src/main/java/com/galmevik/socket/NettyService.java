/*
 * Keeps one process-wide TCP client. It opens a Netty connection, runs a key-agreement handshake,
 * and then queues encrypted, optionally compressed packets for a background writer thread. When
 * connect succeeds, it clears the shared send queue, starts WriteToServerRunnable and queues the
 * handshake packet. When the sequence-1 reply arrives, the reader handler calls responseHandshake,
 * which derives secretStr and reports success to the listener. sendPackage queues nothing until
 * secretStr is set, while commonResponse writes straight to the channel. The send queue, sequence
 * counter, nonce and secret are shared between caller threads, the event loop and the writer
 * thread.
 */
package com.galmevik.socket;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.galmevik.bean.PacketBean;
import com.galmevik.bean.PayLoadBean;
import com.galmevik.proto.CryptoType;
import com.galmevik.proto.HandshakeRequest;
import com.galmevik.proto.HandshakeResponse;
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

public class NettyService {
    private static final String TAG = "NettyService";
    private static final String HANDLER = "HANDLER";
    private static final int TIME_OUT = 5 * 1000;
    /**
     * volatile so that the double-checked lock in getInstance never hands out a partly constructed
     * instance.
     */
    private static volatile NettyService instance;
    private ChannelFuture mChannelFuture;
    private NioEventLoopGroup nioEventLoopGroup;
    private volatile ConnectStateListener mConnectStateListener;
    //传递的随机参数
    private volatile byte[] transNonce;
    /**
     * Base64 text of the derived shared secret with line breaks removed; while it is null or
     * empty, sendPackage queues nothing.
     */
    private volatile String secretStr;
    /**
     * Created on the first successful connection and cleared on each later one; the writer thread
     * only ever takes its head.
     */
    private volatile List<PacketBean> sendingQueueList;
    //不压缩=0, 压缩类型，0：none，1：zlib，2：snappy
    private int compressType = 2;
    /**
     * handshake resets this to 1 so that the handshake packet carries 1, which TcpReaderHandler
     * uses to spot the handshake reply; sendPackage increments before use, so ordinary packets
     * start at 2.
     */
    private volatile int sequence = 1;
    /**
     * True from the start of connect until the connect future completes; together with
     * connectingTime it throttles repeated connect calls.
     */
    private volatile boolean isConnecting = false;
    private volatile long connectingTime = 0L;

    private NettyService() {
    }

    //单例
    public static NettyService getInstance() {
        // The unlocked check avoids locking once the instance exists; the second check inside the
        // lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (NettyService.class) {
                if (instance == null) {
                    instance = new NettyService();
                }
            }
        }
        return instance;
    }

    /**
     * 连接
     *
     * @param host                服务器ip
     * @param port                服务器port
     * @param tcpReaderHandler    处理器
     * @param mConnectStateListener 连接状态监听
     */
    public void connect(String host,
                        int port,
                        final TcpReaderHandler tcpReaderHandler,
                        ConnectStateListener mConnectStateListener) {
        synchronized (this) {
            synchronized (this) {
                // Returns while an attempt is running, the channel is active, or the last attempt
                // began too recently; the bound is 3000 ms plus 0 to 6 ms drawn on each call, so
                // with a draw of 4 a call 3004 ms after the last attempt returns and one at 3005
                // ms proceeds.
                if (isConnecting || isConnected() || System.currentTimeMillis() - connectingTime <= (3000 + new Random().nextInt(7))) {
                    return;
                }
                isConnecting = true;
                // Closes the previous channel and shuts down its event loop group before a new
                // group replaces the field.
                disConnect();
                // The last connection's secret is no use on the next one: nothing is sent until
                // this connection's handshake sets a new one.
                secretStr = null;
                this.mConnectStateListener = mConnectStateListener;
                connectingTime = System.currentTimeMillis();
                Bootstrap bootstrap = new Bootstrap();
                // A fresh event loop group is made for each connection, and disConnect shuts it
                // down.
                nioEventLoopGroup = new NioEventLoopGroup();
                bootstrap.group(nioEventLoopGroup)
                        .channel(NioSocketChannel.class)
                        .option(ChannelOption.TCP_NODELAY, true)
                        .option(ChannelOption.SO_KEEPALIVE, true)
                        .option(ChannelOption.SO_REUSEADDR, true)
                        .option(ChannelOption.CONNECT_TIMEOUT_MILLIS, TIME_OUT)
                        .option(ChannelOption.SO_RCVBUF, 1024 * 1024)
                        .option(ChannelOption.SO_SNDBUF, 1024 * 1024)
                        .option(ChannelOption.RCVBUF_ALLOCATOR, new FixedRecvByteBufAllocator(1024 * 1024))
                        .handler(new ChannelInitializer() {
                            @Override
                            protected void initChannel(Channel channel) throws Exception {
                                ChannelPipeline pipeline = channel.pipeline();
                                // The decoder hands each inbound buffer on as a plain byte[] with
                                // no framing, so TcpReaderHandler must rebuild split or merged
                                // packets itself.
                                pipeline.addLast("decoder", new ByteArrayDecoder());
                                pipeline.addLast("encoder", new ByteArrayEncoder());
                                pipeline.addLast(HANDLER, tcpReaderHandler);
                            }
                        });
                mChannelFuture = bootstrap.connect(host, port);
                // Runs on the event loop once the attempt finishes, whether it succeeded or
                // failed.
                mChannelFuture.addListener(new ChannelFutureListener() {
                    @Override
                    public void operationComplete(ChannelFuture channelFuture) throws Exception {
                        // Cleared on both outcomes so that a later connect can try again once the
                        // time throttle allows it.
                        isConnecting = false;
                        if (channelFuture.isSuccess()) {
                            Log.e(TAG, "===================socket连接成功==================");
                            if (sendingQueueList == null) {
                                sendingQueueList = new CopyOnWriteArrayList<>();
                            }
                            // Drops packets left over from a previous connection before this
                            // connection's handshake is queued.
                            sendingQueueList.clear();
                            // The writer starts before handshake adds its packet, so the handshake
                            // packet is the head of the emptied queue and goes out first.
                            new Thread(new WriteToServerRunnable(channelFuture)).start();
                            handshake();
                        } else {
                            Log.e(TAG, "===================socket连接失败==================");
                            // Only reports the failure; no retry is made here.
                            NettyService.this.mConnectStateListener.connectFail();
                        }
                    }
                });

            }
        }
    }

    /**
     * Closing the channel makes it inactive, which also ends that connection's
     * WriteToServerRunnable loop; nulling mChannelFuture makes isConnected return false.
     */
    public synchronized void disConnect() {
        if (mChannelFuture != null && mChannelFuture.channel() != null) {
            mChannelFuture.channel().pipeline().fireChannelActive();
            mChannelFuture.channel().pipeline().fireChannelRegistered();
            //进入停用状态
            mChannelFuture.channel().pipeline().disconnect();
            //关闭线程组
            nioEventLoopGroup.shutdownGracefully();
            //关闭通道
            mChannelFuture.channel().close();
            mChannelFuture = null;
        }
    }

    private synchronized void writeToServer(byte[] bytes) {
        // When no channel is active, the bytes are dropped without any error.
        if (mChannelFuture != null && mChannelFuture.channel() != null && isConnected()) {
            mChannelFuture.channel().writeAndFlush(bytes);
            mChannelFuture.channel().closeFuture();
        }
    }

    public synchronized int sendPackage(byte[] bytes, int protobufId, short type) {
        // Wraps before incrementing, so the counter never overflows and the first id after a wrap
        // is 2, never the handshake's 1.
        if (sequence >= Integer.MAX_VALUE) {
            //循环
            sequence = 1;
        }
        sequence++;
        // The id is used up even when nothing is queued, so while disconnected or before the
        // handshake the caller gets an id that is never sent.
        if (!isConnected() || TextUtils.isEmpty(secretStr)) return sequence;

        //数据小于512字节时不压缩
        int packetCompressType = bytes.length < 512 ? 0 : compressType;
        //计算payLoad加密的内容
        PayLoadBean payLoad = new PayLoadBean(protobufId, bytes);
        //计算payLoad加密并添加到包队列
        PacketBean packageData = new PacketBean(sequence, (short) 1, (short) 0, (short) packetCompressType, payLoad.getEncryptionByte(packetCompressType, type));
        // Queued rather than written directly so that the writer thread's per-second limit
        // applies.
        sendingQueueList.add(packageData);
        //返回发送包的序列号
        return sequence;
    }

    /**
     * Reuses the caller's sequence id, always compresses with compressType whatever the size, and
     * writes directly, bypassing the queue and its rate limit; the returned value is the current
     * counter, not sequenceId.
     */
    public synchronized int commonResponse(int sequenceId, AbstractMessageLite abstractMessageLite, int protobufId, short type) {
        PayLoadBean payLoad = new PayLoadBean(protobufId, abstractMessageLite.toByteArray());
        PacketBean cpb = new PacketBean(sequenceId, (short) 1,
                (short) 4, (short) compressType,
                payLoad.getEncryptionByte(compressType, type));
        writeToServer(cpb.toPacketByte());
        return sequence;
    }

    public synchronized boolean isConnected() {
        return mChannelFuture != null && mChannelFuture.channel() != null && mChannelFuture.channel().isActive();
    }

    private synchronized void handshake() {
        // Every handshake is sent as sequence 1, and TcpReaderHandler routes the sequence-1 reply
        // back to responseHandshake.
        sequence = 1;
        SecureRandom secureRandom = new SecureRandom();
        int s = secureRandom.nextInt();
        byte[] clientKeyData = ECDHUtil.getExhangeKey();
        //生成随机数，加进握手包发给服务器
        byte[] nonce = new byte[13];
        secureRandom.nextBytes(nonce);
        //保存随机数的后12字节
        transNonce = Arrays.copyOfRange(nonce, 1, 13);
        byte[] encryptedByte = RSAUtil.encryptRSA(clientKeyData);
        //sign = sha1(base64(RSA(client_pubkey)) + s)
        String sign = SHA1Util.getSignature(Base64.encodeToString(encryptedByte, Base64.DEFAULT).replaceAll("\r|\n", "") + s);
        byte[] handshakeData = HandshakeRequest.newBuilder()
                .setExhangeKey(ByteString.copyFrom(encryptedByte))
                .setExhangeKeyCompress(false)
                .setNonce(s)
                .setSignature(sign)
                .setExhangeKeyCryptoType(CryptoType.ct_rsa)
                .setTransNonceData(ByteString.copyFrom(nonce))
                .build()
                .toByteArray();
        // Unlike sendPackage, the handshake body is compressed whatever its size; any other
        // compressType leaves it as is.
        if (compressType == 1) {
            handshakeData = CompressionUtils.compressZlib(handshakeData);
        } else if (compressType == 2) {
            handshakeData = CompressionUtils.compressSnappy(handshakeData);
        }
        //计算包队列
        PacketBean op = new PacketBean(sequence, (short) 1,
                (short) 0, (short) compressType, handshakeData);
        sendingQueueList.add(op);
    }

    /**
     * Undoes the compression named in the header, parses the reply, RSA-decrypts the server's
     * exchange key and derives the shared secret through ECDHUtil; a malformed protobuf is only
     * logged, leaving secretStr null and never calling connectSuccess.
     */
    public synchronized void responseHandshake(PacketBean packetBean) {
        try {
            byte[] payload = packetBean.getPayload();
            if (packetBean.getPayloadCompressType() == 1) {
                payload = CompressionUtils.decompressZlib(payload);
            } else if (packetBean.getPayloadCompressType() == 2) {
                payload = CompressionUtils.decompressSnappy(payload);
            }
            HandshakeResponse hr = HandshakeResponse.parseFrom(payload);
            byte[] server_pubkey = hr.getExhangeKey().toByteArray();
            byte[] decryptedByte = RSAUtil.decryptRSA(server_pubkey);
            byte[] secretByte = ECDHUtil.generateSecret(decryptedByte);
            secretStr = Base64.encodeToString(secretByte, Base64.DEFAULT).replaceAll("\r|\n", "");
            Log.e(TAG, "======================SecretStr===================================");
            Log.e(TAG, "======================SecretStr====================================");
            // Called only after secretStr is set, so the listener can start sending at once.
            mConnectStateListener.connectSuccess();
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
    }

    public byte[] getTransNonce() {
        return transNonce;
    }

    public String getSecretStr() {
        return secretStr;
    }

    public long getConnectingTime() {
        return connectingTime;
    }

    /**
     * Polls the shared queue without pausing and sends at most 10 packets in each window of just
     * over a second, for as long as the channel it was created with stays active.
     */
    private class WriteToServerRunnable implements Runnable {
        private ChannelFuture channelFuture;
        private int times = 0;//每秒只能发10个
        private long beforTime = 0L;

        public WriteToServerRunnable(ChannelFuture channelFuture) {
            this.channelFuture = channelFuture;
        }

        @Override
        public void run() {
            while (channelFuture != null && channelFuture.channel() != null && channelFuture.channel().isActive()) {
                if (sendingQueueList.size() > 0 && times < 10) {
                    // Only the head is read, so packets go out in the order they were queued.
                    PacketBean sendPacket = sendingQueueList.get(0);
                    writeToServer(sendPacket.toPacketByte());
                    sendingQueueList.remove(sendPacket);
                    times++;
                }
                // beforTime starts at 0, so the first pass opens a window at once; after 10 sends,
                // nothing more is sent until more than 1000 ms have passed since beforTime.
                if (System.currentTimeMillis() - beforTime > 1000) {
                    //重置
                    beforTime = System.currentTimeMillis();
                    times = 0;
                }
            }
        }
    }

    /**
     * connectSuccess comes from responseHandshake once the secret exists; connectFail comes from
     * the connect future when the attempt fails.
     */
    public interface ConnectStateListener {
        void connectSuccess();

        void connectFail();
    }

}
