/*
 * Shows a dialog holding a trigger price and a price, each with minus and plus buttons. Its width
 * follows the same 85% rule with a 400 dp cap as the other dialogs, and its height is fixed.
 * setPrice writes one value into both labels, and getTrigPrice and getLossPrice read them back,
 * giving 0 for blank text. Clicks are handled only for the close and confirm buttons, and both
 * just dismiss the dialog.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.wf250415.firm.R;

import app.kline.KLineUtil;

public class DialogSetPrice extends Dialog implements View.OnClickListener {

	private Context mContext;
	private TextView confirm, trigPrice, mPrice;
	private ImageView imgClose, trigMin, trigAdd, priceMin, priceAdd;

	private AlertListener mAlertListener;

	public DialogSetPrice(@NonNull Context context) {
		super(context, R.style.dialog);
		mContext = context;
		initDialog(mContext);
	}

	/**
	 * 初始化弹窗
	 */
	private void initDialog(Context context) {
		View popView = View.inflate(context, R.layout.dialog_setprice, null);
		setContentView(popView);
		DisplayMetrics dm = new DisplayMetrics();
		getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
		int dialogWidth = dm.widthPixels * 85 / 100;
		// Height is a fixed 303 converted by KLineUtil.dpToPx rather than a share of the screen.
		int dialogHeight = KLineUtil.dpToPx(context, 303);
		// 适配大屏
		if (dialogWidth > 400 * dm.density) {
			// Caps the width at 400 dp on wide screens, for example 800 px at density 2.
			dialogWidth = (int) (400 * dm.density);
		}
		getWindow().setLayout(dialogWidth, dialogHeight);
		setCanceledOnTouchOutside(true);

		confirm = findViewById(R.id.setprice_confirm);
		trigPrice = findViewById(R.id.setprice_trig_price);
		mPrice = findViewById(R.id.setprice_price);
		trigMin = findViewById(R.id.setprice_trig_min);
		trigAdd = findViewById(R.id.setprice_trig_add);
		priceMin = findViewById(R.id.setprice_price_min);
		priceAdd = findViewById(R.id.setprice_price_add);
		imgClose = findViewById(R.id.setprice_close);

		confirm.setOnClickListener(this);
		trigMin.setOnClickListener(this);
		trigAdd.setOnClickListener(this);
		priceMin.setOnClickListener(this);
		priceAdd.setOnClickListener(this);
		imgClose.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.setprice_close:
		// Close and confirm share one branch, so confirming changes nothing beyond closing.
		case R.id.setprice_confirm:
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

	public double getTrigPrice() {
		// Blank or whitespace-only text gives 0. Other non-numeric text throws
		// NumberFormatException, because nothing here catches it.
		if (!trigPrice.getText().toString().trim().equals("")) {
			return Double.parseDouble(trigPrice.getText().toString().trim());
		}
		return 0d;
	}

	public double getLossPrice() {
		// Reads the second price label, the one filled by setPrice together with the trigger
		// label.
		if (!mPrice.getText().toString().trim().equals("")) {
			return Double.parseDouble(mPrice.getText().toString().trim());
		}
		return 0d;
	}

	public void setPrice(double price) {
		// Both labels start from the same value, so the two getters return equal results until the
		// labels change.
		trigPrice.setText(price + "");
		mPrice.setText(price + "");
	}
}
