/*
 * Turns each decoded socket packet into app actions: the reader passes packets to handlePacket,
 * which wraps the payload with the connection secret and compression type and branches on command
 * type. Type 1 packets are replies to requests this client sent: a 401 result forces a logout, and
 * any other reply is routed by command id to a manager singleton. Type 2 packets are server
 * pushes: they are acknowledged at once, then routed by command id. Disconnects and channel errors
 * are both turned into a SOCKET_DISCONNECTED event on the default EventBus.
 */
package com.midato.asmr.net.socket;

import com.alibaba.fastjson.JSON;
import com.google.protobuf.InvalidProtocolBufferException;
import com.midato.asmr.LogUtil;
import com.midato.asmr.SharedPreferenceUtil;
import com.midato.asmr.event.LoginEvent;
import com.midato.asmr.event.SocketEvent;
import com.midato.asmr.net.manager.AppSecretManager;
import com.midato.asmr.net.manager.BannerManager;
import com.midato.asmr.net.manager.DeleteAccountApplyManager;
import com.midato.asmr.net.manager.EditUserInfo;
import com.midato.asmr.net.manager.FeedbackManager;
import com.midato.asmr.net.manager.LoginManager;
import com.midato.asmr.net.manager.PayManager;
import com.midato.asmr.net.manager.WhiteNoiseSoundManager;
import com.galmevik.bean.PacketBean;
import com.galmevik.bean.PayLoadBean;
import com.galmevik.proto.CommonResponse;
import com.galmevik.socket.TcpReaderHandler;
import com.galmevik.utils.CommandUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Plugs into the TcpReaderHandler callbacks; SocketManager.connect creates a new instance for
 * every connection, so this class keeps no state between packets.
 */
public class PayloadHandler extends TcpReaderHandler {
    @Override
    public void channelActive() {

    }

    @Override
    public void channelInactive() {
        // Posts the same event as exceptionCaught, so subscribers cannot tell a clean close from
        // an error.
        EventBus.getDefault().post(new SocketEvent(SocketEvent.TYPE.SOCKET_DISCONNECTED));
    }

    @Override
    public void exceptionCaught() {
        EventBus.getDefault().post(new SocketEvent(SocketEvent.TYPE.SOCKET_DISCONNECTED));
    }

    @Override
    public void handlePacket(PacketBean packetBean) {
        // The handlers below read commandId and protoByte from this wrapper rather than from the
        // raw packet, so the secret must belong to the current connection.
        PayLoadBean payLoadBean = new PayLoadBean(packetBean.getPayload(),
                SocketManager.getInstance().getSecretStr(),
                packetBean.getPayloadCompressType());

        // Only command types 1 and 2 are handled; other types skip straight to the pending-request
        // cleanup at the end.
        switch (packetBean.getCommandType()) {
            case 1:
                try {
                    // The payload is parsed as CommonResponse only to check its result code; the
                    // same bytes then go to the command-specific handler, which parses them with
                    // its own message type.
                    CommonResponse commonResponse = CommonResponse.parseFrom(payLoadBean.getProtoByte());
                    if ((int) commonResponse.getResponse().getResult() == 401) {
                        // On 401 the stored login is cleared and a FORCE_LOGOUT LoginEvent is
                        // posted, and the command handler is not called for this reply.
                        SharedPreferenceUtil.clearLogin();
                        LogUtil.e(JSON.toJSONString(commonResponse));
                        LoginEvent eventBean = new LoginEvent();
                        eventBean.setType(LoginEvent.TYPE.FORCE_LOGOUT);
                        EventBus.getDefault().post(eventBean);
                    } else {
                        // The sequence id is passed along so managers can match the reply to the
                        // request that produced it.
                        switchResponseCommand(payLoadBean, packetBean.getSequenceId());
                    }
                } catch (InvalidProtocolBufferException e) {
                    // A payload that is not valid protobuf is only printed, so that reply is
                    // dropped without any event.
                    e.printStackTrace();
                }
                break;
            case 2:
                // The acknowledgement goes out before dispatch, so the server gets it even if the
                // handler below fails.
                SocketManager.getInstance().commonResponse(packetBean.getSequenceId());
                switchReceiveCommand(payLoadBean);
                break;
            default:
                break;
        }
        // Cleanup runs for every packet type, but only when a user id is stored; with no user id
        // (-1) nothing is removed, matching sendPackage, which records requests only while logged
        // in.
        if (SharedPreferenceUtil.getUserId() != -1) {
            SocketManager.getInstance().removeSendPacketBean(packetBean.getSequenceId());
        }
    }


    /**
     * Only ForceLogout is handled among pushed commands; any other pushed command is acknowledged
     * but otherwise ignored.
     */
    private void switchReceiveCommand(PayLoadBean payLoadBean) {
        int commandId = payLoadBean.getCommandId();
        switch (commandId) {
            case CommandUtil.ForceLogout:
                LogUtil.e("=============================ForceLogout===================================");
                LoginManager.getInstance().responseForceLogout(payLoadBean.getProtoByte());
                LogUtil.e("=============================ForceLogout===================================");
                break;
            default:
                break;
        }
    }

