// Stand-in for Google Mobile Ads com.google.ads.mediation.admob.AdMobAdapter (the key under which AdMob's network extras are passed).
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
}
