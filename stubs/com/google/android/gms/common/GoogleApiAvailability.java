// Stand-in for Google Play services' com.google.android.gms.common.GoogleApiAvailability (the
// served Play services AARs clash with support library 28 in aapt). Only the members the app calls;
// it answers that the device has no Play services.
package com.google.android.gms.common;

import android.content.Context;

public class GoogleApiAvailability {

    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    public int isGooglePlayServicesAvailable(Context context) {
        return ConnectionResult.SERVICE_MISSING;
    }
}
