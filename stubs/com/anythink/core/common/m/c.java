// SKELETON: replaced by the TopOn backend
package com.anythink.core.common.m;

public class c {
    public c(long time, Runnable r, byte b) { }
    public void a() { }
    public void c() { }
}
