// Stand-in for Gdt (优量汇), an ad service not to be had here. See GDTAdSdk.
// loadAD(count) reports count ad views in one onADLoaded.
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.standin.AdStandIn;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD implements GDTAdSdk.Ad {
    private final Context context;
    private final String posId;
    private final NativeExpressADListener listener;

    /**
     * adSize is ignored in this stub, whereas the real SDK renders its express ads at that size.
     */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        this.context = context;
        this.posId = posId;
        this.listener = listener;
    }

    public void loadAD(int count) {
        AdStandIn.post(() -> {
            AdError error = GDTAdSdk.notStarted();
            if (error != null) {
                listener.onNoAD(error);
                return;
            }
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(context, posId, listener));
            }
            listener.onADLoaded(views);
        });
    }

    @Override
    public String posId() {
        return posId;
    }

    public interface NativeExpressADListener {
        void onNoAD(AdError adError);

        void onADLoaded(List<NativeExpressADView> list);

        void onRenderFail(NativeExpressADView adView);

        void onRenderSuccess(NativeExpressADView adView);

        void onADExposure(NativeExpressADView adView);

        void onADClicked(NativeExpressADView adView);

        void onADClosed(NativeExpressADView adView);

        void onADLeftApplication(NativeExpressADView adView);
    }
}
