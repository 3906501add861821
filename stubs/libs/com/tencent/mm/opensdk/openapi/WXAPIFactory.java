// Stand-in for the WeChat OpenSDK (talks only to the WeChat app, which cannot run here): answers in WeChat's place, through the app's wxapi activities: a sign-in with a fresh code, a share as sent, a payment as not paid.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.UUID;

public final class WXAPIFactory {
    /**
     * Test hook, set only by a test's own call: the errCode the next WeChat payment answers with
     * (BaseResp.ErrCode.ERR_OK = paid). Read once, then back to ERR_USER_CANCEL: not paid.
     */
    public static volatile int nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;

    private static final String EXTRA_KIND = "wx_stand_in_kind";
    private static final String EXTRA_ERR_CODE = "wx_stand_in_err_code";
    private static final String EXTRA_TRANSACTION = "wx_stand_in_transaction";
    private static final String EXTRA_CODE = "wx_stand_in_code";
    private static final String EXTRA_STATE = "wx_stand_in_state";
    private static final String KIND_AUTH = "auth";

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return createWXAPI(context, appId, false);
    }

    /**
     * appId and checkSignature are ignored here, while the SDK uses them to reach WeChat.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new StandIn(context.getApplicationContext());
    }

    private static synchronized int takePayErrCode() {
        int errCode = nextPayErrCode;
        nextPayErrCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        return errCode;
    }

    private static final class StandIn implements IWXAPI {
        private final Context context;

        StandIn(Context context) {
            this.context = context;
        }

        @Override
        public boolean registerApp(String appId) {
            return true;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            Intent answer;
            if (req instanceof SendAuth.Req) {
                answer = answer("WXEntryActivity", KIND_AUTH, BaseResp.ErrCode.ERR_OK, req)
                        .putExtra(EXTRA_CODE, UUID.randomUUID().toString().replace("-", ""))
                        .putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
            } else if (req instanceof SendMessageToWX.Req) {
                answer = answer("WXEntryActivity", "share", BaseResp.ErrCode.ERR_OK, req);
            } else if (req instanceof PayReq) {
                answer = answer("WXPayEntryActivity", "pay", takePayErrCode(), req);
            } else {
                return false;
            }
            context.startActivity(answer);
            return true;
        }

        private Intent answer(String activity, String kind, int errCode, BaseReq req) {
            return new Intent()
                    .setClassName(context.getPackageName(), context.getPackageName() + ".wxapi." + activity)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra(EXTRA_KIND, kind)
                    .putExtra(EXTRA_ERR_CODE, errCode)
                    .putExtra(EXTRA_TRANSACTION, req.transaction);
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            // Only intents built by answer() carry EXTRA_KIND, so an intent that holds a real
            // WeChat answer gives false here, although the SDK would parse it.
            String kind = intent == null ? null : intent.getStringExtra(EXTRA_KIND);
            if (kind == null) {
                return false;
            }
            BaseResp resp;
            if (KIND_AUTH.equals(kind)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else {
                resp = new BaseResp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            resp.transaction = intent.getStringExtra(EXTRA_TRANSACTION);
            // onReq is never called here; the SDK calls it for requests that WeChat sends to the
            // app.
            handler.onResp(resp);
            return true;
        }
    }
}
