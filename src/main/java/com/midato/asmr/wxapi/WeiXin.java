package com.midato.asmr.wxapi;

/**
 * A WeChat SDK answer passed on over EventBus: the answer's type (3: pay) and its error code
 * (0: success).
 */
public class WeiXin {
    /**
     * Both values are set once, in the constructor.
     */
    private final int type;
    private final int errCode;

    public WeiXin(int type, int errCode) {
        this.type = type;
        this.errCode = errCode;
    }

    public int getType() {
        return type;
    }

    public int getErrCode() {
        return errCode;
    }
}
