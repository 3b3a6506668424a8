/*
 * Schedules automatic refreshes of one banner view, which it holds only weakly. After a(String)
 * sets the placement id, b() reads that placement's setting, discards any earlier c and, only when
 * ad() returns 1, starts a new c with refreshRunnable. The refreshing flag stays true from then
 * until the runnable fires or c() runs.
 */
package com.anythink.banner.b;

import android.text.TextUtils;

import com.anythink.core.common.b.n;
import com.anythink.core.common.m.c;
import com.anythink.core.d.e;
import com.anythink.core.d.f;

import java.lang.ref.WeakReference;

public class a {
    WeakReference<com.anythink.banner.a.c> b;
    private Runnable refreshRunnable;
    String a;

    c c; // 刷新时间检测器

    public a(com.anythink.banner.a.c bannerView) {
        this.b = new WeakReference<>(bannerView);
        refreshRunnable = new Runnable() {
            @Override
            public final void run() {
                refreshing = false;
                timeUp();
            }

        };
    }

    public final void a(String placementId) {
        this.a = placementId;
    }

    private boolean refreshing = false;

    public final boolean a() {
        return this.refreshing;
    }

    public final synchronized void b() {
        if (TextUtils.isEmpty(a)) {
            return;
        }
        // The setting is re-read on every call, so calling b() again picks up a changed ae()
        // value, or stops refreshing if ad() no longer returns 1.
        e placementSetting = f.a(n.a().f()).a(a);

        if (c != null) {
            c();
        }
        if (placementSetting == null || placementSetting.ad() != 1) {
            return;
        }

        refreshing = true;
        long time = placementSetting.ae();
        // 最少5s后刷新
        if (time <= 5000) {
            time = 5000;
        }
        c = new c(time, refreshRunnable, (byte) 0);
        c.a();
    }

    private void timeUp() {
        com.anythink.banner.a.c bannerView = null;
        if (b != null) {
            bannerView = b.get();
        }
        if (bannerView != null) {
            bannerView.timeUpRefreshView();
        } else {
            c();
        }
    }

    public final synchronized void c() {
        if (c != null) {
            c.c();
        }
        c = null;
        refreshing = false;
    }
}
