/*
 * Gathers the app's shared constants along with a little global state kept in static fields.
 * Constructing an MI records the screen size, which the static getters then return; any screen
 * sets and reads the current card id through its static setter and getter. The service addresses
 * are built once, when the class loads, from the server address.
 */
package com.fendevex.weibao.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The app's constants: server addresses, request keys, function tags and action types, and the
 * screen size and current card id shared by the screens.
 */
public class MI {
	/**
	 * The server's address. The system property "weibao.server" points it elsewhere, at the
	 * stand-in server for runs and tests.
	 */
	public static String SERVER = System.getProperty("weibao.server", "http://service.example");
	/**
	 * Built from SERVER at class load, so a later change to SERVER does not alter URLS or
	 * TESTURLS; only reassigning them does.
	 */
	public static String URLS = SERVER + "/api/doservice"; // 正式服务器
	public static String TESTURLS = SERVER + "/test/api/doservice"; // 测试服务器

	// 请求类型
	public static final int USERJJ = 1001; // 用户信息
	/**
	 * Request types are told apart by value alone, so each must stay distinct.
	 */
	public static final int NEWNUM = 1002; // 卡片内容
	public static final int USERACTION = 1003; // 用户动作
	public static final int USERFEED = 1004; // 意见反馈

	// 请求参数名
	public static final String FUNCTION = "functionTag";
	public static final String OSTYPES = "OSType";
	public static final String UID = "uid";
	public static final String ADVICES = "advice";
	public static final String CONTACT = "contact";
	public static final String ACIT = "actions";

	public static final String OSTYPE = "android";
	public static final String SCHEME = "weibao";
	public static final String VERSION = "1.0";
	public static final String APP = "weibao";
	public static final String SHAREFONT = "分享自微报";

	// 分享平台的应用号（占位值）
	public static final String WXAPPID = "wx-app-id";
	public static final String WXAPPKEY = "wx-app-key";
	public static final String QQAPPID = "qq-app-id";
	public static final String QQKEY = "qq-app-key";

	// 用户动作类型
	public static final int ACTIONTYPEAPPSTART = 1;
	/**
	 * Action codes run from 1 to 22 with no gaps; tests find a report by its code, so the values
	 * must stay distinct.
	 */
	public static final int ACTIONTYPEAPPTERMINATED = 2;
	public static final int ACTIONTYPEAPPENTERBACKGROUD = 3;
	public static final int ACTIONTYPEAPPBECOMEACTIVE = 4;
	public static final int ACTIONTYPECARDLIST = 5;
	public static final int ACTIONTYPECOLUMNNEW = 6;
	public static final int ACTIONTYPECOLUMNOLD = 7;
	public static final int ACTIONTYPECOLUMNNEWTAIL = 8;
	public static final int ACTIONTYPECOLUMNOLDTAIL = 9;
	public static final int ACTIONTYPECARDSCROLLNEW = 10;
	public static final int ACTIONTYPECARDSCROLLOLD = 11;
	public static final int ACTIONTYPECARDSCROLLNEWTAIL = 12;
	public static final int ACTIONTYPECARDSCROLLOLDTAIL = 13;
	public static final int ACTIONTYPEMENUSHOW = 14;
	public static final int ACTIONTYPEMENUHIDE = 15;
	public static final int ACTIONTYPEMENUFEEDBACK = 16;
	public static final int ACTIONTYPEMENUSHARELINK = 17;
	public static final int ACTIONTYPESHAREWXFRIEND = 18;
	public static final int ACTIONTYPESHAREWXMONENT = 19;
	public static final int ACTIONTYPESHAREQQFRIEND = 20;
	public static final int ACTIONTYPEFEEDBACKSUBMITTED = 21;
	public static final int ACTIONTYPEFEEDBACKCANCELINPUT = 22;

	/**
	 * Zero until an MI is constructed; each construction overwrites them, so the latest context's
	 * display wins.
	 */
	private static int WIDTH;
	private static int HEIGHT;
	/**
	 * Held for the whole process and changed only through setCARDIDS; it starts at 0.
	 */
	private static int CARDIDS; // 当前卡片id

	/**
	 * Takes the screen's size in pixels.
	 */
	public MI(Context context) {
		// Pixel sizes of the display as the given context's resources report them, which can
		// differ between orientations.
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		WIDTH = metrics.widthPixels;
		HEIGHT = metrics.heightPixels;
	}

	public static String getURLS() {
		return URLS;
	}

	public static int getWIDTH() {
		return WIDTH;
	}

	public static int getHEIGHT() {
		return HEIGHT;
	}

	public static int getCARDIDS() {
		return CARDIDS;
	}

	public static void setCARDIDS(int cardIds) {
		CARDIDS = cardIds;
	}
}
