// Stand-in for the consent SDK's internal error: a code and a message, given out as a FormError.
package com.google.android.gms.internal.consent_sdk;

import com.google.android.ump.FormError;

public final class zzk extends Exception {
    public final int code;

    public zzk(int code, String message) {
        super(message);
        this.code = code;
    }

    public FormError zza() {
        return new FormError(code, getMessage());
    }
}
