/*
 * Shows a bottom popup with a grid of icons for one card, and hands each tap on it to the matching
 * action. The constructor inflates the layout and builds the PopupWindow once. Each
 * shows(CardList) call stores the card, fills the grid with the three menu icons and displays it.
 * Tapping the share icon reuses the same grid, swapping its adapter, column count and listener to
 * the four share targets. The listener attached at that moment decides what a position means.
 * Every action reads the card stored by shows, so shows must run before any tap.
 */
package com.fendevex.weibao.view;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.fendevex.weibao.R;
import com.fendevex.weibao.activity.FeedBackActivity;
import com.fendevex.weibao.activity.RestartWelcome;
import com.fendevex.weibao.activity.WebViewsActivity;
import com.fendevex.weibao.activity.WelcomeActivity;
import com.fendevex.weibao.app.App;
import com.fendevex.weibao.bean.CardList;
import com.fendevex.weibao.utils.MI;
import com.fendevex.weibao.widget.ActionSheetDialog;

public class WBMenus {

	/**
	 * Static so the static GridViewAdapter can inflate cells. Each new WBMenus overwrites it, so
	 * every instance uses the last context passed in.
	 */
	public static Context context;
	public GridView gridView = null;

	/**
	 * The order must match the cases in menuListener, and the length must match the three columns
	 * set in shows().
	 */
	public static int[] menuIcons = { R.mipmap.shares, R.mipmap.fk, R.mipmap.more };
	/**
	 * The order must match the cases in shareListener, and the length must match the four columns
	 * set for the share grid.
	 */
	public static int[] shareIcons = { R.mipmap.pyq, R.mipmap.wx, R.mipmap.qq,R.mipmap.fzfx };
	public static boolean showMenu = false;
	/**
	 * Replaced on every shows call. Both listeners read its card id, so a tap before the first
	 * shows would dereference null.
	 */
	public CardList cardList;
	public View inflate;
	/**
	 * Created once by popWind during construction. shows calls isShowing on it without a null
	 * check.
	 */
	public PopupWindow pop = null;

	/**
	 * Active only while the grid holds menuIcons, so position indexes that array.
	 */
	AdapterView.OnItemClickListener menuListener = new AdapterView.OnItemClickListener() {
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {

			switch (position) {
			case 0:
				// switch the menu grid to the share targets
				GridViewAdapter gridViewAdapter = new GridViewAdapter(shareIcons);
				gridView.setAdapter(gridViewAdapter);
				gridView.setNumColumns(4);
				gridViewAdapter.notifyDataSetChanged();
				gridView.setOnItemClickListener(shareListener);
				break;
			case 1:
				Intent intent = new Intent();
				intent.putExtra("data", cardList.getCardId());
				intent.setClass(context,
						FeedBackActivity.class);
				context.startActivity(intent);
				UserAction.userAction(cardList.getCardId(), 0,
						MI.ACTIONTYPEMENUFEEDBACK, null);
				// The popup is closed only after the feedback screen is started.
				pop.dismiss();
				break;
			case 2:
				// A USERTAG of 0 opens the more page in a web view, and 1 opens the action sheet.
				// Any other value does nothing, but the popup still closes below.
				switch (App.USERTAG) {
				case 0:
					showMore();
					break;
				case 1:
					showActionSheet();
					break;
				default:
					break;
				}
				pop.dismiss();
				break;
			default:
				break;
			}

		}

	};

