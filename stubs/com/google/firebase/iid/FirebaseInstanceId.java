// Stand-in for Firebase instance id (obfuscated members): the token store j, the instance id f() and the app metadata c.
package com.google.firebase.iid;

import iid.InstanceIdStore;

public class FirebaseInstanceId {
    public static InstanceIdStore j;

    public final Metadata c;
    private final String id;

    public FirebaseInstanceId(String id, Metadata metadata) {
        this.id = id;
        this.c = metadata;
    }

    public String f() {
        return id;
    }

    public static class Metadata {
        private final String appVersionCode;

        public Metadata(String appVersionCode) {
            this.appVersionCode = appVersionCode;
        }

        public String getAppVersionCode() {
            return appVersionCode;
        }
    }
}
