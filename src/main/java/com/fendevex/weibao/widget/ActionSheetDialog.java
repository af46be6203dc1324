/*
 * builder must be called first, since it inflates the layout and creates the dialog that every
 * other method uses; before it, those calls throw a NullPointerException. After that, items are
 * added, the cancel flags set and show called, with each setter returning this for chaining.
 */
package com.fendevex.weibao.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fendevex.weibao.R;

/**
 * A dialog at the bottom of the screen that lists its items in order, each in its colour, above a
 * cancel item. A tap on an item calls its listener and closes the dialog.
 */
public class ActionSheetDialog {

	/**
	 * Only one colour is defined; each constant holds a colour resource id that addSheetItem
	 * resolves.
	 */
	public enum SheetItemColor {
		Blue(R.color.actionsheet_blue);

		private final int color;

		SheetItemColor(int color) {
			this.color = color;
		}
	}

	public interface OnSheetItemClickListener {
		void onClick(int which);
	}

	private Context context;
	private Dialog dialog;
	private LinearLayout content;

	public ActionSheetDialog(Context context, int cardId) {
		this.context = context;
	}

	public ActionSheetDialog builder() {
		View view = LayoutInflater.from(context).inflate(R.layout.view_actionsheet, null);
		content = (LinearLayout) view.findViewById(R.id.lLayout_content);
		view.findViewById(R.id.txt_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
		dialog.setContentView(view);
		// Placed at the bottom and stretched to the full width, as tall as its items.
		dialog.getWindow().setGravity(Gravity.BOTTOM);
		dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		return this;
	}

	public ActionSheetDialog setCancelable(boolean cancel) {
		dialog.setCancelable(cancel);
		return this;
	}

	public ActionSheetDialog setCanceledOnTouchOutside(boolean cancel) {
		dialog.setCanceledOnTouchOutside(cancel);
		return this;
	}

	public ActionSheetDialog addSheetItem(String text, SheetItemColor color,
			final OnSheetItemClickListener listener) {
		// The index is the number of views already in the content layout, so items added in order
		// get 0, 1 and 2, and a third item reports 2.
		final int which = content.getChildCount();
		TextView item = new TextView(context);
		item.setText(text);
		item.setTextSize(16);
		item.setGravity(Gravity.CENTER);
		item.setPadding(20, 30, 20, 30);
		item.setTextColor(context.getResources().getColor(color.color));
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The listener runs before the dialog closes; a null listener throws only when the
				// item is tapped.
				listener.onClick(which);
				dialog.dismiss();
			}
		});
		content.addView(item);
		return this;
	}

	public void show() {
		dialog.show();
	}
}
