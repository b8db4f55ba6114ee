/*
 * greenDAO entity storing a command id with its raw payload bytes, keyed by a nullable Long id
 * that the database assigns when the entity is inserted without one.
 */
package com.midato.asmr.bean.queue;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

@Entity
public class SendMessageFailBean {
    /**
     * A null id on insert leaves the key slot unbound, so SQLite picks the row id and the DAO
     * writes it back.
     */
    @Id
    private Long id;
    private int commandId;
    /**
     * Stored as a nullable BLOB column.
     */
    private byte[] payLoadByte;

    public SendMessageFailBean(Long id, int commandId, byte[] payLoadByte) {
        this.id = id;
        this.commandId = commandId;
        this.payLoadByte = payLoadByte;
    }

    public SendMessageFailBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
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
}
