// Stand-in for the Play services Tasks API's SuccessContinuation (success continuation callback).
package com.google.android.gms.tasks;

public interface SuccessContinuation<TResult, TContinuationResult> {
    Task<TContinuationResult> then(TResult result) throws Exception;
}
