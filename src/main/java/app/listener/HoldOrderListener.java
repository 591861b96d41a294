/*
 * Actions a held-order view can forward for one HoldOrder: trade, back-hand, close, stop, chart.
 */
package app.listener;

import com.pellatec.future.bean.HoldOrder;

public interface HoldOrderListener {

    void trade(HoldOrder holdOrder);
    void backHand(HoldOrder holdOrder);
    void close(HoldOrder holdOrder);
    void stop(HoldOrder holdOrder);
    void showChart(HoldOrder holdOrder);
}
