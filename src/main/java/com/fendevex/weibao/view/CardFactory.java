/*
 * Builds one card view from a CardList. The constructor reads the first component's type, and
 * select() either inflates a date page from that component or walks every component in order,
 * adding an image, header, title, subtitle, paragraph or web view for each, then a source footer.
 * Image URLs are relative and get catagorysInfos[2] prepended. Clicks on the card or its text call
 * showMenu(), which loads this card's title, image and link into the static share controller and
 * then hands cardList to wbMenus. WHITEBG and the touch coordinates are static, so every card
 * shares them.
 */
package com.fendevex.weibao.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.util.LogUtils;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;
import com.fendevex.weibao.R;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.CardComponents;
import com.fendevex.weibao.bean.CardList;
import com.fendevex.weibao.utils.ChinaDate;
import com.fendevex.weibao.utils.MI;

import java.io.IOException;
import java.util.Date;

import org.apache.http.Header;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CardFactory extends LinearLayout {
	/***
	 * 处理用户的各种操作，显示菜单
	 */
	public static boolean WHITEBG = true;
	/**
	 * Touch coordinates written by dispatchTouchEvent. DOWN and LEFTS come from ACTION_DOWN, and
	 * MOVE and RIGHTS from the latest ACTION_MOVE. Being static, they are one set for all cards.
	 */
	private static float MOVE = 0;
	private static float DOWN = 0;
	private static float LEFTS = 0;
	private static float RIGHTS = 0;
	private CardList cardList;
	/**
	 * Index 0 is compared in the paragraph branch of resultCardViews, and index 2 is prepended to
	 * every image URL and to the share image. Any card that builds an image therefore needs at
	 * least three entries.
	 */
	private String[] catagorysInfos;
	private String type;
	private int componentCount;
	/**
	 * Built during field initialisation, before the constructor body runs. showMenu() passes it
	 * the card's cardList each time the menu is asked for.
	 */
	public WBMenus wbMenus = new WBMenus(getContext());
	/** 友盟初始化 **/
	public static UMSocialService mController = UMServiceFactory
			.getUMSocialService("com.umeng.share");
	/**
	 * Holds the paragraph view made most recently by madeParagraph; each call overwrites it.
	 */
	private BiaoTextView textView;
	public PullToRefreshLayout p;
	/**
	 * Replaced by a new client for each gif that madeImage loads.
	 */
	private AsyncHttpClient asyncHttpClient;

	/***
	 * 长按文字 变成可选模式
	 */
	android.view.View.OnLongClickListener textLongClick = new android.view.View.OnLongClickListener() {
		@SuppressLint("NewApi")
		@Override
		public boolean onLongClick(View v) {
			((TextView) v).setTextIsSelectable(true);
			// Returning false leaves the long click unconsumed, so the TextView's own long-press
			// handling still runs after selection is turned on.
			return false;
		}
	};
	/**
	 * 弹出菜单, sharing this card
	 */
	OnClickListener cardClick = new OnClickListener() {
		@Override
		public void onClick(View arg0) {
			showMenu();
		}
	};
	OnClickListener textClick = new OnClickListener() {

		@Override
		public void onClick(View arg0) {
			showMenu();
		}
	};

	/**
	 * Makes this card the one to share, then opens or hides its menu.
	 */
	private void showMenu() {
		shareWx();
		wbMenus.shows(cardList);
	}
	/**
	 * The first "html" component uses this instance, each later one replaces it with a new one, and
	 * DemoJavaScriptInterface uses the last; "h5" components create their own.
	 */
	WebView webView = new WebView(getContext());

	/**
	 * Leaves cardList, catagorysInfos and type null and builds no views. Every builder in this
	 * class reads those fields, so only the three-argument constructor prepares a card for them.
	 */
	public CardFactory(Context context) {
		super(context);
	}

	/***
	 * 初始化
	 * 
	 * @param context
	 * @param cardList
	 * @param catagorysInfos
	 */
	public CardFactory(Context context, CardList cardList,
			String[] catagorysInfos) {
		super(context);
		setBackgroundColor(Color.WHITE);
		this.cardList = cardList;
		this.catagorysInfos = catagorysInfos;
		setOrientation(LinearLayout.VERTICAL);
		// The first component's type decides the layout in select(), and componentCount is the
		// loop bound for the component list.
		this.type = cardList.getCardComponents().get(0).getComponentType();
		this.componentCount = cardList.getCardComponents().size();
		// A tap on the card's empty area opens the menu. Text children get textClick for the same
		// result.
		setOnClickListener(cardClick);
		// shareWx(), run when the menu opens, casts the context to Activity, so this constructor
		// needs an Activity context.
		select();
	}

	/***
	 * 根据type 跳转到相应的ui
	 */
	@SuppressLint({ "SetJavaScriptEnabled", "JavascriptInterface" })
	public LinearLayout resultCardViews() {
		// Adds one child per component in list order and returns this. Component types are
		// compared with separate equals checks, so a type that matches none of them adds nothing.
		// The componentType must be non-null, or equals throws.
		setBackgroundColor(Color.WHITE);
		// bgColor is six hex digits without '#'. WHITEBG must be set before the loop because the
		// builders read it. It is static, so the card rendered last decides it for all cards.
		if (cardList.getBgColor() != null && !cardList.getBgColor().equals("")) {
			CardFactory.WHITEBG = false;
			setBackgroundColor(Color.parseColor("#" + cardList.getBgColor()));
		} else {
			CardFactory.WHITEBG = true;
		}
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// Set true once any fullImage, headImage, title, subtitle, paragraph or illustration has
		// been placed. "h5" and "html" leave it unchanged. Only title and subtitle read it, giving
		// more top padding when nothing was placed before them.
		boolean firstType = false;
		// 依据获取组件类型动态添加view
		for (int i = 0; i < componentCount; i++) {
			String types = cardList.getCardComponents().get(i)
					.getComponentType();
			CardComponents s = cardList.getCardComponents().get(i);
			if (types.equals("fullImage")) {
				ImageView imag = madeImage(s.getImageUrl());
				// The view is added before its params are read because a fresh view has none; the
				// LinearLayout gives it default WRAP_CONTENT params here.
				addView(imag);
				if (!WHITEBG) {
					imag.setBackgroundColor(Color.BLACK);
				}
				android.view.ViewGroup.LayoutParams params = imag
						.getLayoutParams();
				// Keeps the source aspect ratio at MI.getWIDTH() wide, using integer division:
				// height 600 and width 400 with a width of 1080 give 600*1080/400 = 1620. If
				// either size is 0, the default WRAP_CONTENT params are used.
				if (s.getImageHeight() != 0 && s.getImageWidth() != 0) {
					params.width = MI.getWIDTH();
					params.height = (s.getImageHeight() * MI.getWIDTH()) / (s.getImageWidth());
				}
				LinearLayout.LayoutParams pa = new LayoutParams(params.width,
						params.height);
				int padB = s.getPaddingBottom();
				int padT = s.getPaddingTop();
				if (!firstType) {
					pa.setMargins(0, padT, 0, padB);
				} else {
					pa.setMargins(0, padT, 0, padB);
				}
				// A card with only this image loses the padding margins, so the image meets the
				// card edges.
				if (componentCount == 1) {
					pa.setMargins(0, 0, 0, 0);
				}
				if (!WHITEBG) {
					imag.setBackgroundColor(Color.BLACK);
				} else {
					imag.setBackgroundColor(Color.WHITE);
				}
				imag.setLayoutParams(pa);
				firstType = true;
			}
			if (types.equals("headImage")) {
				RelativeLayout headLayout = disposeHeadImg(
						s.getImageUrl(), s.getTitle(), s.getImageHeight(),
						s.getImageWidth());
				addView(headLayout);
				firstType = true;
			}
			if (types.equals("title")) {
				String subtitleTextString = s.getText();
				String alignment = s.getAlignment();
				TextView madeTitle;
				// A title placed before any other content gets 100 px of top padding instead of
				// 50; see madeTitleView.
				if (!firstType) {
					madeTitle = madeTitleView(subtitleTextString, alignment,
							true);
					firstType = true;
				} else {
					madeTitle = madeTitleView(subtitleTextString, alignment,
							false);
				}
				addView(madeTitle);
			}
			if (types.equals("subtitle")) {
				String text = s.getText();
				RelativeLayout madeSubtitle = madeSubtitle(text);
				if (!firstType) {
					// A leading subtitle gets 80 px on top instead of 30; the sides use setPa(0),
					// for example 54 px when MI.getWIDTH() is 1080.
					madeSubtitle.setPadding(setPa(0), 80, setPa(0), 30);
					firstType = true;
				} else {
					madeSubtitle.setPadding(setPa(0), 30, setPa(0), 30);
				}
				addView(madeSubtitle);
			}
			if (types.equals("paragraph")) {
				TextView textView = madeParagraph(s.getText());
				// On a coloured background the text uses the card's fontColor, six hex digits with
				// '#' added, or white when fontColor is empty. On white it keeps madeParagraph's
				// black.
				if (!WHITEBG) {
					if (cardList.getFontColor() != null
							&& !cardList.getFontColor().equals("")) {
						textView.setTextColor(Color.parseColor("#"
								+ cardList.getFontColor()));
					} else {
						textView.setTextColor(Color.WHITE);
					}
				}
				textView.setPadding(setPa(0), 32, setPa(0), 0);
				// Cards whose catagorysInfos[0] equals this literal get 80 px top and 50 px bottom
				// padding, replacing the 32 px top set just above.
				if (catagorysInfos[0].equals("一个段子")) {
					textView.setPadding(setPa(0), 80, setPa(0), 50);
				}
				addView(textView);
				firstType = true;
			}
			if (types.equals("illustration")) {
				ImageView img = madeImage(s.getImageUrl());
				addView(img);
				android.view.ViewGroup.LayoutParams params = img
						.getLayoutParams();
				if (s.getImageHeight() != 0 && s.getImageWidth() != 0) {
					//保持长宽比例不变
					params.width = MI.getWIDTH();
					// The same aspect-ratio scaling as fullImage, but the result is applied as
					// padding instead of margins: 30 px top and bottom plus setPa(0) on each side.
					params.height = (s.getImageHeight() * MI.getWIDTH())
							/ (s.getImageWidth());
				}
				img.setLayoutParams(params);
				img.setPadding(setPa(0), 30, setPa(0), 30);
				firstType = true;
			}
			if (types.equals("h5")) {
				// Each h5 component gets its own WebView, so several can coexist. The MATCH_PARENT
				// params set first are replaced by lins, which addView applies: MI.getWIDTH() by
				// MI.getHEIGHT().
				WebView webView = new WebView(getContext());
				WebSettings settings = webView.getSettings();
				String url = s.getPageUrl();
				webView.loadUrl(url);
				settings.setJavaScriptEnabled(true);
				webView.setLayoutParams(new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				LayoutParams lins = new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT);
				lins.height = MI.getHEIGHT();
				lins.width = MI.getWIDTH();
				addView(webView, lins);
			}
			if (types.equals("html")) {
				// A view has one parent, so a second "html" component gets a WebView of its own.
				if (webView.getParent() != null) {
					webView = new WebView(getContext());
				}
				WebSettings settings = webView.getSettings();
				// 六位颜色值需补上 "#"
				if (s.getBgColor() != null && !s.getBgColor().equals("")) {
					String colors = s.getBgColor();
					if (colors.length() == 6) {
						colors = "#" + s.getBgColor();
					}
					webView.setBackgroundColor(Color.parseColor(colors));
				}
				// The HTML comes from the component string itself, not from a URL. The base URL is
				// null, so relative links in it have no base to resolve against.
				webView.loadDataWithBaseURL(null, s.getHtmlString(),
						"text/html", "utf-8", null);
				settings.setJavaScriptEnabled(true);
				// Link taps inside the HTML open this card's menu instead of navigating; see
				// myWebViewClient.
				webView.setWebViewClient(new myWebViewClient());
				addView(webView);
			}
		}
		if (componentCount != 1) {
			setPadding(0, 0, 0, 0);
		}
		// The footer is added whenever sourceName is non-null, even when it is an empty string.
		String bottomLayouts = cardList.getSourceName();
		if (bottomLayouts != null) {
			addView(bottomLayout());
		}
		return this;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		p = new PullToRefreshLayout(getContext());
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:

			// DOWN and LEFTS mark where the gesture began; they are compared with the last MOVE
			// values if the gesture is cancelled.
			DOWN = ev.getY();
			LEFTS = ev.getX();
			break;
		case MotionEvent.ACTION_MOVE:
			MOVE = ev.getY();
			RIGHTS = ev.getX();
			break;
		// Scroll is reported only on ACTION_CANCEL, when a parent takes over the gesture, and only
		// for a sideways move of under 20 px either way. DOWN > MOVE means the finger moved up.
		case MotionEvent.ACTION_CANCEL:
			// Example: LEFTS 300 and RIGHTS 310 give s = -10, inside the band. DOWN 800 and MOVE
			// 500 then report ACTIONTYPECARDSCROLLNEW for this card id.
			float s = LEFTS - RIGHTS;
			if (s < 20 && s > -20) {
				if (DOWN > MOVE) {
					UserAction.userAction(cardList.getCardId(), 0,
							MI.ACTIONTYPECARDSCROLLNEW, null);
					LogUtils.e(DOWN + "--" + MOVE + "--向上滑动"
							+ cardList.getCardId());
				} else {
					UserAction.userAction(cardList.getCardId(), 0,
							MI.ACTIONTYPECARDSCROLLOLD, null);
					LogUtils.e(DOWN + "--" + MOVE + "--向下滑动"
							+ cardList.getCardId());
				}
			}
			break;
		}
		// Events always go on to the normal dispatch, so the tracking above never changes how
		// children receive touches.
		return super.dispatchTouchEvent(ev);
	}

	/**
	 * Returning true from shouldOverrideUrlLoading keeps the WebView from loading the requested
	 * URL, so a tapped link opens the menu instead.
	 */
	class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			showMenu();
			return true;
		}
	}

	final class DemoJavaScriptInterface {
		public void clickOnAndroid() {
			Handler handler = new Handler();
			final Runnable r = new Runnable() {

				@Override
				public void run() {
					// 点击安卓
					webView.loadUrl("javascript:pageClick()");
					LogUtils.e("------");
				}
			};
			handler.post(r);
		}
	}

	final class MyWebChromeClient extends WebChromeClient {
		@Override
		public boolean onJsAlert(WebView view, String url, String message,
				JsResult result) {
			LogUtils.e("++" + message);
			return true;
		}
	}

	/**
	 * 底部的来源浏览布局
	 * 
	 * @return
	 */
	@SuppressLint("InflateParams")
	public RelativeLayout bottomLayout() {
		// Inflated with a null parent, so root layout attributes in the XML are not applied, and
		// the card's addView gives the footer default params. It shows sourceName and MI.SHAREFONT
		// in gray 14sp, wired to the same long-press and menu listeners as body text.
		RelativeLayout r = (RelativeLayout) LayoutInflater.from(getContext())
				.inflate(R.layout.card_bottom_layout, null);
		BiaoTextView contextT, youL;
		View v;
		contextT = (BiaoTextView) r.findViewById(R.id.contentComeText);
		v = r.findViewById(R.id.fengexian);
		v.setPadding(0, 30, 0, 30);
		youL = (BiaoTextView) r.findViewById(R.id.youL);
		contextT.setText(cardList.getSourceName());
		contextT.setTextColor(Color.GRAY);
		contextT.setTextSize(14);
		youL.setText(MI.SHAREFONT);
		youL.setTextSize(14);
		youL.setTextColor(Color.GRAY);
		youL.setOnLongClickListener(textLongClick);
		contextT.setOnLongClickListener(textLongClick);
		youL.setOnClickListener(textClick);
		contextT.setOnClickListener(textClick);
		// 80 px above separates the footer from the last component; the other sides use setPa(0).
		r.setPadding(setPa(0), 80, setPa(0), setPa(0));
		return r;
	}

	@SuppressLint("RtlHardcoded")
	public RelativeLayout disposeHeadImg(String url, String text, int h, int w) {
		// Stacks three children in one RelativeLayout, with later children drawn over earlier
		// ones: the scaled image, the R.drawable.mn image pinned to the bottom, and the white 22sp
		// title at the bottom-left over both.
		RelativeLayout layout = new RelativeLayout(getContext());
		ImageView titleImage = madeImage(url);
		layout.addView(titleImage);
		// The cast holds because addView into a RelativeLayout gave the image
		// RelativeLayout.LayoutParams.
		android.widget.RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) titleImage
				.getLayoutParams();
		if (h != 0 && w != 0) {
			params.width = MI.getWIDTH();
			params.height = (h * MI.getWIDTH()) / w;
		}
		titleImage.setLayoutParams(params);
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		ImageView mb = new ImageView(getContext());
		mb.setImageResource(R.drawable.mn);
		mb.setAdjustViewBounds(true);
		layout.addView(mb, lp2);
		ContextView textView = new ContextView(getContext());
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
		lp1.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		textView.setText(text);
		textView.setTextColor(Color.WHITE);
		textView.setTextSize(22);
		textView.setGravity(Gravity.BOTTOM | Gravity.LEFT);
		textView.setPadding(setPa(0), 0, 0, 16);
		textView.setOnLongClickListener(textLongClick);
		layout.addView(textView, lp1);
		return layout;
	}

	/**
	 * 处理完整图片
	 * 
	 * @param url
	 * @param h
	 * @param w
	 * @return
	 */
	public ImageView madeFullImage(String url, int h, int w) {
		// h and w are not read; the caller sizes the returned view.
		return madeImage(url);
	}

	public void select() {
		// A card whose first component is "nextDay" gets the date page; any other type goes
		// through resultCardViews. type must be non-null, because a switch on a null String throws
		// NullPointerException.
		switch (type) {
		case "nextDay":
			initWelcomeViews();
			break;
		default:
			resultCardViews();
			break;
		}
	}

	/**
	 * 
	 * 初始化景点日期页面
	 * 
	 * @return 返回景点主页面
	 */
	@SuppressLint({ "NewApi", "InflateParams" })
	public LinearLayout initWelcomeViews() {
		// Reads only the first component, whatever the list length: its background image, size,
		// city and country.
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(
				getContext()).inflate(R.layout.indexs_datas_layout, null);
		ImageView mathImg = (ImageView) relativeLayout
				.findViewById(R.id.indexImage);
		madeImage(mathImg, cardList.getCardComponents().get(0)
				.getBackgroundImageUrl());
		android.view.ViewGroup.LayoutParams par = mathImg.getLayoutParams();
		int imageHeight = cardList.getCardComponents().get(0).getImageHeight();
		int imageWidth = cardList.getCardComponents().get(0).getImageWidth();
		par.width = MI.getWIDTH();
		// With a known size the image keeps its aspect ratio, as in resultCardViews. Otherwise it
		// is given MI.getHEIGHT() as its height.
		if (imageHeight != 0 && imageWidth != 0) {
			par.height = (MI.getWIDTH() * imageHeight) / (imageWidth);
		} else {
			par.height = MI.getHEIGHT();
		}
		mathImg.setLayoutParams(par);
		// 景点名称
		TextView city = (TextView) relativeLayout.findViewById(R.id.citiCon);
		String cityC = cardList.getCardComponents().get(0).getCountry();
		String cityS = cardList.getCardComponents().get(0).getCity();
		city.setText(cityS + " " + cityC);
		city.setTextColor(Color.WHITE);
		city.setTextSize(18);
		city.setTextIsSelectable(true);
		// 设置信息

		TextView dataForDay = (TextView) relativeLayout
				.findViewById(R.id.dataForDay);
		TextView dataForMonth = (TextView) relativeLayout
				.findViewById(R.id.dataForMonth);
		TextView dataForAll = (TextView) relativeLayout
				.findViewById(R.id.dataForAll);
		// Month, day and the week-plus-lunar line each come from times(), which reads the current
		// date on every call.
		dataForMonth.setText(times(2));
		dataForDay.setText(times(1));
		dataForAll.setText(times(0));
		city.setTypeface(App.F1);
		dataForDay.setTypeface(App.F1);
		dataForMonth.setTypeface(App.F2);
		dataForAll.setTypeface(App.F2);
		addView(relativeLayout);
		return this;
	}

	/**
	 * 日期文字：0为星期加农历，1为日（补足两位），2为月
	 **/
	public String times(int i) {
		// The default text, used for 0 and for any value other than 1 or 2: the weekday of today,
		// "农历", then ChinaDate.today()[0].
		String s = ChinaDate.getWeekOfDate(new Date()) + " " + "农历" + " "
				+ ChinaDate.today()[0];
		if (i != 0) {
			if (i == 2) {
				s = ChinaDate.today()[1];
			} else {
				s = ChinaDate.today()[2];
				// Only the day is padded to two characters, for example "7" becomes "07". The
				// month from index 1 is left as it is.
				if (s.length() == 1) {
					s = "0" + s;
				}
			}
		}
		return s;
	}

	// setPa 设置padding 0为左右padding 1为上下padding
	public static int setPa(int i) {
		// Fractions of MI.getWIDTH(), truncated by the int cast: with 1080, setPa(0) gives 54 and
		// setPa(1) gives 27. Any other argument gives 0.
		int s = 0;
		if (i == 0) {
			s = (int) (MI.getWIDTH() * 0.05);
		} else if (i == 1) {
			s = (int) (MI.getWIDTH() * 0.025);
		}
		return s;
	}

	/**
	 * 处理标题ui
	 * 
	 * @param text
	 *            请求的数据
	 * @param algn
	 *            居中方式
	 * @param flage
	 *            判断是否是cardList组件类型中的首个（是则设置padding值, 判断为标题）
	 * @return titleT
	 */
	@SuppressLint({ "RtlHardcoded", "NewApi" })
	@SuppressWarnings("deprecation")
	public TextView madeTitleView(String text, String algn, boolean flage) {
		// Black 22sp text, or the card's fontColor (or white) on a coloured background. Centered
		// titles have no side padding, and left-aligned ones get setPa(0) on the left. Top padding
		// is 100 px when flage is true and 50 otherwise, and bottom padding is 30. algn must be
		// non-null.
		ContextView titleT = new ContextView(getContext());
		titleT.setText(text);
		titleT.setTextColor(Color.BLACK);
		titleT.setTextSize(22);
		titleT.setOnLongClickListener(textLongClick);
		titleT.setOnClickListener(textClick);
		if (!WHITEBG) {
			if (cardList.getFontColor() != null
					&& !cardList.getFontColor().equals("")) {
				titleT.setTextColor(Color.parseColor("#"
						+ cardList.getFontColor()));
			} else {
				titleT.setTextColor(Color.WHITE);
			}
		}
		if (algn.equals("center")) {
			titleT.setGravity(Gravity.CENTER_HORIZONTAL);
			if (flage) {
				titleT.setPadding(0, 100, 0, 30);
			} else {
				titleT.setPadding(0, 50, 0, 30);
			}
		} else {
			titleT.setGravity(Gravity.LEFT);
			titleT.setPadding(setPa(0), 50, 0, 30);
			if (flage) {
				titleT.setPadding(setPa(0), 100, 0, 30);
			} else {
				titleT.setPadding(setPa(0), 50, 0, 30);
			}

		}
		return titleT;
	}

	/***
	 * 处理段落ui
	 * 
	 * @param text
	 *            请求的数据
	 */
	@SuppressLint("RtlHardcoded")
	public TextView madeParagraph(String text) {
		// Also stored in the textView field, replacing any earlier paragraph. setLineSpacing(1,
		// 1.6f) adds 1 px to 1.6 times the normal line height.
		textView = new BiaoTextView(getContext());
		textView.setText(text);
		textView.setGravity(Gravity.LEFT);
		textView.setTextColor(Color.BLACK);
		textView.setLineSpacing(1, 1.6f);
		textView.setTextSize(16);
		textView.setOnLongClickListener(textLongClick);
		textView.setOnClickListener(textClick);
		return textView;
	}

	/***
	 * 处理生活布局ui
	 * 
	 * @param text
	 *            获取的数据引用了库
	 * @return 返回定制的模板
	 */
	@SuppressLint({ "InflateParams", "RtlHardcoded" })
	public RelativeLayout madeSubtitle(String text) {
		// Inflated with a null parent, like the footer. The layout must contain a ContextView with
		// id textInfos, or the cast or the calls after it fail.
		RelativeLayout modelOne = (RelativeLayout) LayoutInflater.from(
				getContext()).inflate(R.layout.title_text_item, null);
		ContextView textView = (ContextView) modelOne
				.findViewById(R.id.textInfos);
		textView.setGravity(Gravity.LEFT);
		textView.setTextSize(18);
		textView.setText(text);
		textView.setOnLongClickListener(textLongClick);
		textView.setOnClickListener(textClick);
		return modelOne;
	}

	/**
	 * 处理图片ui
	 * 
	 * @param url
	 * @return imag
	 */
	public ImageView madeImage(String url) {
		// Returns at once with an empty GifImageView; the image is filled in when loading
		// finishes. A URL ending in ".gif" is downloaded as raw bytes and decoded into a
		// GifDrawable so it can animate. Any other URL is handed to BitmapUtils.display.
		GifImageView gifImageView = new GifImageView(getContext());
		// The type is taken from the URL's ending: "a/b.gif" counts as gif.
		if (url.endsWith(".gif")) {
			asyncHttpClient = new AsyncHttpClient();
			asyncHttpClient.get(catagorysInfos[2] + url,
					new AsyncHttpResponseHandler() {

						@Override
						public void onSuccess(int statusCode, Header[] headers,
								byte[] responseBody) {
							// If decoding throws, drawable stays null and the view is given no
							// image.
							GifDrawable drawable = null;
							try {
								drawable = new GifDrawable(responseBody);
							} catch (IOException e) {
								e.printStackTrace();
							}
							gifImageView.setImageDrawable(drawable);

						}

						@Override
						public void onFailure(int statusCode, Header[] headers,
								byte[] responseBody, Throwable error) {

						}
					});
		} else {
			BitmapUtils bitmapUtils = new BitmapUtils(getContext());
			bitmapUtils.display(gifImageView, catagorysInfos[2] + url);

		}

		return gifImageView;
	}

	@SuppressLint("NewApi")
	public ImageView madeImage(ImageView view, String url) {
		// Loads into a view that already exists, such as one from an inflated layout, with the
		// same catagorysInfos[2] prefix.
		BitmapUtils bitmapUtils = new BitmapUtils(getContext());
		bitmapUtils.display(view, catagorysInfos[2] + url);
		return view;

	}

	public void shareWx() {
		// The share link carries the card id, WelcomeActivity.uis and MI.OSTYPE, and ends in
		// "shareTo=", so each target below appends its own action type value.
		String imgUrl = InitializeUtils.PREFIX + "/manager/ncard/detail/"
				+ cardList.getCardId() + "?uid=" + WelcomeActivity.uis
				+ "&platform=" + MI.OSTYPE + "&shareTo=";
		LogUtils.e(imgUrl);
		// Every target shares the first component's imageUrl as its picture, whatever that
		// component's type.
		String urlString = catagorysInfos[2] + cardList.getCardComponents().get(0).getImageUrl();
		String fonts = "一份有趣有料的日报";
		String title = cardList.getCardTitle();
		// 微信分享好友
		UMWXHandler wxHandler = new UMWXHandler(getContext(),
				MI.WXAPPID, MI.WXAPPKEY);
		wxHandler.addToSocialSDK();
		WeiXinShareContent WeixinShareContent1 = new WeiXinShareContent();
		WeixinShareContent1.setShareContent(fonts);
		WeixinShareContent1.setTitle(title);
		WeixinShareContent1.setTargetUrl(imgUrl + MI.ACTIONTYPESHAREWXFRIEND);
		WeixinShareContent1.setShareImage(new UMImage(getContext(), urlString));
		// mController is static, so this runs when a card's menu opens: that card is shared.
		mController.setShareMedia(WeixinShareContent1);
		// 发送到微信朋友圈
		UMWXHandler wxHandlers = new UMWXHandler(getContext(),
				MI.WXAPPID, MI.WXAPPKEY);
		// setToCircle(true) makes this second handler post to moments instead of to a friend.
		wxHandlers.setToCircle(true);
		wxHandlers.addToSocialSDK();
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareImage(new UMImage(getContext(), urlString));
		circleMedia.setShareContent(fonts);
		circleMedia.setTitle(title);
		circleMedia.setTargetUrl(imgUrl + MI.ACTIONTYPESHAREWXMONENT);
		mController.setShareMedia(circleMedia);
		// QQ分享好友
		UMQQSsoHandler qqH = new UMQQSsoHandler((Activity) getContext(),
				MI.QQAPPID, MI.QQKEY);
		QQShareContent qq = new QQShareContent();
		qq.setShareContent(fonts);
		qq.setTitle(title);
		qq.setTargetUrl(imgUrl + MI.ACTIONTYPESHAREQQFRIEND);
		qq.setShareImage(new UMImage(getContext(), urlString));

		qqH.addToSocialSDK();
		mController.setShareMedia(qq);

	}

}
