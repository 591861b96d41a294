/*
 * An EditText that keeps the caret at the end of its text. Whenever the selection collapses to a
 * single point, it is moved to the text's length, while a selected range is left as it is.
 */
package com.pellatec.future.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class LastEditText extends AppCompatEditText {
    public LastEditText(Context context) {
        super(context);
    }

    public LastEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LastEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);

        if (selStart == selEnd) {//确保总是在最后
            // Tapping at index 2 of "12345" puts the caret at 5. A drag selecting 1 to 3 stays 1
            // to 3.
            setSelection(getText().length());
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        // Only passes the change on to the superclass.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
    }


}
