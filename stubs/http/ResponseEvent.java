// Stand-in for the async HTTP library's response message: the handler it goes to and what the server answered.
package http;

import com.loopj.android.http.BaseJsonHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

public final class ResponseEvent {
    public final BaseJsonHttpResponseHandler handler;
    public final int statusCode;
    public final Header[] headers;
    public final Throwable error;
    public final String body;

    public ResponseEvent(BaseJsonHttpResponseHandler handler, int statusCode, Header[] headers, Throwable error, String body) {
        this.handler = handler;
        this.statusCode = statusCode;
        this.headers = headers;
        this.error = error;
        this.body = body;
    }
}
