// Stand-in for the view TopOn renders a native ad into (com.anythink.nativead.api.ATNativeAdView). See ATSDK.
package com.anythink.nativead.api;

import android.content.Context;

import com.standin.AdStandIn;

public class ATNativeAdView extends AdStandIn.Placeholder {
    public ATNativeAdView(Context context) {
        super(context);
    }
}
