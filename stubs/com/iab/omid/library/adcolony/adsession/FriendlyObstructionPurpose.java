// Stand-in for the Open Measurement SDK's friendly obstruction purposes.
package com.iab.omid.library.adcolony.adsession;

public enum FriendlyObstructionPurpose {
    OTHER
}
