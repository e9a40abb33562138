// Stand-in for the Open Measurement SDK's integration partner, made from a name and version.
package com.iab.omid.library.adcolony.adsession;

public final class Partner {
    private Partner(String name, String version) {
    }

    public static Partner createPartner(String name, String version) {
        if (name == null || name.trim().isEmpty() || version == null || version.trim().isEmpty()) {
            throw new IllegalArgumentException("Name and version are required");
        }
        return new Partner(name, version);
    }
}
