// Stand-in for the Facebook SDK's sensitive-data check: password and e-mail fields count as sensitive.
package com.facebook.appevents.codeless.internal;

import android.text.InputType;
import android.view.View;
import android.widget.TextView;

public final class SensitiveUserDataUtils {
    public static boolean isSensitiveUserData(View view) {
        if (!(view instanceof TextView)) {
            return false;
        }
        int type = ((TextView) view).getInputType() & InputType.TYPE_MASK_VARIATION;
        // Facebook's check also flags names, phone numbers, addresses and card numbers, but this
        // one does not.
        return type == InputType.TYPE_TEXT_VARIATION_PASSWORD || type == InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD
                || type == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD || type == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    }
}
