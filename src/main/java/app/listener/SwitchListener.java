/*
 * Reports a toggle on one PLRecord at a list position, with its new checked state.
 */
package app.listener;

import com.pellatec.future.bean.PLRecord;

public interface SwitchListener {
    void onSwitch(PLRecord plRecord, int position, boolean isChecked);
}
