// Stand-in for xUtils 2's RequestParams: holds the body entity and content type that HttpUtils.send posts.
package com.lidroid.xutils.http;

import org.apache.http.HttpEntity;

public class RequestParams {

	private HttpEntity bodyEntity;
	private String contentType;

	public void setBodyEntity(HttpEntity bodyEntity) {
		this.bodyEntity = bodyEntity;
	}

	public HttpEntity getBodyEntity() {
		return bodyEntity;
	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public String getContentType() {
		return contentType;
	}
}
