// Stand-in for Remote Config's realtime client: there is no realtime server here, so a stream start is only counted.
package com.google.firebase.remoteconfig.internal;

public class ConfigRealtimeHttpClient {
    public int streamStarts;

    public void beginRealtimeHttpStream() {
        streamStarts++;
    }
}
