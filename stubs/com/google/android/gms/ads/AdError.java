// Stand-in for Google Mobile Ads' AdError: only the type is named.
package com.google.android.gms.ads;

/**
 * Carries no code or message, unlike Google Mobile Ads' AdError.
 */
public class AdError {
}
