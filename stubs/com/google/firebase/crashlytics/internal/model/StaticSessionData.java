// Stand-in for Crashlytics' static session data: the app it describes.
package com.google.firebase.crashlytics.internal.model;

public final class StaticSessionData {
    public final String appIdentifier;

    public StaticSessionData(String appIdentifier) {
        this.appIdentifier = appIdentifier;
    }
}
