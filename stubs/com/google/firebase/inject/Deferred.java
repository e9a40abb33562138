// Stand-in for Firebase's Deferred: a component that may arrive later, handed to a DeferredHandler.
package com.google.firebase.inject;

public interface Deferred<T> {
    interface DeferredHandler<T> {
        void handle(Provider<T> provider);
    }
}
