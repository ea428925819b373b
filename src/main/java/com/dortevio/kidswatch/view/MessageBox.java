/*
 * Shows a centered toast whose custom view stacks an optional black title above black message text
 * on a white background. The four public methods differ only in duration (long or short) and in
 * whether the text arrives as strings or as resource ids. The id variants resolve both ids through
 * the context and then use the same string-based layout builder, which builds a fresh view for
 * every toast.
 */
package com.dortevio.kidswatch.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dortevio.kidswatch.R;

public class MessageBox {
	final static int X_OFFSET = 0;
	final static int Y_OFFSET = 0;
	/**
	 * Gravity and zero offsets shared by every toast, so each one sits exactly at the screen
	 * center.
	 */
	final static int ALIGN_DIRECTION = Gravity.CENTER;

	public static void longShow(Context context, String title, String message) {
		Toast toast = new Toast(context);
		toast.setGravity(ALIGN_DIRECTION, X_OFFSET, Y_OFFSET);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(makeLayout(context, title, message));
		toast.show();
	}

	public static void longShow(Context context, int titleName, int messageID) {
		Toast toast = new Toast(context);
		toast.setGravity(ALIGN_DIRECTION, X_OFFSET, Y_OFFSET);
		toast.setDuration(Toast.LENGTH_LONG);
		toast.setView(makeLayout(context, titleName, messageID));
		toast.show();
	}

	public static void shortShow(Context context, String title, String message) {
		Toast toast = new Toast(context);
		toast.setGravity(ALIGN_DIRECTION, X_OFFSET, Y_OFFSET);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(makeLayout(context, title, message));
		toast.show();
	}

	public static void shortShow(Context context, int titleName, int messageID) {
		Toast toast = new Toast(context);
		toast.setGravity(ALIGN_DIRECTION, X_OFFSET, Y_OFFSET);
		toast.setDuration(Toast.LENGTH_SHORT);
		toast.setView(makeLayout(context, titleName, messageID));
		toast.show();
	}

	private static View makeLayout(Context context, int titleName, int messageID) {
		// Both ids must name string resources; getString throws if either is missing, before any
		// toast is created.
		return makeLayout(context, context.getString(titleName), context.getString(messageID));
	}

	private static View makeLayout(Context context, String title, String message) {
		// A new layout is built on each call because a view can have only one parent, so each
		// toast needs its own.
		LinearLayout ll = new LinearLayout(context);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setBackgroundColor(Color.WHITE);
		TextView titleTv = new TextView(context);
		titleTv.setText(title);
		titleTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) context.getResources().getDimensionPixelSize(R.dimen.applyfor_bind_title_text_size));
		titleTv.setTextColor(Color.BLACK);

		TextView view = new TextView(context);
		view.setText(message);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, (float) context.getResources().getDimensionPixelSize(R.dimen.applyfor_bind_content_text_size));
		view.setTextColor(Color.BLACK);

		LinearLayout.LayoutParams ll_layoutParams_title = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		ll_layoutParams_title.gravity = Gravity.CENTER_HORIZONTAL;

		LinearLayout.LayoutParams ll_layoutParams_content = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		// A null or empty title hides the title view with GONE, which takes no space, and removes
		// the gap above the message, so a message-only toast has no blank header; the hidden title
		// view is still added.
		if (TextUtils.isEmpty(title)) {
			ll_layoutParams_content.topMargin = 0;
			titleTv.setVisibility(View.GONE);
		}
		else {
			ll_layoutParams_content.topMargin = context.getResources().getDimensionPixelSize(R.dimen.applyfor_bind_content_margintop);
			titleTv.setVisibility(View.VISIBLE);
		}
		ll.addView(titleTv, ll_layoutParams_title);
		ll.addView(view, ll_layoutParams_content);
		return ll;
	}
}
