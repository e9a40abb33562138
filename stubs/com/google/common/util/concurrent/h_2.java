// Stand-in for the futures library's listener node, with its "no more listeners" marker d.
package com.google.common.util.concurrent;

public final class h_2 {
    public static final h_2 d = new h_2();
}
