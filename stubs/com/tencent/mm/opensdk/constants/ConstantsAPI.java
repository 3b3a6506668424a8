// Stand-in for the WeChat open SDK (a sign-in service, not to be had here).
package com.tencent.mm.opensdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_SENDAUTH = 1;
    public static final int COMMAND_SENDMESSAGE_TO_WX = 2;
    //答复Intent的附加字段
    public static final String EXTRA_COMMAND = "_wxapi_command_type";
    public static final String EXTRA_ERR_CODE = "_wxapi_baseresp_errcode";
    public static final String EXTRA_AUTH_CODE = "_wxapi_sendauth_resp_token";
}
