package com.google.android.gms.ads;

/** Stand-in for Google Mobile Ads (served by no registry here): an error that ended an ad load. */
public class LoadAdError extends AdError {
}
