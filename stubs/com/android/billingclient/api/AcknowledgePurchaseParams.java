// Stand-in for Play Billing's AcknowledgePurchaseParams: an acknowledge request.
package com.android.billingclient.api;

public final class AcknowledgePurchaseParams {
    /**
     * The token is dropped; Play Billing keeps it for getPurchaseToken.
     */
    AcknowledgePurchaseParams(String purchaseToken) {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        private String purchaseToken;

        public Builder setPurchaseToken(String purchaseToken) {
            this.purchaseToken = purchaseToken;
            return this;
        }

        public AcknowledgePurchaseParams build() {
            return new AcknowledgePurchaseParams(purchaseToken);
        }
    }
}
