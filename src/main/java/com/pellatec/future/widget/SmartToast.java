/*
 * Shows a dialog with a title and two text lines as soon as it is constructed, and closes it
 * either when the cancel image is tapped or when a delayed handler message arrives five seconds
 * later. Both paths check isShowing before dismissing, so a dialog already closed by one path is
 * not dismissed again by the other.
 */
package com.pellatec.future.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pellatec.wf250415.firm.R;

public class SmartToast extends Dialog {

	private ImageView imageCancle;
	private MyHandler mHandler;

	/**
	 * width and height size the inflated content view; the dialog is already visible when the
	 * constructor returns, so callers need not call show().
	 */
	public SmartToast(Context context, int theme, int width, int height, String title, String content1, String content2) {
		super(context, theme);

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.toast, null);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
		// The no-argument Handler binds to the Looper of the constructing thread, so this
		// constructor must run on a thread that has one, such as the main thread.
		mHandler = new MyHandler();

		imageCancle = (ImageView) view.findViewById(R.id.toast_cancle);
		TextView textViewTitle = (TextView) view.findViewById(R.id.toast_title);
		TextView textViewContent1 = (TextView) view
				.findViewById(R.id.toast_content1);
		TextView textViewContent2 = (TextView) view
				.findViewById(R.id.toast_content2);
		textViewTitle.setText(title);
		textViewContent1.setText(content1);
		textViewContent2.setText(content2);
		this.addContentView(view, layoutParams);
		imageCancle.setOnClickListener(new ClickListener());
		show();
		// dismiss automatically after five seconds
		Message message = new Message();
		message.what = 0;
		mHandler.sendMessageDelayed(message, 5000);
	}

	private boolean weShowing() {
		return isShowing();
	}

	private void weDisMiss() {
		dismiss();
	}

	private class ClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.toast_cancle) {
				if (weShowing()) {
					weDisMiss();
				}
			}
		}

	}

	@SuppressLint("HandlerLeak")
	private class MyHandler extends Handler {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// Code 0 is the only message handled here, and it is the auto-dismiss scheduled by the
			// constructor.
			switch (msg.what) {
				case 0:
					if (weShowing()) {
						weDisMiss();
					}
					break;
			}
		}
	}

}