	/**
	 * Installed by case 0 of menuListener, so position indexes shareIcons.
	 */
	AdapterView.OnItemClickListener shareListener = new AdapterView.OnItemClickListener() {
		@SuppressLint("NewApi")
		public void onItemClick(AdapterView<?> av, View v, int position, long id) {

			switch (position) {
			case 0:
				UserAction.userAction(cardList.getCardId(), 0,
						MI.ACTIONTYPESHAREWXMONENT, null);
				shareWXPYQ();

				break;
			case 1:

				UserAction.userAction(cardList.getCardId(), 0,
						MI.ACTIONTYPESHAREWXFRIEND, null);
				shareWXPT();
				break;
			case 2:
				UserAction.userAction(cardList.getCardId(), 0,
						MI.ACTIONTYPESHAREQQFRIEND, null);
				shareQQ();
				// 分享到QQ
				break;
			case 3:
				UserAction.userAction(cardList.getCardId(), 0,
						MI.ACTIONTYPEMENUSHARELINK, null);
				ClipboardManager cm = (ClipboardManager) context
						.getSystemService(Context.CLIPBOARD_SERVICE);
				StringBuilder sb = new StringBuilder();
				// For card 42 this yields InitializeUtils.PREFIX followed by
				// "/manager/ncard/detail/42".
				sb.append(InitializeUtils.PREFIX).append("/manager/ncard/detail/")
						.append(cardList.getCardId());
				ClipData myClip = ClipData.newPlainText("simple text", sb.toString());
				cm.setPrimaryClip(myClip);
				Toast.makeText(context, "复制成功", Toast.LENGTH_LONG).show();

			// Case 3 runs into default, which only breaks, so every position reaches the dismiss
			// below.
			default:
				break;

			}
			// Runs for any position, including ones outside 0 to 3.
			pop.dismiss();
		}

	};

	/**
	 * initView must run here, because popWind wraps the inflated view and shows needs pop.
	 */
	public WBMenus(Context context) {
		this.context = context;
		initView();

	}

	public void popWind() {
		int WW = WindowManager.LayoutParams.MATCH_PARENT;
		// The width fills the window and the height is a fixed 250 pixels.
		int WH = 250;
		pop = new PopupWindow(inflate, WW, WH);
		pop.setOutsideTouchable(false);
		pop.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		pop.setFocusable(true);
		pop.setTouchable(true);
		pop.setAnimationStyle(R.style.PopupAnimation);
	}

	@SuppressLint("InflateParams")
	public GridView initView() {
		inflate = LayoutInflater.from(context).inflate(R.layout.grids_layouts,
				null);
		gridView = (GridView) inflate.findViewById(R.id.gridsss);
		popWind();
		return gridView;

	}

	/**
	 * Reports a hide or a show depending on the popup's current state.
	 */
	public void shows(CardList cardList) {
		this.cardList = cardList;

		// When already showing, only the hide action is reported, and the popup is left as it is
		// here.
		if (pop.isShowing()) {
			UserAction.userAction(cardList.getCardId(), 0,
					MI.ACTIONTYPEMENUHIDE, null);

		} else {
			UserAction.userAction(cardList.getCardId(), 0,
					MI.ACTIONTYPEMENUSHOW, null);

			// Rebuilding from menuIcons on each show resets the grid after an earlier switch to
			// the share icons.
			GridViewAdapter gridViewAdapter = new GridViewAdapter(menuIcons);
			gridView.setAdapter(gridViewAdapter);
			gridViewAdapter.notifyDataSetChanged();
			gridView.setNumColumns(3);
			gridView.setOnItemClickListener(menuListener);
			// Gravity.BOTTOM with zero offsets pins the popup to the bottom edge of the window.
			pop.showAtLocation(gridView, Gravity.BOTTOM, 0, 0);
		}
	}

	public void showMore() {
		Intent intent = new Intent();
		intent.setClass(context,
				WebViewsActivity.class);
		intent.putExtra("url", InitializeUtils.moreUrl);
		context.startActivity(intent);

	}

	/**
	 * Static, so it inflates through the shared WBMenus.context rather than an instance field.
	 */
	public static class GridViewAdapter extends BaseAdapter {
		public int[] pic = null;

		public GridViewAdapter(int[] img) {
			pic = img;

		}

		@Override
		public int getCount() {
			return pic.length;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@SuppressLint({ "ViewHolder", "InflateParams" })
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// A new cell is inflated on every call and convertView is ignored. Each cell shows
			// only the image at pic[position].
			View inflate = LayoutInflater.from(context).inflate(
					R.layout.wbmenus, null);
			ImageView ig = (ImageView) inflate.findViewById(R.id.t1);
			ig.setImageResource(pic[position]);

			return inflate;
		}

	}

