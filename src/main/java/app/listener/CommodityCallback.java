/*
 * Callback pair for a result delivered together with a Commodity list.
 */
package app.listener;

import com.pellatec.future.bean.Commodity;

import java.util.List;

public interface CommodityCallback<T> {
    void onSucceed(T result, List<Commodity> commodityList);
    void onFailed(int code, String reason);
}
