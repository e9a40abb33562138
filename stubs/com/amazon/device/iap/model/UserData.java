// Stand-in for Amazon IAP's UserData: the marketplace.
package com.amazon.device.iap.model;

public final class UserData {
    private final String marketplace;

    public UserData(String userId, String marketplace) {
        // The user id is dropped.
        this.marketplace = marketplace;
    }

    public String getMarketplace() {
        return marketplace;
    }
}
