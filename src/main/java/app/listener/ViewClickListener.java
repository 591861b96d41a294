/*
 * Single-method click callback that receives the clicked View.
 */
package app.listener;

import android.view.View;

public interface ViewClickListener {
    void onClick(View v);
}
