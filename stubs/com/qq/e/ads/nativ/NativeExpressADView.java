// Stand-in for Gdt (优量汇), an ad service not to be had here. See GDTAdSdk.
// A native express ad is its own view: render fills it (onRenderSuccess), its first showing on
// screen reports onADExposure, a click onADClicked, its "关闭" button onADClosed.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.standin.AdStandIn;

public class NativeExpressADView extends AdStandIn.Placeholder implements GDTAdSdk.Ad {
    private final String posId;
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.posId = posId;
        this.listener = listener;
    }

    public void render() {
        AdStandIn.post(() -> {
            fill(posId, GDTAdSdk.COLOR, () -> listener.onADClicked(this), () -> listener.onADClosed(this));
            listener.onRenderSuccess(this);
            whenShown(() -> listener.onADExposure(this));
        });
    }

    @Override
    public String posId() {
        return posId;
    }
}
