// Stand-in for the Android port of Apache HttpClient's HttpRequest: a request with its request line.
package cz.msebera.android.httpclient;

public interface HttpRequest {
    RequestLine getRequestLine();
}
