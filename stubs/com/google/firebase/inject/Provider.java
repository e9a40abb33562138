// Stand-in for Firebase's Provider: gives an instance.
package com.google.firebase.inject;

public interface Provider<T> {
    T get();
}
