// Stand-in for TopOn's SDK state (com.anythink.core.common.b.n): the Context TopOn was started with. See ATSDK.
package com.anythink.core.common.b;

import android.content.Context;

public class n {
    private static final n INSTANCE = new n();
    private Context context;

    public static n a() {
        return INSTANCE;
    }

    public Context f() {
        return context;
    }

    // ATSDK.init 记下启动时的Context
    public void a(Context context) {
        this.context = context;
    }
}
