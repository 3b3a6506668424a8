// SKELETON: replaced by the TopOn backend
package com.anythink.core.d;

public class f {
    public static f a(android.content.Context c) { return new f(); }
    public e a(String id) { return null; }
}
