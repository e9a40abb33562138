// Stand-in for the Play services Tasks API's OnFailureListener (failure callback).
package com.google.android.gms.tasks;

public interface OnFailureListener {
    void onFailure(Exception e);
}