	/**
	 * Posts through CardFactory.mController to SHARE_MEDIA.WEIXIN. The result is only logged as
	 * platform, code and entity.
	 */
	public void shareWXPT() {
		CardFactory.mController.postShare(context, SHARE_MEDIA.WEIXIN,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						LogUtils.e(
								new StringBuilder().append(platform).append(eCode)
										.append(entity.toString()).toString());
					}
				});

	}

	/**
	 * Same flow as shareWXPT, but the target is SHARE_MEDIA.WEIXIN_CIRCLE.
	 */
	public void shareWXPYQ() {
		CardFactory.mController.postShare(context,
				SHARE_MEDIA.WEIXIN_CIRCLE, new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						LogUtils.e(
								new StringBuilder().append(platform).append(eCode)
										.append(entity.toString()).toString());
					}
				});

	}

	/**
	 * Same flow as shareWXPT, but the target is SHARE_MEDIA.QQ.
	 */
	public void shareQQ() {
		CardFactory.mController.postShare(context, SHARE_MEDIA.QQ,
				new SocializeListeners.SnsPostListener() {
					@Override
					public void onStart() {
					}

					@Override
					public void onComplete(SHARE_MEDIA platform, int eCode,
							SocializeEntity entity) {
						LogUtils.e(
								new StringBuilder().append(platform).append(eCode)
										.append(entity.toString()).toString());
					}
				});

	}

	/**
	 * Builds a non-cancelable sheet whose first row joins WelcomeActivity.uis, the card id,
	 * MI.VERSION and the creator name. Tapping that row does nothing. The next two rows restart
	 * through RestartWelcome.
	 */
	public void showActionSheet() {
		new ActionSheetDialog(context, cardList.getCardId()).builder()
				.setCancelable(false).setCanceledOnTouchOutside(false)
				.addSheetItem(
						new StringBuilder().append(WelcomeActivity.uis)
								.append("  ").append("卡片ID ").append(cardList.getCardId())
								.append("  ").append(MI.VERSION).append("  ")
								.append(cardList.getCreatorName()).toString(),
						ActionSheetDialog.SheetItemColor.Blue, new ActionSheetDialog.OnSheetItemClickListener() {
							@TargetApi(Build.VERSION_CODES.HONEYCOMB)
							@Override
							public void onClick(int which) {

							}
						}).addSheetItem("切换到测试服务器", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@TargetApi(Build.VERSION_CODES.HONEYCOMB)
							@Override
							public void onClick(int which) {
								// When RestartWelcome.TEST is already 1, the row only shows a
								// toast. Otherwise RestartWelcome starts with "str" set to "test".
								if (RestartWelcome.TEST == 1) {
									Toast.makeText(context, "已经是测试服务器",
											Toast.LENGTH_SHORT).show();
								} else {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("str", "test");
									intent.setClass(context,
											RestartWelcome.class);
									intent.putExtras(bundle);
									context.startActivity(intent);
								}
							}
						})
				.addSheetItem("切换到正常服务器", ActionSheetDialog.SheetItemColor.Blue,
						new ActionSheetDialog.OnSheetItemClickListener() {
							@TargetApi(Build.VERSION_CODES.HONEYCOMB)
							@Override
							public void onClick(int which) {
								// The mirror of the test row: TEST of 0 only toasts, and otherwise
								// "str" is "normal".
								if (RestartWelcome.TEST == 0) {
									Toast.makeText(context, "已经是正常服务器",
											Toast.LENGTH_SHORT).show();
								} else {
									Intent intent = new Intent();
									Bundle bundle = new Bundle();
									bundle.putString("str", "normal");
									intent.setClass(context,
											RestartWelcome.class);
									intent.putExtras(bundle);
									context.startActivity(intent);
								}
							}
						}).show();
	}

}
