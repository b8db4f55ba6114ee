/*
 * Gives every manager subclass the shared socket sender, plus helpers that wrap the stored token
 * and pagination cursors in protobuf messages. Each subclass constructor runs the protected
 * constructor here. That points the static socketManager at SocketManager's instance before any
 * sendPackage call.
 */
package com.midato.asmr.net.manager;

import com.google.protobuf.AbstractMessageLite;
import com.midato.asmr.BaseApplication;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.net.socket.SocketManager;
import com.galmevik.proto.BaseRequest;
import com.galmevik.proto.PaginationRequest;

/**
 * Description: 发包管理层
 */
public abstract class BaseManager {

    public static SocketManager socketManager;

    protected BaseManager() {
        socketManager = SocketManager.getInstance();
    }

    //message中添加token值
    protected BaseRequest getToken(){
        // Returns null when no token is stored. Otherwise it returns a BaseRequest holding the
        // token, which is read from preferences a second time.
        if (SharedPreferenceUtil.getToken(BaseApplication.getInstance())==null){
            return null;
        }else {
            return BaseRequest.newBuilder().setTokenRaw(SharedPreferenceUtil.getToken(BaseApplication.getInstance())).build();
        }
    }

    //封装分页码
    protected PaginationRequest getPage(long page){
        return PaginationRequest.newBuilder().setCursor(page).build();
    }
    //封装分页码
    protected PaginationRequest getPage(long page,int size){
        return PaginationRequest.newBuilder().setCursor(page).setPageSize(size).build();
    }

    protected int sendPackage(AbstractMessageLite message, int command) {
        return socketManager.sendPackage(message, command);
    }

    public enum UerType{

    }
}
