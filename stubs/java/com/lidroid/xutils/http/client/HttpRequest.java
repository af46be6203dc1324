// Stand-in for xUtils 2's HttpRequest: only holds the HttpMethod constants the app uses.
package com.lidroid.xutils.http.client;

public class HttpRequest {

	public enum HttpMethod {
		POST
	}
}
