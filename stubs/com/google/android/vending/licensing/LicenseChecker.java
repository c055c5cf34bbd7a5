// Stand-in for the Play licensing client's com.google.android.vending.licensing.LicenseChecker
// (no licensing client is served): it asks no server and always refuses.
package com.google.android.vending.licensing;

import android.content.Context;

public class LicenseChecker {

    // The reason code the licensing policy gives for an app that is not licensed.
    private static final int NOT_LICENSED = 0x0231;

    public LicenseChecker(Context context, Object policy, String publicKey) {
    }

    public void checkAccess(LicenseCheckerCallback callback) {
        callback.dontAllow(NOT_LICENSED);
    }
}
