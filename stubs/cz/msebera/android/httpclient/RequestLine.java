// Stand-in for the Android port of Apache HttpClient's RequestLine: method and URI of a request.
package cz.msebera.android.httpclient;

public interface RequestLine {
    String getUri();
}
