// Stand-in for the WeChat open SDK (a sign-in service, not to be had here).
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
    public abstract int getType();
}
