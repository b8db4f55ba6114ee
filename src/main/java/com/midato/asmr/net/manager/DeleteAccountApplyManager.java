/*
 * Sends the account-deletion application and its cancellation, each carrying the stored token, and
 * turns the replies into events. An apply reply with result 401 posts a FORCE_LOGOUT LoginEvent.
 * Any other apply result, and every cancel result, posts a CancellationEvent whose first argument
 * tells them apart: 1 for apply, 2 for cancel. Neither request method returns the send result, and
 * replies that fail to parse post nothing.
 */
package com.midato.asmr.net.manager;

import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.event.CancellationEvent;
import com.midato.asmr.event.LoginEvent;
import com.galmevik.proto.BaseResponse;
import com.galmevik.proto.CancelDeleteAccountApplyRequest;
import com.galmevik.proto.CancelDeleteAccountApplyResponse;
import com.galmevik.proto.DeleteAccountApplyRequest;
import com.galmevik.proto.DeleteAccountApplyResponse;
import com.galmevik.utils.CommandUtil;

import org.greenrobot.eventbus.EventBus;

public class DeleteAccountApplyManager extends BaseManager{
    private static DeleteAccountApplyManager instance = null;

    //单例
    public static synchronized DeleteAccountApplyManager getInstance() {
        if (instance == null) {
            instance = new DeleteAccountApplyManager();
        }
        return instance;
    }

    private DeleteAccountApplyManager() {
    }

    public void DeleteAccountApplyRequest(String code,long phoneNumber) {

        // The verification code and phone number are sent together with a fixed country code of 86
        // and the auth block from getToken.
        DeleteAccountApplyRequest request = DeleteAccountApplyRequest.newBuilder()
                .setAuth(getToken())
                .setCode(code)
                .setPhoneNumber(phoneNumber)
                .setCountryCode(86)
                .build();

        sendPackage(request, CommandUtil.DeleteAccountApply);
    }

    public void DeleteAccountApplyResponse(byte[] data) {
        try {
            DeleteAccountApplyResponse response = DeleteAccountApplyResponse.parseFrom(data);
            BaseResponse baseResponse = response.getResponse();
            if (baseResponse.getResult()==401){
                LoginEvent event = new LoginEvent();
                event.setType(LoginEvent.TYPE.FORCE_LOGOUT);
                EventBus.getDefault().post(event);

            }else {
                // Any result other than 401, success or failure, is reported with tag 1 and the
                // raw code.
                CancellationEvent event = new CancellationEvent(1,baseResponse.getResult());
                EventBus.getDefault().post(event);
            }

        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }
    public void CancelDeleteAccountApplyRequest() {

        CancelDeleteAccountApplyRequest request = CancelDeleteAccountApplyRequest.newBuilder()
                .setAuth(getToken())
                .build();

        sendPackage(request, CommandUtil.CancelDeleteAccountApply);
    }

    public void CancelDeleteAccountApplyResponse(byte[] data) {
        try {
            CancelDeleteAccountApplyResponse response = CancelDeleteAccountApplyResponse.parseFrom(data);
            BaseResponse baseResponse = response.getResponse();
            // Cancel replies have no 401 branch; the raw result is always posted with tag 2.
            CancellationEvent event = new  CancellationEvent(2,baseResponse.getResult());
            EventBus.getDefault().post(event);
        }catch (InvalidProtocolBufferException e){
            e.printStackTrace();
        }
    }
}
