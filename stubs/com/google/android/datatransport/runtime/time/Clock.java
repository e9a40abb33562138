// Stand-in for the transport runtime's Clock: the current time in millis.
package com.google.android.datatransport.runtime.time;

public interface Clock {
    long getTime();
}
