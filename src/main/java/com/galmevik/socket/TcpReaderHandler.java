/*
 * Turns raw byte arrays read from the channel into complete PacketBean frames. It keeps an
 * incomplete frame across reads and splits reads that hold several frames. Sequence-1 frames go to
 * NettyService.responseHandshake, and every other complete frame goes to the subclass's
 * handlePacket. Channel events are forwarded to the abstract no-argument hooks.
 */
package com.galmevik.socket;

import android.util.Log;

import com.galmevik.bean.PacketBean;
import com.galmevik.utils.ByteUtil;

import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelInboundHandlerAdapter;

public abstract class TcpReaderHandler extends ChannelInboundHandlerAdapter {
    private final String TAG = "TcpReaderHandler";
    //接收到的服务器数据
    private byte[] cacheByte = new byte[0];
    //分包处理
    private PacketBean packetBean;

    @Override
    public void channelActive(ChannelHandlerContext ctx) throws Exception {
        super.channelActive(ctx);
        Log.e(TAG, "===============TcpReaderHandler收到服务器连接成功===============");
        channelActive();
    }


    @Override
    public void exceptionCaught(ChannelHandlerContext ctx, Throwable cause) throws Exception {
        super.exceptionCaught(ctx, cause);
        cause.printStackTrace();
        Log.e(TAG, "====================exceptionCaught======================");
        Log.e(TAG, String.valueOf(cause.getMessage()));
        Log.e(TAG, cause.toString());
        exceptionCaught();
    }

    @Override
    public void channelInactive(ChannelHandlerContext ctx) throws Exception {
        super.channelInactive(ctx);
        Log.e(TAG, "====================channelInactive======================");
        channelInactive();
    }

    @Override
    public void channelRead(ChannelHandlerContext ctx, Object msg) throws Exception {
        if (!(msg instanceof byte[])) {
            return;
        }
        // Holds only the latest read; any partial frame is carried in packetBean instead.
        cacheByte = (byte[]) msg;

        Log.e(TAG, "==============接收到服务器的数据=================");
        Log.e(TAG, ByteUtil.bytes2HexString(cacheByte));
        Log.e(TAG, "==============接收到服务器的数据=================");
        //分包处理
        if (packetBean != null && packetBean.isNotAll()) {
            // An incomplete previous frame is joined with this read and parsed again, so a frame
            // split into 60 and 40 bytes is whole after the second read.
            packetBean = new PacketBean(ByteUtil.concatAll(packetBean.getPacketByte(), cacheByte));
        } else {
            packetBean = new PacketBean(cacheByte);
        }
        checkPacketComplete(packetBean);
        //处理粘包
        while (packetBean.isHasNext()) {
            packetBean = new PacketBean(packetBean.getNextPacketByte());
            checkPacketComplete(packetBean);
        }
    }

    private void checkPacketComplete(PacketBean packetBean) {
        // An incomplete frame is left in place to be finished by the next read.
        if (packetBean.isNotAll()) {
            return;
        }
        //序列号为1的是握手响应
        if (packetBean.getSequenceId() == 1) {
            //处理完成后，才能进行加密什么的
            NettyService.getInstance().responseHandshake(packetBean);
        } else {
            handlePacket(packetBean);
        }
    }

    public abstract void channelActive();

    public abstract void channelInactive();

    public abstract void exceptionCaught();

    public abstract void handlePacket(PacketBean packetBean);

}
