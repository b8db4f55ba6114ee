/*
 * Holds one message of a binary framing format: an 18-byte big-endian header (sequence id,
 * version, command type, compression type, payload length, CRC32) followed by the payload. The
 * byte-array constructor parses received bytes and splits off any bytes past the declared payload,
 * which getNextPacketByte then returns. The field constructors build an outgoing packet, and
 * toPacketByte serializes it with a freshly computed length and checksum. Getters and setters
 * expose the fields with no checks.
 */
package com.galmevik.bean;

import com.galmevik.utils.ByteUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.zip.CRC32;

public class PacketBean {

    /**
     * Header fields are laid out in declaration order, at byte offsets 0, 4, 6, 8, 10 and 14.
     */
    int sequeceId;//4字节
    short versionNumber;//2字节
    short commandType;//命令类型为2字节
    short payloadCompressType;//payload 压缩类型，2字节
    int payloadLength;//4字节
    int crc32byte;//4字节
    byte[] payload;
    /**
     * Holds the bytes that follow the declared payload in a parsed array; it is set only when
     * hasNext is true and stays null otherwise.
     */
    byte[] nextPacketByte;
    boolean hasNext;
    /**
     * The raw array given to the parsing constructor, kept as passed; the field constructors leave
     * it null.
     */
    byte[] packetByte;
    /**
     * The field constructors set this, to the current time by default; the parsing constructor
     * leaves it at 0.
     */
    private long time;
    boolean isNotAll;//当前包是否不完整，长度不够时必不完整。

    /**
     * payloadLength and crc32byte stay 0 here because toPacketByte computes the length and
     * checksum itself.
     */
    public PacketBean(int sequeceId, short versionNumber, short commandType, short payloadCompressType, byte[] payload, long time) {
        this.sequeceId = sequeceId;
        this.versionNumber = versionNumber;
        this.commandType = commandType;
        this.payloadCompressType = payloadCompressType;
        this.payload = payload;
        this.time = time;
    }

    public PacketBean(int sequeceId, short versionNumber, short commandType, short payloadCompressType, byte[] payload) {
        this(sequeceId, versionNumber, commandType, payloadCompressType, payload, System.currentTimeMillis());
    }

    /**
     * Each header field is decoded in ByteBuffer's default big-endian order; the CRC is stored but
     * not compared with anything here.
     */
    public PacketBean(byte[] packet) {
        // 数据头
        this.packetByte = packet;
        // Input shorter than the header can't be decoded, so all its bytes become the payload, the
        // header fields stay 0 and the packet is marked incomplete.
        if (packet.length < 18) {
            this.payload = Arrays.copyOfRange(packet, 0, packet.length);
            isNotAll = true;
            return;
        }
        this.sequeceId = ByteBuffer.wrap(Arrays.copyOfRange(packet, 0, 4)).asIntBuffer().get();
        this.versionNumber = ByteBuffer.wrap(Arrays.copyOfRange(packet, 4, 6)).asShortBuffer().get();
        this.commandType = ByteBuffer.wrap(Arrays.copyOfRange(packet, 6, 8)).asShortBuffer().get();
        this.payloadCompressType = ByteBuffer.wrap(Arrays.copyOfRange(packet, 8, 10)).asShortBuffer().get();
        this.payloadLength = ByteBuffer.wrap(Arrays.copyOfRange(packet, 10, 14)).asIntBuffer().get();
        this.crc32byte = ByteBuffer.wrap(Arrays.copyOfRange(packet, 14, 18)).asIntBuffer().get();
        this.payload = Arrays.copyOfRange(packet, 18, packet.length);
        // Example: a 20-byte array declaring length 8 has only 2 payload bytes, so it is
        // incomplete and hasNext stays false.
        if (payloadLength > payload.length) {
            isNotAll = true;
        } else {
            isNotAll = false;
        }
        // Example: a 30-byte array declaring length 8 keeps bytes 18 to 25 as payload and the last
        // 4 as nextPacketByte. A negative declared length also lands here and makes copyOfRange
        // throw IllegalArgumentException, because the end index falls below 18.
        if (payloadLength < this.payload.length) {
            this.payload = Arrays.copyOfRange(packet, 18, 18 + this.payloadLength);
            this.nextPacketByte = Arrays.copyOfRange(packet, 18 + this.payloadLength, packet.length);
            hasNext = true;
        } else {
            hasNext = false;
        }
    }

