// Stand-in for the Play services Tasks API's OnSuccessListener (success callback).
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
