/*
 * Pairs a result code with a TYPE naming which user-info area was edited.
 */
package com.midato.asmr.event;

public class EditUserInfoEvent {
    public long getCode() {
        return code;
    }

    public enum TYPE{
        Avatar,REGIN,USER_NAME,SEX,BIRTHDAY,USER_INFO
    }

    public EditUserInfoEvent(long code, TYPE type){
        this.code = code;
        this.type = type;
    }

    private TYPE type;

    /**
     * Public and writable, unlike type, which is fixed at construction.
     */
    public long code;

    public TYPE getType() {
        return type;
    }



}
