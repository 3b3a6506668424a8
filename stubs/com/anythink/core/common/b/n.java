// SKELETON: replaced by the TopOn backend
package com.anythink.core.common.b;

public class n {
    public static n a() { return new n(); }
    public android.content.Context f() { return null; }
}
