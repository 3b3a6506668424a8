// Stand-in for the view behind TopOn's banner (com.anythink.banner.a.c). See ATSDK. loadAd fills it (onBannerLoaded),
// its first showing on screen reports onBannerShow, a click onBannerClicked, its "关闭" button onBannerClose. Its
// refresh timer (class a) calls timeUpRefreshView, which loads it again (onBannerAutoRefreshed).
package com.anythink.banner.a;

import android.content.Context;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.b.a;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATSDK;
import com.standin.AdStandIn;

public class c extends AdStandIn.Placeholder {
    private String placementId;
    private ATBannerListener listener;
    private a refresh;
    private boolean destroyed;

    public c(Context context) {
        super(context);
    }

    public void setPlacementId(String placementId) {
        this.placementId = placementId;
        refresh = new a(this);
        refresh.a(placementId);
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        load(false);
    }

    // 刷新时间到：再加载一次
    public void timeUpRefreshView() {
        load(true);
    }

    public void destroy() {
        destroyed = true;
        refresh.c();
        removeAllViews();
    }

    private void load(boolean refreshed) {
        ATSDK.load(() -> {
            if (destroyed) {
                return;
            }
            ATAdInfo info = new ATAdInfo(placementId);
            fill(placementId, ATSDK.COLOR, () -> listener.onBannerClicked(info), () -> listener.onBannerClose(info));
            refresh.b();
            if (refreshed) {
                listener.onBannerAutoRefreshed(info);
                return;
            }
            listener.onBannerLoaded();
            whenShown(() -> {
                if (!destroyed) {
                    listener.onBannerShow(info);
                }
            });
        }, error -> {
            if (destroyed) {
                return;
            }
            if (refreshed) {
                listener.onBannerAutoRefreshFail(error);
            } else {
                listener.onBannerFailed(error);
            }
        });
    }
}
