/*
 * Common base with a numeric code, a message and a sequence number; each is a plain mutable field
 * with a getter and setter.
 */
package com.midato.asmr.event;

public class BaseEvent {
    /**
     * Stays 0 until setCode is called, even though the setter's parameter is named errorCode.
     */
    private long code;
    private String msg;
    private int sequece;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSequece() {
        return sequece;
    }

    public void setSequece(int sequece) {
        this.sequece = sequece;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long errorCode) {
        this.code = errorCode;
    }
}
