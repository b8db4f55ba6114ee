package com.midato.asmr.event;

import com.midato.asmr.net.Update;

/**
 * Login, SMS, token, push registration, version check and forced logout results.
 */
public class LoginEvent extends BaseEvent {

    /**
     * Which of the fields below carry data depends on the type set.
     */
    public enum TYPE {
        LOGIN_SUCCESS,
        LOGIN_FAIL,
        //账号已注销
        LOGIN_OFF,
        REFRESH_TOKEN_SUCCESS,
        SEND_SMS_SUCCESS,
        SEND_SMS_FAIL,
        LOGIN_OUT_SUCCESS,
        REGIST_PUSH_SUCCESS,
        REGIST_PUSH_FAIL,
        //检查更新
        UPDATE,
        FORCE_LOGOUT,
        ONE_CLICK_LOG_SUCCESS,
        ONE_CLICK_LOG_FAIL
    }

    /**
     * Null until setType; a switch on a null enum throws NullPointerException.
     */
    private TYPE type;
    private Update update;
    /** On a refused login: the account's blocked time, its avatar; on SMS: the redirect. */
    private long datatime;
    private String head_url;
    private String redirect_url;

    public TYPE getType() {
        return type;
    }

    public void setType(TYPE type) {
        this.type = type;
    }

    public Update getUpdate() {
        return update;
    }

    public void setUpdate(Update update) {
        this.update = update;
    }

    public void setDatatime(long datatime) {
        this.datatime = datatime;
    }

    public void setHead_url(String head_url) {
        this.head_url = head_url;
    }

    public void setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
    }
}
