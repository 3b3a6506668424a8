// Stand-in for TopOn's banner view (com.anythink.banner.api.ATBannerView); the work is in the view it uses, banner.a.c.
package com.anythink.banner.api;

import android.content.Context;

public class ATBannerView extends com.anythink.banner.a.c {
    public ATBannerView(Context context) {
        super(context);
    }
}
