// Stand-in for Google Mobile Ads' AdMob adapter: its class object keys the network extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
