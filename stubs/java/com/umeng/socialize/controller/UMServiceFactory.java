// Stand-in for Umeng share SDK's UMServiceFactory: hands out a local UMSocialService.
package com.umeng.socialize.controller;

public class UMServiceFactory {

	public static UMSocialService getUMSocialService(String descriptor) {
		return new UMSocialService();
	}
}
