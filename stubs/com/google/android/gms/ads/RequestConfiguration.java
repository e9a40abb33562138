// Stand-in for Google Mobile Ads' RequestConfiguration: built from test device ids, which are not kept.
package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

public class RequestConfiguration {
    /**
     * The ids are dropped, while Google's RequestConfiguration returns them from getTestDeviceIds.
     */
    RequestConfiguration(List<String> testDeviceIds) {
    }

    public static class Builder {
        private List<String> testDeviceIds = new ArrayList<>();

        public Builder setTestDeviceIds(List<String> testDeviceIds) {
            this.testDeviceIds = testDeviceIds;
            return this;
        }

        public RequestConfiguration build() {
            return new RequestConfiguration(testDeviceIds);
        }
    }
}
