// Stand-in for the Facebook SDK's GraphResponse: the answer handed to a GraphRequest.Callback.
package com.facebook;

public class GraphResponse {
}
