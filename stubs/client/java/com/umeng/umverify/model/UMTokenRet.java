// Stand-in for the Umeng one-click sign-in SDK's result bean (SDK not served by any registry):
// the JSON the token listener receives, parsed by callers with fastjson.
package com.umeng.umverify.model;

/**
 * This bean lacks the SDK bean's msg field, so fastjson drops the message of a failure JSON.
 */
public class UMTokenRet {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
