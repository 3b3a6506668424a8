// Stand-in for what TopOn tells about a shown ad (com.anythink.core.api.ATAdInfo). See ATSDK.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    // "TopOn_" 和广告位
    public String getNetworkName() {
        // Here the name is made from the placement id; TopOn reports the name of the ad network
        // that filled.
        return "TopOn_" + placementId;
    }

    public double getEcpm() {
        return 0;
    }
}