    /**
     * Maps a reply's command id to its manager. Most cases get the proto bytes and the sequence
     * id, but Feedback, EditUserInfo and the two delete-account cases get only the bytes. The log
     * lines around calls are for tracing only.
     */
    public void switchResponseCommand(PayLoadBean payLoadBean, int sequenceId) {
        int commandId = payLoadBean.getCommandId();
        switch (commandId) {
            // Marks the connection as registered and starts the heartbeat, so it must run before
            // requests that need a registered device.
            case CommandUtil.RegisterDevice:
                LogUtil.e("=======================RegisterDeviceOK===================================");

                SocketManager.getInstance().responseRegisterDevice(payLoadBean.getProtoByte());

                LogUtil.e("=======================RegisterDeviceOK===================================");
                break;
            case CommandUtil.CodeLogin:
                LogUtil.e("===========================CodeLogin========================================");
                LoginManager.getInstance().responseCodeLogin(payLoadBean.getProtoByte(), sequenceId);
                LogUtil.e("===========================CodeLogin========================================");
                break;
            case CommandUtil.login_pwd:
                LogUtil.e("===========================login_pwd========================================");
                LoginManager.getInstance().responsePwdLogin(payLoadBean.getProtoByte(), sequenceId);
                LogUtil.e("===========================login_pwd========================================");
                break;
            case CommandUtil.Logout:
                LogUtil.e("=======================Logout===================================");
                LoginManager.getInstance().responseLogout(payLoadBean.getProtoByte(),sequenceId);
                LogUtil.e("=======================Logout===================================");
                break;
            case CommandUtil.CheckVersion:
                LogUtil.e("=======================CheckVersion===================================");
                LoginManager.getInstance().responseCheckVersion(payLoadBean.getProtoByte(),sequenceId);
                LogUtil.e("=======================CheckVersion===================================");
                break;
            case CommandUtil.RefreshToken:
                LogUtil.e("=======================RefreshToken===================================");
                LoginManager.getInstance().responseRefreshToken(payLoadBean.getProtoByte(), sequenceId);
                LogUtil.e("=======================RefreshToken===================================");
                break;

            case CommandUtil.OneClickLogin:
                LogUtil.e("===========================OneClickLogin===================================");
                AppSecretManager.getInstance().get_OneClickLoginResponse(payLoadBean.getProtoByte(), sequenceId);
                LogUtil.e("===========================OneClickLogin===================================");
                break;
            case CommandUtil.AppSecret:
                LogUtil.e("===========================GetAppSecret===================================");
                AppSecretManager.getInstance().get_AppSecretResponse(payLoadBean.getProtoByte(), sequenceId);
                LogUtil.e("===========================GetAppSecret===================================");
                break;
            case CommandUtil.SendSms:
                LogUtil.e("===========================SendSms=========================================");
                LoginManager.getInstance().responseSendSms(payLoadBean.getProtoByte(), sequenceId);
                LogUtil.e("===========================SendSms=========================================");
                break;
            case CommandUtil.BnnerList:
                LogUtil.e("=======================Banner===================================");
                BannerManager.getInstance().responseBnnerList(payLoadBean.getProtoByte(),sequenceId);
                LogUtil.e("=======================Banner===================================");
                break;
            case CommandUtil.WhiteNoiseSound:
                LogUtil.e("=======================WhiteNoiseTypeBean===================================");
                WhiteNoiseSoundManager.getInstance().responseWhiteNoiseSoundList(payLoadBean.getProtoByte(),sequenceId);
                LogUtil.e("=======================WhiteNoiseTypeBean===================================");
                break;
            case CommandUtil.Feedback:
                FeedbackManager.getInstance().response_feedback(payLoadBean.getProtoByte());
                break;
            case CommandUtil.EditUserInfo:
                EditUserInfo.getInstance().respone(payLoadBean.getProtoByte());
                break;
            // These literal command ids are matched by value, next to the named constants, and go
            // to PayManager.
            case 0xe05:
                PayManager.getInstance().respone_goods(payLoadBean.getProtoByte(),sequenceId);
                break;
            case 0xe06:
                PayManager.getInstance().get_OrderByWX(payLoadBean.getProtoByte(),sequenceId);
                break;
            case CommandUtil.CancelDeleteAccountApply:
                DeleteAccountApplyManager.getInstance().CancelDeleteAccountApplyResponse(payLoadBean.getProtoByte());
                break;
            case CommandUtil.DeleteAccountApply:
                DeleteAccountApplyManager.getInstance().DeleteAccountApplyResponse(payLoadBean.getProtoByte());
                break;
            // Also matched as a literal id, sending the wish-payment status reply to PayManager.
            case 0xc1f:
                LogUtil.e("=======================QueryWishPayStatus===================================");
                PayManager.getInstance().get_QueryWishPayStatus(payLoadBean.getProtoByte(),sequenceId);
                LogUtil.e("=======================QueryWishPayStatus===================================");
                break;
            case CommandUtil.GetWhiteNoiseSoundType:
                WhiteNoiseSoundManager.getInstance().responseGetWhiteNoiseSoundType(payLoadBean.getProtoByte(),sequenceId);
                break;
            // Unknown reply ids are dropped without logging; any new command needs a case here.
            default:
                break;
        }
    }
}
