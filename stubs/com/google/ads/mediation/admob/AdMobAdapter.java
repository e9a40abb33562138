// Stand-in for the AdMob mediation adapter class: the key under which a request carries AdMob's extras ("npa").
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
