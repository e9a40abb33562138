// Stand-in for the Play services Tasks API's OnCanceledListener (cancellation callback).
package com.google.android.gms.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
