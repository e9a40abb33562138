// Stand-in for kotlinx.coroutines' Dispatchers: Main is the Android main-thread handler dispatcher.
package kotlinx.coroutines;

import kotlinx.coroutines.android.HandlerDispatcherKt;

public final class Dispatchers {
    public static MainCoroutineDispatcher getMain() {
        return HandlerDispatcherKt.Main;
    }
}
