/*
 * A trade entry form fragment that binds steppers for lots, take-profit and stop-loss, two order
 * type tabs, a switch and an available-lots label. Its lifecycle hooks do no work. A single
 * ButterKnife click handler acts only on the two tabs, swapping their checked and unchecked
 * backgrounds so exactly one looks selected.
 */
package com.pellatec.future.fragment.trade;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.pellatec.future.fragment.BaseFragment;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

public class Frag_TradeNew extends BaseFragment {
    private final String tag = Frag_TradeNew.class.getSimpleName();

    @BindView(R.id.switch_button)
    SwitchButton switchButton;

    @BindView(R.id.trade_lot_min)
    TextView tradeLotMin;
    @BindView(R.id.trade_lot_edit)
    EditText tradeLotEdit;
    @BindView(R.id.trade_lot_add)
    TextView tradeLotAdd;

    @BindView(R.id.trade_stopprofit_min)
    TextView tradeStopprofitMin;
    @BindView(R.id.trade_stopprofit_edit)
    EditText tradeStopprofitEdit;
    @BindView(R.id.trade_stopprofit_add)
    TextView tradeStopprofitAdd;

    @BindView(R.id.trade_stoploss_min)
    TextView tradeStoplossMin;
    @BindView(R.id.trade_stoploss_edit)
    EditText tradeStoplossEdit;
    @BindView(R.id.trade_stoploss_add)
    TextView tradeStoplossAdd;

    /**
     * The two tabs form a pair whose only selection state is the background each one currently
     * shows.
     */
    @BindView(R.id.trade_type_shijia)
    TextView tradeTypeShijia;
    @BindView(R.id.trade_type_guadan)
    TextView tradeTypeGuadan;

    @BindView(R.id.trade_can_lot)
    TextView tradeCanLot;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tradenew;
    }

    @Override
    protected void setupBeforeViews() {

    }

    @Override
    protected void initView(View rootView) {

    }

    @Override
    protected void loadData() {
        String message = tag + "loadData";
    }

    @Override
    protected void onVisibleChanged(boolean isVisible) {
        super.onVisibleChanged(isVisible);
    }

    @Override
    protected void setListeners() {
        // The switch gets a listener that takes no action when toggled.
        switchButton.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {

            }
        });

    }

    /**
     * ButterKnife routes clicks from all eight ids to this one method. Switching on R.id values
     * works here because they are constants in an application module.
     */
    @OnClick({R.id.trade_stoploss_add, R.id.trade_stoploss_min, R.id.trade_stopprofit_add, R.id.trade_stopprofit_min, R.id.trade_lot_add, R.id.trade_lot_min, R.id.trade_type_shijia, R.id.trade_type_guadan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.trade_stoploss_add:
                break;
            case R.id.trade_stoploss_min:
                break;
            case R.id.trade_stopprofit_add:
                break;
            case R.id.trade_stopprofit_min:
                break;
            case R.id.trade_lot_add:
                break;
            case R.id.trade_lot_min:
                break;
            case R.id.trade_type_shijia:
                // Left tab checked and right unchecked. The other case mirrors this, so tapping
                // either tab turns the pair into that choice, and tapping the selected tab again
                // changes nothing visible.
                tradeTypeShijia.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.trade_type_left_checked));
                tradeTypeGuadan.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.trade_type_right_unchecked));
                break;
            case R.id.trade_type_guadan:
                tradeTypeShijia.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.trade_type_left_unchecked));
                tradeTypeGuadan.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.trade_type_right_checked));
                break;
        }
    }
}
