/*
 * ShadowGifInfoHandle: a Robolectric stand-in for the native GIF decoder of android-gif-drawable,
 * whose library is built for Android devices and can't load on this JVM. It skips the static
 * initializer that loads the library and, for a GIF given as bytes, keeps the width and height of
 * its header (the logical screen size) for getWidth() and getHeight(). No frame is decoded: the
 * image stays blank at that size. The other native methods keep Robolectric's defaults.
 * robolectric.properties registers it for every run and test; it is not part of the app.
 */
package com.fendevex.weibao.host;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "pl.droidsonroids.gif.GifInfoHandle", isInAndroidSdk = false)
public class ShadowGifInfoHandle {
	private int width;
	private int height;

	@Implementation
	protected static void __staticInitializer__() {
		// the native library is not loaded
	}

	@Implementation
	protected void __constructor__(byte[] bytes) {
		width = (bytes[6] & 0xff) | (bytes[7] & 0xff) << 8;
		height = (bytes[8] & 0xff) | (bytes[9] & 0xff) << 8;
	}

	@Implementation
	protected int getWidth() {
		return width;
	}

	@Implementation
	protected int getHeight() {
		return height;
	}
}
