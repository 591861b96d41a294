/*
 * Generic two-button prompt. The constructor inflates the layout, sets the title and content text
 * from its arguments and sizes the window, and the caller then registers an AlertListener. Either
 * button dismisses the dialog and then notifies the listener, if one is set, with no data passed
 * back.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

public class DialogAlert extends Dialog implements View.OnClickListener {

    private Context mContext;
    private AlertListener mAlertListener;

    private AutoRelativeLayout cancle, confirm;

    public DialogAlert(@NonNull Context context, String title, String content) {
        super(context, R.style.dialog);
        mContext = context;
        initDialog(context, title, content);
    }

    private void initDialog(Context context, String title, String content){
        View view = View.inflate(context, R.layout.dialog_alert,null);
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        Display display =manager.getDefaultDisplay();
        display.getMetrics(dm);
        // Portrait sizing is 72% of screen width by 28% of screen height, truncated by integer
        // division.
        int width = dm.widthPixels*72/100;
        int height = dm.heightPixels*28/100;

        // In landscape both sides are taken from screen height: a screen 1080 px tall gives 864 by
        // 648 px.
        if (mContext.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE){
            width = dm.heightPixels*80/100;
            height = dm.heightPixels*60/100;
        }

        // The 400 dp cap applies to width in both orientations; height is never capped.
        if (width>400*dm.density){
            width = (int)(400*dm.density);
        }
        Window window = getWindow();
        window.setLayout(width,height);

        //点击外部可取消
        this.setCanceledOnTouchOutside(true);

        TextView mTitle = (TextView) findViewById(R.id.dialog_alert_title);
        TextView mContent = findViewById(R.id.dialog_alert_content);
        cancle = findViewById(R.id.dialog_alert_cancle);
        confirm = findViewById(R.id.dialog_alert_confirm);

        // Title and content are fixed at construction; nothing here changes them later.
        mTitle.setText(title);
        mContent.setText(content);

        cancle.setOnClickListener(this);
        confirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.dialog_alert_cancle:
                // The dialog is dismissed first and the listener called after; with no listener
                // set, a tap only closes the dialog.
                dismiss();
                if (mAlertListener!=null){
                    mAlertListener.cancle();
                }
                break;
            case R.id.dialog_alert_confirm:
                dismiss();
                if (null != mAlertListener){
                    mAlertListener.confirm();
                }
                break;
        }
    }

    public void setAlertListener(AlertListener alertListener){
        mAlertListener = alertListener;
    }

    public interface AlertListener{
        void confirm();
        void cancle();
    }
}
