// SKELETON: replaced by the TopOn backend
package com.anythink.core.d;

public class e {
    public int ad() { return 0; }
    public long ae() { return 0; }
}
