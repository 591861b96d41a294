/*
 * Swaps the system keyboard for custom keyboards, one per attached EditText. attachTo records
 * which keyboard belongs to a field and makes the manager that field's focus listener.
 * onFocusChange then hides the system keyboard, points the keyboard at the field, loads it into
 * the single shared KeyboardPanel and shows it. When focus leaves, it hides the panel. Either way
 * it tells the optional KeyboardListener. KeyboardPanel draws the keys itself, asking the
 * keyboard's SimpleCustomKeyStyle for each key's look.
 */
package com.pellatec.future.widget.keyboard;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows custom keyboards in place of the system one. One keyboard view sits at the bottom of the
 * activity's content; it shows the keyboard attached to an EditText while that EditText has focus
 * and hides when the focus leaves it.
 */
public class CustomKeyboardManager implements View.OnFocusChangeListener {
    private KeyboardPanel mKeyboardView;
    /**
     * Keyed by the EditText; attaching the same field again replaces its keyboard.
     */
    private Map<EditText, CustomBaseKeyboard> mKeyboards = new HashMap<>();
    private KeyboardListener mKeyboardListener;

    public CustomKeyboardManager(Activity activity) {
        mKeyboardView = new KeyboardPanel(activity);
        mKeyboardView.setVisibility(View.GONE);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(mKeyboardView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public void attachTo(EditText editText, CustomBaseKeyboard keyboard) {
        mKeyboards.put(editText, keyboard);
        // Stops the system keyboard opening on focus; setOnFocusChangeListener replaces any focus
        // listener the field already had.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener(this);
    }

    public void setKeyboardListener(KeyboardListener keyboardListener) {
        mKeyboardListener = keyboardListener;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        CustomBaseKeyboard keyboard = mKeyboards.get(editText);
        if (hasFocus) {
            ((InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(v.getWindowToken(), 0);
            // The keyboard's onKey types into mEditText, so this must be set before keys arrive; a
            // keyboard attached to several fields follows whichever took focus last.
            keyboard.mEditText = editText;
            mKeyboardView.setKeyboard(keyboard);
            mKeyboardView.setOnKeyboardActionListener(keyboard);
            mKeyboardView.setVisibility(View.VISIBLE);
            if (mKeyboardListener != null) {
                mKeyboardListener.show(editText, keyboard.mXmlLayoutResId);
            }
        } else {
            mKeyboardView.setVisibility(View.GONE);
            if (mKeyboardListener != null) {
                mKeyboardListener.hide(editText, keyboard.mXmlLayoutResId);
            }
        }
    }

    public interface KeyboardListener {
        void show(EditText editText, int softId);

        void hide(EditText editText, int softId);
    }

    /**
     * Draws every key through the shown keyboard's SimpleCustomKeyStyle.
     */
    private static class KeyboardPanel extends KeyboardView {
        private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        KeyboardPanel(Context context) {
            super(context, null);
            setPreviewEnabled(false);
            setBackgroundColor(0xFF1E2330);
            mPaint.setTextAlign(Paint.Align.CENTER);
        }

        @Override
        public void onDraw(Canvas canvas) {
            // The cast holds because this class only ever hands CustomBaseKeyboard instances to
            // setKeyboard.
            CustomBaseKeyboard keyboard = (CustomBaseKeyboard) getKeyboard();
            if (keyboard == null) return;
            CustomBaseKeyboard.SimpleCustomKeyStyle style = keyboard.mCustomKeyStyle;
            EditText editText = keyboard.mEditText;
            for (Keyboard.Key key : keyboard.getKeys()) {
                // Key coordinates are relative to the keyboard, so the view padding is added.
                int left = getPaddingLeft() + key.x, top = getPaddingTop() + key.y;
                Drawable background = style.getKeyBackground(key, editText);
                if (background == null) {
                    // Without a style background a key is a flat rectangle, drawn lighter while
                    // pressed.
                    mPaint.setColor(key.pressed ? 0xFF3A4152 : 0xFF2B3142);
                    canvas.drawRect(left, top, left + key.width, top + key.height, mPaint);
                } else {
                    // The style's drawable gets the key's pressed and checked state, so a
                    // state-list drawable shows the matching look.
                    background.setState(key.getCurrentDrawableState());
                    background.setBounds(left, top, left + key.width, top + key.height);
                    background.draw(canvas);
                }
                CharSequence label = style.getKeyLabel(key, editText);
                if (label != null) {
                    Integer color = style.getKeyTextColor(key, editText);
                    Float size = style.getKeyTextSize(key, editText);
                    mPaint.setColor(color == null ? Color.WHITE : color);
                    // The default text size is 40% of the key height; e.g. a 100 px key gets 40 px
                    // text.
                    mPaint.setTextSize(size == null ? key.height * 0.4f : size);
                    Paint.FontMetrics fm = mPaint.getFontMetrics();
                    // Subtracting half of ascent plus descent centres the glyphs on the key's
                    // middle; ascent is negative, so e.g. ascent -30 and descent 8 put the
                    // baseline 11 px below the centre.
                    canvas.drawText(label.toString(), left + key.width / 2f,
                            top + key.height / 2f - (fm.ascent + fm.descent) / 2, mPaint);
                } else if (key.icon != null) {
                    // An icon is drawn only when the style gives no label, centred at its
                    // intrinsic size.
                    int x = left + (key.width - key.icon.getIntrinsicWidth()) / 2;
                    int y = top + (key.height - key.icon.getIntrinsicHeight()) / 2;
                    key.icon.setBounds(x, y, x + key.icon.getIntrinsicWidth(), y + key.icon.getIntrinsicHeight());
                    key.icon.draw(canvas);
                }
            }
        }
    }
}
