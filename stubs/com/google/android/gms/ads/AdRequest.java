/*
 * Stand-in for the ads SDK's AdRequest: a request carries nothing, as no ad server answers it.
 */
package com.google.android.gms.ads;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
