// Stand-in for the futures library's timeout failure: a TimeoutException made with a kind code.
package com.google.android.gms.internal.ads;

import java.util.concurrent.TimeoutException;

public final class n8 extends TimeoutException {
    public n8(String message, int kind) {
        super(message);
    }
}
