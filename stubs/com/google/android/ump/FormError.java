// Stand-in for the consent SDK's FormError: made with a code and a message.
package com.google.android.ump;

public final class FormError {
    /**
     * Drops both values; the real FormError returns them from getErrorCode and getMessage.
     */
    public FormError(int errorCode, String message) {
    }
}
