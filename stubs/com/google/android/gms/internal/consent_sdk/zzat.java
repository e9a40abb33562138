// Stand-in for the consent SDK's form: its pending load callback i and the channel to its page.
package com.google.android.gms.internal.consent_sdk;

import java.util.concurrent.atomic.AtomicReference;

import consent.FormChannel;
import consent.FormLoadCallback;

public final class zzat {
    public final AtomicReference<FormLoadCallback> i = new AtomicReference<>();
    public final FormChannel channel = new FormChannel();
}
