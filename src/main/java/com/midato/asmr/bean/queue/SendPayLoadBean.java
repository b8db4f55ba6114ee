/*
 * greenDAO entity that stores a command id, raw payload bytes, a time value and an int type
 * alongside its key; SendPayLoadBeanDao maps each field to one column.
 */
package com.midato.asmr.bean.queue;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * A request sent while logged in, keyed by its sequence until its reply confirms it.
 */
@Entity
public class SendPayLoadBean {
    /**
     * A primitive key is always bound, so the caller's sequence, not a database-generated id,
     * becomes the row key; insertOrReplace with a sequence already stored replaces that row.
     */
    @Id
    private long sequence;
    private int commandId;
    /**
     * May be null; stored in a nullable BLOB column.
     */
    private byte[] payLoadByte;
    /**
     * Saved to a NOT NULL column, so a bean whose time was never set stores 0.
     */
    private long time;
    private int type;

    public SendPayLoadBean(long sequence, int commandId, byte[] payLoadByte, long time, int type) {
        this.sequence = sequence;
        this.commandId = commandId;
        this.payLoadByte = payLoadByte;
        this.time = time;
        this.type = type;
    }

    public SendPayLoadBean() {
    }

    public long getSequence() {
        return this.sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }

    public int getCommandId() {
        return this.commandId;
    }

    public void setCommandId(int commandId) {
        this.commandId = commandId;
    }

    public byte[] getPayLoadByte() {
        return this.payLoadByte;
    }

    public void setPayLoadByte(byte[] payLoadByte) {
        this.payLoadByte = payLoadByte;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
