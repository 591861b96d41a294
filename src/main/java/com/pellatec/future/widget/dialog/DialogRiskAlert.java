package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.annotation.NonNull;

import com.pellatec.wf250415.firm.R;

import app.kline.DateUtils;
import app.settings.PrefKeys;
import com.orhanobut.hawk.Hawk;

/**
 * Daily risk disclosure. It closes only through its confirm button, which stores today's date
 * under PrefKeys.readRiskKey so MainActivity skips it for the rest of the day. The key listener
 * is how the caller keeps the Back key from closing it.
 */
public class DialogRiskAlert extends Dialog implements View.OnClickListener {

    public DialogRiskAlert(@NonNull Context context, DialogInterface.OnKeyListener keyListener) {
        super(context, R.style.dialog);
        setContentView(View.inflate(context, R.layout.dialog_risk_alert, null));
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = dm.widthPixels * 85 / 100;
        if (width > 400 * dm.density) {
            width = (int) (400 * dm.density);
        }
        getWindow().setLayout(width, dm.heightPixels * 60 / 100);
        setCanceledOnTouchOutside(false);
        setOnKeyListener(keyListener);
        findViewById(R.id.risk_alert_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Hawk.put(PrefKeys.readRiskKey, new DateUtils().today());
        dismiss();
    }
}
