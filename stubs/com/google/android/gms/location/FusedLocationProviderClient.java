// Stand-in for Play services location's FusedLocationProviderClient: the callbacks receiving updates.
package com.google.android.gms.location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

public class FusedLocationProviderClient {
    public final Set<LocationCallback> callbacks = new HashSet<>();

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
        return Tasks.forResult(null);
    }
}
