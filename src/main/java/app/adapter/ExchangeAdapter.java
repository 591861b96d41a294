package app.adapter;

import android.content.Context;

import com.pellatec.future.bean.Exchange;

import java.util.List;

/**
 * Exchange tab strip: the gradient tabs, one for each exchange, named by it and selected with it.
 */
public class ExchangeAdapter extends GradientTabAdapter<Exchange> {

    public ExchangeAdapter(Context context, List<Exchange> items) {
        super(context, items);
    }

    @Override
    protected String labelOf(Exchange item) {
        return item.getExchangeName();
    }

    @Override
    protected boolean isSelected(Exchange item) {
        return item.isSelect();
    }
}
