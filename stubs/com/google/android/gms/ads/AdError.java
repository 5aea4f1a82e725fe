package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (served by no registry here): an ad error. */
public class AdError {
}
