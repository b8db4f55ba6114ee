/*
 * Holds one secret string alongside the code, message and sequence fields that BaseEvent provides.
 */
package com.midato.asmr.event;

public class AppSecretEvent extends BaseEvent {
    String app_secret;
    public AppSecretEvent(String secret){
        this.app_secret = secret;
    }
    public String getApp_secret() {
        return app_secret;
    }

    public void setApp_secret(String app_secret) {
        this.app_secret = app_secret;
    }
}
