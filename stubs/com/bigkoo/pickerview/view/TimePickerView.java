package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Stand-in for Android-PickerView's TimePickerView (Android-PickerView is served by no Maven registry). It inflates the layout given
 * to setLayoutRes, takes the WheelViews with ids year, month, day, hour, min and second from it,
 * keeps the chosen date in a Calendar within the range, and hands it on in returnData().
 */
public class TimePickerView extends BasePickerView {
    private static final String[] WHEEL_IDS = {"year", "month", "day", "hour", "min", "second"};
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final PickerOptions o;
    private final View root;
    private final WheelView[] wheels = new WheelView[6];
    private final int[] lows = new int[6];
    private final Calendar date = Calendar.getInstance();

    public TimePickerView(PickerOptions options) {
        super(options.context);
        o = options;
        Context context = o.context;
        root = LayoutInflater.from(context).inflate(o.layoutRes, null);
        for (int i = 0; i < 6; i++) {
            int id = context.getResources().getIdentifier(WHEEL_IDS[i], "id", context.getPackageName());
            wheels[i] = id == 0 ? null : (WheelView) root.findViewById(id);
            if (wheels[i] == null) continue;
            final int wheel = i;
            wheels[i].setVisibility(o.type[i] ? View.VISIBLE : View.GONE);
            wheels[i].setLineSpacingMultiplier(o.lineSpacingMultiplier);
            wheels[i].setTextSize(o.textSizeContent);
            wheels[i].setDividerColor(o.dividerColor);
            wheels[i].setOnItemSelectedListener(index -> select(wheel, index));
        }
        o.customListener.customLayout(root);
        setContentView(root);
        setDate(o.date != null ? o.date : Calendar.getInstance());
    }

    public void setDate(Calendar c) {
        date.setTimeInMillis(c.getTimeInMillis());
        refresh();
    }

    public void returnData() {
        o.timeSelectListener.onTimeSelect(date.getTime(), root);
    }

    private void select(int wheel, int index) {
        put(FIELDS[wheel], lows[wheel] + index);
        refresh();
        if (o.timeSelectChangeListener != null) o.timeSelectChangeListener.onTimeSelectChanged(date.getTime());
    }

    /** Sets one field, keeping the day within the (new) month. */
    private void put(int field, int value) {
        int day = date.get(Calendar.DAY_OF_MONTH);
        date.set(Calendar.DAY_OF_MONTH, 1);
        date.set(field, value);
        if (field != Calendar.DAY_OF_MONTH) date.set(Calendar.DAY_OF_MONTH, Math.min(day, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    /** Clamps the date into the range, field by field, and refills each wheel with the values allowed there. */
    private void refresh() {
        boolean atStart = o.startDate != null, atEnd = o.endDate != null;
        for (int i = 0; i < 6; i++) {
            int f = FIELDS[i];
            int lo = atStart ? o.startDate.get(f) : date.getActualMinimum(f);
            int hi = atEnd ? o.endDate.get(f) : date.getActualMaximum(f);
            int v = Math.max(lo, Math.min(hi, date.get(f)));
            put(f, v);
            atStart &= v == lo;
            atEnd &= v == hi;
            lows[i] = lo;
            if (wheels[i] == null) continue;
            List<String> items = new ArrayList<>();
            for (int k = lo; k <= hi; k++) items.add((f == Calendar.MONTH ? k + 1 : k) + o.labels[i]);
            wheels[i].setItems(items, v - lo);
        }
    }
}
