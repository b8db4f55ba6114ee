/*
 * Carries one application command as a command id, a two-byte version and a protobuf body, and
 * converts between that form and the encrypted wire payload. The byte-array constructor decrypts
 * with AES-128-GCM using the nonce held by NettyService, decompresses if asked, then splits the
 * fixed header off the body. getEncryptionByte runs the reverse path: header plus body, optional
 * compression, then encryption with NettyService's secret and nonce.
 */
package com.galmevik.bean;

import com.galmevik.utils.AESUtil;
import com.galmevik.utils.ByteUtil;
import com.galmevik.utils.CompressionUtils;
import com.galmevik.socket.NettyService;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;

public class PayLoadBean {
    int commandId;
    short version;
    byte[] protoByte;

    public PayLoadBean(int commandId, byte[] protoByte) {
        this.commandId = commandId;
        this.protoByte = protoByte;
    }

    /**
     * 由服务器命令创建bean
     */
    public PayLoadBean(byte[] payLoadBytes,String secetString,int compressType) {
        // Decryption comes before decompression, mirroring getEncryptionByte, which compresses
        // before encrypting.
        byte[] payLoadByte = AESUtil.decryptionAES128GCM(payLoadBytes,
                secetString,
                NettyService.getInstance().getTransNonce());
        //是否压缩
        if(compressType != 0){
            payLoadByte = CompressionUtils.decompress(payLoadByte, compressType);
        }
        // The layout is 4 bytes of command id, 2 bytes of version, then the body; 10 decrypted
        // bytes give a 4-byte protoByte, and fewer than 6 bytes make the body copy throw.
        byte[] commandByte=Arrays.copyOfRange(payLoadByte,0,4);//int
        byte[] versionByte=Arrays.copyOfRange(payLoadByte,4,6);
        protoByte=Arrays.copyOfRange(payLoadByte,6,payLoadByte.length);
        // A wrapped ByteBuffer defaults to big-endian, so bytes 00 00 00 05 read as command id 5.
        commandId=ByteBuffer.wrap(commandByte).asIntBuffer().get();
        version=ByteBuffer.wrap(versionByte).asShortBuffer().get();
    }

    public int getCommandId() {
        return commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public byte[] getProtoByte() {
        return protoByte;
    }

    public void setProtoByte(byte[] protoByte) {
        this.protoByte = protoByte;
    }
    //commandId + type + protoByte, 按压缩类型压缩后再加密
    public synchronized byte[] getEncryptionByte(int compressType, short type){
        byte[] temp=null;
        //commandId
        byte [] commandByte=new byte[4];
        ByteBuffer byteBuffer= ByteBuffer.wrap(commandByte);
        // The int view takes the buffer's default big-endian order, so the order call below does
        // not change the bytes already written.
        byteBuffer.asIntBuffer().put(commandId);
        byteBuffer.rewind();
        byteBuffer.order(ByteOrder.BIG_ENDIAN);

        //version
        byte [] versionByte=new byte[2];
        ByteBuffer versionBuffer= ByteBuffer.wrap(versionByte);
        // The type argument, not the version field, fills the two version bytes.
        versionBuffer.asShortBuffer().put(type);
        versionBuffer.rewind();
        versionBuffer.order(ByteOrder.BIG_ENDIAN);

        temp= ByteUtil.concatAll(byteBuffer.array(),versionBuffer.array(),protoByte);

        //压缩
        if(compressType != 0){
            temp=CompressionUtils.compress(temp, compressType);
        }
        return AESUtil.encryptionAES128GCM(temp,
                NettyService.getInstance().getSecretStr(),
                NettyService.getInstance().getTransNonce());
    }
}
