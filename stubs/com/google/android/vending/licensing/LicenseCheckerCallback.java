// Stand-in for the Play licensing client's com.google.android.vending.licensing.LicenseCheckerCallback
// (no licensing client is served): the three callbacks the app implements.
package com.google.android.vending.licensing;

public interface LicenseCheckerCallback {

    void allow(int reason);

    void dontAllow(int reason);

    void applicationError(int errorCode);
}
