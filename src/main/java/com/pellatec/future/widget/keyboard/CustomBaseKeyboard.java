package com.pellatec.future.widget.keyboard;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.pellatec.wf250415.firm.R;

/**
 * A Keyboard (from an XML key layout) that types into the EditText it is shown for. Each key goes
 * to handleSpecialKey first; keys it leaves (returns false) are typed: the keycode_back key
 * deletes, any other key inserts the character of its code.
 */
public abstract class CustomBaseKeyboard extends Keyboard implements KeyboardView.OnKeyboardActionListener {
    protected Context mContext;
    protected EditText mEditText;
    int mXmlLayoutResId;
    SimpleCustomKeyStyle mCustomKeyStyle = new SimpleCustomKeyStyle();

    public CustomBaseKeyboard(Context context, int xmlLayoutResId) {
        super(context, xmlLayoutResId);
        mContext = context;
        mXmlLayoutResId = xmlLayoutResId;
    }

    /**
     * Returns true when the key was handled and must not be typed.
     */
    public abstract boolean handleSpecialKey(EditText editText, int primaryCode);

    public int getKeyCode(int resId) {
        return SimpleCustomKeyStyle.getKeyCode(mContext, resId);
    }

    public void setCustomKeyStyle(SimpleCustomKeyStyle customKeyStyle) {
        mCustomKeyStyle = customKeyStyle;
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (mEditText == null || handleSpecialKey(mEditText, primaryCode)) return;
        Editable editable = mEditText.getText();
        int start = mEditText.getSelectionStart();
        int end = mEditText.getSelectionEnd();
        if (primaryCode == getKeyCode(R.integer.keycode_back)) {
            if (start != end) {
                editable.delete(start, end);
            } else if (start > 0) {
                editable.delete(start - 1, start);
            }
        } else {
            editable.replace(start, end, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    /**
     * How each key is drawn for the given EditText. A null background, color or size means the
     * keyboard's own: a dark key, white text, 40% of the key height.
     */
    public static class SimpleCustomKeyStyle {

        public static int getKeyCode(Context context, int resId) {
            return context.getResources().getInteger(resId);
        }

        public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
            return null;
        }

        public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
            return null;
        }

        public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
            return null;
        }

        public CharSequence getKeyLabel(Keyboard.Key key, EditText editText) {
            return key.label;
        }

        protected Drawable getDrawable(Context context, int id) {
            return ContextCompat.getDrawable(context, id);
        }
    }
}
