// Stand-in for the consent SDK's ConsentInformation: only its update-success listener is used.
package com.google.android.ump;

public interface ConsentInformation {
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }
}
