// Stand-in for the MSA OAID SDK (a device service, not to be had here): its answer callback.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
