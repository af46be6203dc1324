// Stand-in for Umeng share SDK's UMSocialService: keeps the last content set for each platform, and
// postShare only logs it and reports success to the listener on the calling thread; nothing is sent.
package com.umeng.socialize.controller;

import java.util.EnumMap;
import java.util.Map;

import android.content.Context;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;

public class UMSocialService {

	private final Map<SHARE_MEDIA, BaseShareContent> media = new EnumMap<SHARE_MEDIA, BaseShareContent>(SHARE_MEDIA.class);

	public void setShareMedia(BaseShareContent content) {
		media.put(content.getTargetPlatform(), content);
	}

	public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
		BaseShareContent content = media.get(platform);
		if (content == null) {
			Log.i("UMSocialService", "share " + platform + " nothing set");
		} else {
			UMImage image = content.getShareImage();
			Log.i("UMSocialService", "share " + platform + " title=" + content.getTitle()
					+ " text=" + content.getShareContent() + " url=" + content.getTargetUrl()
					+ " image=" + (image == null ? null : image.getUrl()));
		}
		if (listener != null) {
			listener.onStart();
			listener.onComplete(platform, 200, new SocializeEntity());
		}
	}
}
