// Stand-in for the futures library's queued listener event: a call made on the owner.
package com.google.common.util.concurrent;

public interface i1_2 {
    void a(Object owner);
}
