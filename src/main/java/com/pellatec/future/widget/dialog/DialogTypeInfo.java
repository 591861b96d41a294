/*
 * Shows a dialog with a title and a WebView that displays one of two bundled asset pages, chosen
 * by setText. The WebView has JavaScript and zoom turned off. Only the close button handles
 * clicks, and it dismisses the dialog.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.wf250415.firm.R;

import app.kline.KLineUtil;

public class DialogTypeInfo extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView mTitle;
	private ImageView imgClose;
	private WebView mWebView;

	private AlertListener mAlertListener;

	public DialogTypeInfo(@NonNull Context context) {
		super(context, R.style.dialog);
		mContext = context;
		initDialog(mContext);
	}

	/**
	 * 初始化弹窗
	 */
	private void initDialog(Context context) {
		View popView = View.inflate(context, R.layout.dialog_type_info, null);
		setContentView(popView);
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dialogWidth = dm.widthPixels * 85 / 100;
		// Height is a fixed 389 converted by KLineUtil.dpToPx, and width follows the 85% rule
		// capped at 400 dp.
		int dialogHeight = KLineUtil.dpToPx(context, 389);
		// 适配大屏
		if (dialogWidth > 400 * dm.density) {
			dialogWidth = (int) (400 * dm.density);
		}
		getWindow().setLayout(dialogWidth, dialogHeight);
		setCanceledOnTouchOutside(true);

		mTitle = findViewById(R.id.typeinfo_title);
		mWebView = findViewById(R.id.typeinfo_wv);
		imgClose = findViewById(R.id.typeinfo_close);
		mWebView.getSettings().setJavaScriptEnabled(false);
		mWebView.getSettings().setSupportZoom(false);
		mWebView.getSettings().setBuiltInZoomControls(false);
		// Single-column layout fits the page content to the width of the view, since zooming is
		// turned off.
		mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		imgClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.typeinfo_close:
			dismiss();
			break;
		}
	}

	public interface AlertListener {
		void confirm();

		void cancle();
	}

	public void setAlertListener(AlertListener listener) {
		mAlertListener = listener;
	}

	public void setText(String title, int type) {
		mTitle.setText(title);
		// Type 1 loads the StopLoss page; any other value, including 0, falls to the LimitStop
		// page.
		switch (type) {
		case 1:
			// The android_asset URL reads from the app's assets folder. The path has no extension,
			// so the file must exist under exactly this name.
			mWebView.loadUrl("file:///android_asset/ordertype/StopLoss");
			break;
		default:
			mWebView.loadUrl("file:///android_asset/ordertype/LimitStop");
			break;
		}
	}
}
