// Stand-in for Google Mobile Ads' internal media load data.
package com.google.android.gms.internal.ads;

public class zzpw {
}
