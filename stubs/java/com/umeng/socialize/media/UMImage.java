// Stand-in for Umeng share SDK's UMImage: the URL of an image to share; nothing is downloaded.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

	private final String url;

	public UMImage(Context context, String url) {
		this.url = url;
	}

	public String getUrl() {
		return url;
	}
}
