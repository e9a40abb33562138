// Stand-in for the futures library's ClosingFuture states that its close step walks through.
package com.google.common.util.concurrent;

public enum w0_2 {
    WILL_CLOSE,
    CLOSING,
    CLOSED
}
