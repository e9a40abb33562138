// Stand-in for the async HTTP library's JSON response handler: a failure reaches onFailure.
package com.loopj.android.http;

import cz.msebera.android.httpclient.Header;

public abstract class BaseJsonHttpResponseHandler<JSON_TYPE> {
    public abstract void onFailure(int statusCode, Header[] headers, Throwable throwable, String rawJsonData, JSON_TYPE errorResponse);
}
