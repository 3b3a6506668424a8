// Stand-in for the WeChat open SDK (a sign-in service, not to be had here). WeChat counts as
// installed when its package is; a request is kept, not sent; an answer arrives as an intent whose
// extras (ConstantsAPI.EXTRA_*) carry the response.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public final class WXAPIFactory {
    public static final String WECHAT_PACKAGE = "com.tencent.mm";
    /** The last request handed to WeChat. */
    public static BaseReq lastRequest;

    /**
     * The checkSignature argument is ignored in this stub, while the WeChat SDK, given true,
     * checks the signature of the installed WeChat app.
     */
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            private String registeredId;

            @Override
            public boolean isWXAppInstalled() {
                try {
                    context.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
                    return true;
                } catch (PackageManager.NameNotFoundException e) {
                    return false;
                }
            }

            @Override
            public boolean registerApp(String id) {
                if (id == null || id.isEmpty()) {
                    return false;
                }
                // Registering only stores the id here, whereas the WeChat SDK also registers the
                // app with WeChat.
                registeredId = id;
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                if (registeredId == null || !isWXAppInstalled()) {
                    return false;
                }
                lastRequest = req;
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(ConstantsAPI.EXTRA_COMMAND)) {
                    return false;
                }
                int type = intent.getIntExtra(ConstantsAPI.EXTRA_COMMAND, 0);
                BaseResp resp;
                if (type == ConstantsAPI.COMMAND_SENDAUTH) {
                    SendAuth.Resp auth = new SendAuth.Resp();
                    auth.code = intent.getStringExtra(ConstantsAPI.EXTRA_AUTH_CODE);
                    resp = auth;
                } else {
                    resp = new BaseResp() {
                        @Override
                        public int getType() {
                            return type;
                        }
                    };
                }
                resp.errCode = intent.getIntExtra(ConstantsAPI.EXTRA_ERR_CODE, 0);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
