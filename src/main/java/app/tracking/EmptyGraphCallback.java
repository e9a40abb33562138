/*
 * Ignores every Graph API response, for requests whose result needs no handling.
 */
package app.tracking;

import com.facebook.GraphRequest;
import com.facebook.GraphResponse;

public final class EmptyGraphCallback implements GraphRequest.Callback {
	public void onCompleted(GraphResponse response) {}
}
