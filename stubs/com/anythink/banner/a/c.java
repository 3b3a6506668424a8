// SKELETON: replaced by the TopOn backend
package com.anythink.banner.a;

public class c {
    public void timeUpRefreshView() { }
}
