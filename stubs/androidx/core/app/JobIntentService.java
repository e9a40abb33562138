// Stand-in for AndroidX JobIntentService: the work queue, engine and callbacks its work processor uses; no job scheduler runs.
package androidx.core.app;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.ArrayList;

public abstract class JobIntentService extends Service {
    public interface CompatJobEngine {
        GenericWorkItem dequeueWork();
    }

    public interface GenericWorkItem {
        Intent getIntent();

        void complete();
    }

    /** The job engine; null when work comes from mCompatQueue. */
    public CompatJobEngine mJobImpl;
    public final ArrayList<GenericWorkItem> mCompatQueue = new ArrayList<>();
    /** How many times a work processor has finished. */
    public int processorsFinished;

    public abstract void onHandleWork(Intent intent);

    public void processorFinished() {
        processorsFinished++;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // AndroidX returns the job engine's binder when mJobImpl is set; this returns null even
        // then.
        return null;
    }
}
