// Stand-in for the Google Mobile Ads SDK, which no registry here serves: only the members this app calls.
package com.google.ads.mediation.admob;

/** The ad network whose extras an AdRequest carries; only its class is used. */
public final class AdMobAdapter {
}