    /**
     * Each field goes through its own 2- or 4-byte buffer, and the parts are joined in header
     * order. A null payload throws NullPointerException at the length step.
     */
    public synchronized byte[] toPacketByte() {
        ByteBuffer sequeceIdBuffer = ByteBuffer.wrap(new byte[4]);
        sequeceIdBuffer.asIntBuffer().put(sequeceId);
        ((Buffer) sequeceIdBuffer).rewind();
        sequeceIdBuffer.order(ByteOrder.BIG_ENDIAN);

        ByteBuffer versionNumberBuffer = ByteBuffer.wrap(new byte[2]);
        versionNumberBuffer.asShortBuffer().put(versionNumber);
        ((Buffer) versionNumberBuffer).rewind();
        versionNumberBuffer.order(ByteOrder.BIG_ENDIAN);

        ByteBuffer commandTypeBuffer = ByteBuffer.wrap(new byte[2]);
        commandTypeBuffer.asShortBuffer().put(commandType);
        ((Buffer) commandTypeBuffer).rewind();
        commandTypeBuffer.order(ByteOrder.BIG_ENDIAN);


        ByteBuffer payloadCompressTypeBuffer = ByteBuffer.wrap(new byte[2]);
        payloadCompressTypeBuffer.asShortBuffer().put(payloadCompressType);
        ((Buffer) payloadCompressTypeBuffer).rewind();
        payloadCompressTypeBuffer.order(ByteOrder.BIG_ENDIAN);

        ByteBuffer payloadlengthBuffer = ByteBuffer.wrap(new byte[4]);
        // The length written is the payload's actual size, not the payloadLength field, so
        // setPayloadLength has no effect on the output.
        payloadlengthBuffer.asIntBuffer().put(payload.length);
        ((Buffer) payloadlengthBuffer).rewind();
        payloadlengthBuffer.order(ByteOrder.BIG_ENDIAN);

        // The checksum covers only the 14 header bytes before it, so changing the payload bytes
        // without changing their length leaves it the same.
        CRC32 crc32 = new CRC32();
        crc32.update(ByteUtil.concatAll(sequeceIdBuffer.array(), versionNumberBuffer.array(), commandTypeBuffer.array(), payloadCompressTypeBuffer.array(), payloadlengthBuffer.array()));

        ByteBuffer crc32Buffer = ByteBuffer.wrap(new byte[4]);
        // CRC32.getValue returns an unsigned 32-bit value in a long; the int cast keeps its low 32
        // bits unchanged.
        crc32Buffer.asIntBuffer().put((int) crc32.getValue());
        ((Buffer) crc32Buffer).rewind();
        crc32Buffer.order(ByteOrder.BIG_ENDIAN);

        return ByteUtil.concatAll(sequeceIdBuffer.array(), versionNumberBuffer.array(), commandTypeBuffer.array(), payloadCompressTypeBuffer.array(), payloadlengthBuffer.array(), crc32Buffer.array(), payload);
    }


    public int getSequenceId() {
        return sequeceId;
    }

    public void setSequeceId(int sequeceId) {
        this.sequeceId = sequeceId;
    }

    /**
     * Short fields come back widened to int, so a negative short stays negative.
     */
    public int getCommandType() {
        return commandType;
    }


    public void setCommandType(short command_type) {
        this.commandType = command_type;
    }

    public int getPayloadLength() {
        return payloadLength;
    }

    public void setPayloadLength(int payloadLength) {
        this.payloadLength = payloadLength;
    }

    public int getCrc32byte() {
        return crc32byte;
    }

    public void setCrc32byte(int crc32Code) {
        this.crc32byte = crc32Code;
    }

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public byte[] getNextPacketByte() {
        return nextPacketByte;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setPacketByte(byte[] packetByte) {
        this.packetByte = packetByte;
    }

    public void setNextPacketByte(byte[] nextPacketByte) {
        this.nextPacketByte = nextPacketByte;
    }

    public byte[] getPacketByte() {
        return packetByte;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public void setVersionNumber(short versionNumber) {
        this.versionNumber = versionNumber;
    }

    public int getPayloadCompressType() {
        return payloadCompressType;
    }

    public void setPayloadCompressType(short payloadCompressType) {
        this.payloadCompressType = payloadCompressType;
    }

    public boolean isNotAll() {
        return isNotAll;
    }
}
