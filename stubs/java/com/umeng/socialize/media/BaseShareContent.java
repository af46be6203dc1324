// Common base of the stand-in share contents (QQ, WeChat friend, WeChat moments): what is shared, and to which platform.
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Holds text, title, link and image for one platform fixed at construction; UMSocialService keeps
 * the last one set per platform.
 */
public abstract class BaseShareContent {

	private final SHARE_MEDIA targetPlatform;
	private String shareContent;
	private String title;
	private String targetUrl;
	private UMImage shareImage;

	protected BaseShareContent(SHARE_MEDIA targetPlatform) {
		this.targetPlatform = targetPlatform;
	}

	public SHARE_MEDIA getTargetPlatform() {
		return targetPlatform;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public String getShareContent() {
		return shareContent;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTitle() {
		return title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public String getTargetUrl() {
		return targetUrl;
	}

	public void setShareImage(UMImage shareImage) {
		this.shareImage = shareImage;
	}

	public UMImage getShareImage() {
		return shareImage;
	}
}
