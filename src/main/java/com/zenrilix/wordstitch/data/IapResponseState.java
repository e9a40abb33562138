/*
 * The three outcomes of an in-app purchase request: success, failure or cancellation.
 */
package com.zenrilix.wordstitch.data;

public enum IapResponseState {
    IapResponseStateSuccess,
    IapResponseStateFailure,
    IapResponseStateCancelled
}
