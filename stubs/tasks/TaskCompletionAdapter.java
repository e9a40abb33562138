// Stand-in for the Tasks API's completion relay: kind 2 passes a finished task's result or failure on to a TaskCompletionSource.
package tasks;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskCompletionAdapter implements Continuation<Object, Object> {
    public final TaskCompletionSource<Object> source;

    public TaskCompletionAdapter(TaskCompletionSource source, int kind) {
        this.source = source;
    }

    @Override
    public Object then(Task<Object> task) {
        if (task.isSuccessful()) {
            source.setResult(task.getResult());
        } else if (task.getException() != null) {
            source.setException(task.getException());
        }
        return null;
    }
}
