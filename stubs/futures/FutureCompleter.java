// Stand-in for the Firebase executors' future completer: sets the value or the failure of the scheduled future.
package futures;

import com.google.common.util.concurrent.AbstractFuture;

public class FutureCompleter extends AbstractFuture<Object> {
    @Override
    public boolean set(Object value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable failure) {
        return super.setException(failure);
    }
}
