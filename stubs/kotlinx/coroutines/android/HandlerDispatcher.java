// Stand-in for kotlinx.coroutines' Android HandlerDispatcher: a main dispatcher that runs on a Handler.
package kotlinx.coroutines.android;

import kotlinx.coroutines.MainCoroutineDispatcher;

public abstract class HandlerDispatcher extends MainCoroutineDispatcher {
}
