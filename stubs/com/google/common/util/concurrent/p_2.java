// Stand-in for the futures library's waiter node: its thread a, its next waiter b, and the "no more waiters" marker c.
package com.google.common.util.concurrent;

public final class p_2 {
    public static final p_2 c = new p_2();
    public volatile Thread a;
    public volatile p_2 b;
}
