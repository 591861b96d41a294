/*
 * Small modal spinner with a caption. The constructor inflates the layout and sizes the window.
 * startLoading sets the caption, shows the indicator and shows the dialog, and stopLoading
 * dismisses it. Touching outside also cancels it, so it can close without stopLoading being
 * called.
 */
package com.pellatec.future.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.pellatec.wf250415.firm.R;
import com.wang.avi.AVLoadingIndicatorView;

public class DialogLoading extends Dialog {

    private Context mContext;
    private TextView loadText;
    private AVLoadingIndicatorView mLoadView;

    public DialogLoading(@NonNull Context context) {
        super(context, R.style.dialog);
        mContext = context;
        initDialog(context);
    }

    private void initDialog(Context context){
        View view = View.inflate(context, R.layout.dialog_loading,null);
        setContentView(view);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = getWindow().getWindowManager();
        Display display =manager.getDefaultDisplay();
        display.getMetrics(dm);
        // square window sized from the screen width
        int width = dm.widthPixels*30/100;
        int height = dm.widthPixels*30/100;
        // A 1080 px wide screen gives 324 by 324 px; unlike the other dialogs here, no 400 dp cap
        // is applied.
        Window window = getWindow();
        window.setLayout(width,height);

        //点击外部可取消
        this.setCanceledOnTouchOutside(true);

        loadText = (TextView) findViewById(R.id.loading_text);
        mLoadView = (AVLoadingIndicatorView) findViewById(R.id.loading_view);
        }

    /**
     * The caption and indicator are set before show(), so the dialog appears already filled in.
     */
    public void startLoading(String text){
        loadText.setText(text);
        mLoadView.show();
        show();
    }

    /**
     * Only the dialog is dismissed; the indicator view is not hidden, and the next startLoading
     * calls show() on it again.
     */
    public void stopLoading(){
        dismiss();
    }
}
