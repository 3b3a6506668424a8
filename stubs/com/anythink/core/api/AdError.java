// Stand-in for TopOn's load error (com.anythink.core.api.AdError).
package com.anythink.core.api;

public class AdError {
    private final String desc;

    public AdError(String desc) {
        this.desc = desc;
    }

    public String getFullErrorInfo() {
        // Only the description here; TopOn's full info also carries error codes.
        return desc;
    }
}
