package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (served by no registry here): an ad request with no targeting. */
public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
