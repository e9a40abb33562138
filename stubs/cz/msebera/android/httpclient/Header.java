// Stand-in for the Android port of Apache HttpClient's Header: a response header.
package cz.msebera.android.httpclient;

public interface Header {
}
