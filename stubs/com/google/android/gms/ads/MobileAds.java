/*
 * Stand-in for the ads SDK's MobileAds: there is no ad server here, so start-up does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    /**
     * Does nothing here; the SDK starts its ads service.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
