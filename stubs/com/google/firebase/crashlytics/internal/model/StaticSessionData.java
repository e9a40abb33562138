// Stand-in for Crashlytics' static session data: only the type is named.
package com.google.firebase.crashlytics.internal.model;

public final class StaticSessionData {
}
