// Stand-in for the transport runtime's TransportContext, made with the backend that a batch of events goes to.
package com.google.android.datatransport.runtime;

public final class TransportContext {
    /**
     * The backend name is dropped, while the real TransportContext keeps it for getBackendName.
     */
    public TransportContext(String backendName) {
    }
}
