/*
 * Shows a popup with a contract's quote board and a tick-by-tick fill list, and two tabs switch
 * between the two panels. The constructor inflates the layout, sizes the window to full screen
 * width and 60% of screen height, and wires the clicks. refreshData then repaints the quote fields
 * from a Contract, while refreshFill feeds single fills into a list kept newest first and capped
 * at 30 entries. init, refreshFill and showAsDropDown share the fill list, its adapter and the
 * comparator, and showAsDropDown empties the list on each show.
 */
package com.pellatec.future.widget.popup;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pellatec.future.bean.Contract;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

import app.adapter.TradeAdapter;
import app.kline.DateUtils;
import app.kline.DecimalUtils;
import app.proto.FillData;
import lib.common.base.display.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PanKouWindow extends PopupWindow implements View.OnClickListener{

    private Context mContext;

    //第一部分
    private TextView pankouLastprice; //最新
    private TextView pankouChange; //涨跌
    private TextView pankouBuyprice; //买卖五档
    private TextView pankouBuynum;
    private TextView pankouSaleprice;
    private TextView pankouSalenum;
    private TextView pankouOpenprice; //开盘
    private TextView pankouVolume; //总量
    private TextView pankouHighprice; //最高
    private TextView pankouPosition; //持仓
    private TextView pankouLowprice; //最低
    private TextView pankouPoor; //增仓
    private TextView pankouAvr; //均价
    private TextView pankouClear; //结算价
    private TextView pankouPresettle; //昨结算
    private TextView pankouPreclose; //昨收
    private TextView pankouUpLimit; //涨停
    private TextView pankouExterDis;//外盘
    private TextView pankouDownLimit;//跌停
    private TextView pankouInnerDisk; //内盘
    private ImageView pankouClose; //关闭
    private View bottomView; //下方部分

    private AutoRelativeLayout mTopPk; //行情
    private AutoLinearLayout mCenterPk;
    private ImageView mLinePankou;
    private TextView pankouPkText;

    private AutoRelativeLayout mTopTrade; //逐笔
    private AutoLinearLayout mCenterTrade;
    private ImageView mLineTrade;
    private RecyclerView mTradeRv; //逐笔列表
    private TextView pankouTradeText;

    /**
     * Fill list the trade adapter is built on; refreshFill keeps it sorted newest first and at
     * most 30 long, and showAsDropDown clears it.
     */
    private List<FillData> mFillDataList;
    private TradeAdapter mAdapter;
    private DateUtils mTimeUtil;
    /**
     * Orders fills newest first by parsed time; init builds it once from compareByTime.
     */
    private Comparator<FillData> mComparator;

    public PanKouWindow(@NonNull Context context) {
        this.mContext = context;
        init(context);
    }

    /**
     * Gives newest-first order: when the first fill's parsed time is later it returns -1, so it
     * sorts ahead. A null first argument returns -1 and a null second returns 1, both checked
     * before any time is parsed. Example: times parsing to 2000 and 1000 give -1, so the 2000 fill
     * comes first; equal times give 0 and keep their relative order under the stable list sort.
     */
    private int compareByTime(FillData ocj1,FillData ocj2){
        if(ocj1 == null ){
            return -1;
        }else if(ocj2 == null){
            return 1;
        }else if(mTimeUtil.parseMillis(ocj1.getTime()) == (mTimeUtil.parseMillis(ocj2.getTime()))){
            return 0;
        }else{
            return mTimeUtil.parseMillis(ocj1.getTime()) < mTimeUtil.parseMillis(ocj2.getTime()) ? 1 : -1;
        }
    }

    private void init(Context mContext){
        View rootView = View.inflate(mContext, R.layout.diaglog_pankou,null);

        setContentView(rootView);
        //自适应屏幕的分辨率
        DisplayMetrics dm = new DisplayMetrics();

        int screenWidth = ScreenUtil.getScreenWidth(mContext);
        int screenHeight = ScreenUtil.getScreenHeight(mContext);

        int width =  screenWidth; //宽度是全屏
        // Multiplies before dividing so integer division keeps precision: a 2000 px tall screen
        // gives 2000 * 60 / 100 = 1200 px.
        int height = screenHeight * 60 / 100;   //高度设置  屏幕的百分之60

        setWidth(width);
        setHeight(height);
        // Touches outside do not dismiss it; closing goes through the close icon or the bottom
        // view in onClick.
        setOutsideTouchable(false);

        // compareByTime uses this to parse fill times.
        mTimeUtil = new DateUtils();

        //第一部分
        pankouLastprice = rootView.findViewById(R.id.pankou_lastprice);
        pankouChange = rootView.findViewById(R.id.pankou_change);
        pankouBuyprice = rootView.findViewById(R.id.pankou_buyprice);
        pankouBuynum = rootView.findViewById(R.id.pankou_buynum);
        pankouSaleprice = rootView.findViewById(R.id.pankou_saleprice);
        pankouSalenum = rootView.findViewById(R.id.pankou_salenum);
        pankouOpenprice = rootView.findViewById(R.id.pankou_openprice);
        pankouVolume = rootView.findViewById(R.id.pankou_volume);
        pankouHighprice = rootView.findViewById(R.id.pankou_highprice);
        pankouPosition = rootView.findViewById(R.id.pankou_position);
        pankouLowprice = rootView.findViewById(R.id.pankou_lowprice);
        pankouPoor = rootView.findViewById(R.id.pankou_poor);
        pankouAvr = rootView.findViewById(R.id.pankou_avr);
        pankouClear = rootView.findViewById(R.id.pankou_clear);
        pankouPresettle = rootView.findViewById(R.id.pankou_presettle);
        pankouPreclose = rootView.findViewById(R.id.pankou_preclose);
        pankouUpLimit = rootView.findViewById(R.id.pankou_up_limit);
        pankouExterDis = rootView.findViewById(R.id.pankou_exter_disk);
        pankouDownLimit = rootView.findViewById(R.id.pankou_down_limit);
        pankouInnerDisk = rootView.findViewById(R.id.pankou_inner_disk);
        pankouClose = rootView.findViewById(R.id.pankou_close);
        bottomView = rootView.findViewById(R.id.bottom_view);

        mTopPk = rootView.findViewById(R.id.pankou_top_pk);
        mTopTrade = rootView.findViewById(R.id.pankou_top_trade);
        mLinePankou = rootView.findViewById(R.id.pankou_pankou_line);
        mLineTrade = rootView.findViewById(R.id.pankou_trade_line);
        mCenterPk = rootView.findViewById(R.id.pankou_layout_pk);
        mCenterTrade = rootView.findViewById(R.id.pankou_layout_trade);
        mTradeRv = rootView.findViewById(R.id.pankou_trade_rv);
        pankouPkText = rootView.findViewById(R.id.pankou_pk_text);
        pankouTradeText = rootView.findViewById(R.id.pankou_trade_text);

        // The close icon and the bottom view dismiss the window; the two top tabs switch panels.
        pankouClose.setOnClickListener(this);
        bottomView.setOnClickListener(this);
        mTopPk.setOnClickListener(this);
        mTopTrade.setOnClickListener(this);

        mComparator = (o1,o2) -> compareByTime(o1,o2);

        // The adapter is built on this same list, and refreshFill hands it over again through
        // setData after every change.
        mFillDataList = new ArrayList<>();
        mAdapter = new TradeAdapter(mContext,mFillDataList);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        mTradeRv.setLayoutManager(manager);
        mTradeRv.setAdapter(mAdapter);

    }

    @Override
    public void onClick(View v) {
        // Both close targets share one case, and dismiss runs only if the window is showing.
        switch (v.getId()){
            case R.id.pankou_close:
            case R.id.bottom_view:
                if(isShowing()){
                    dismiss();
                }
                break;
            // Shows the quote panel and its underline, hides the trade panel, and colors this
            // tab's text blue while the other tab turns white.
            case R.id.pankou_top_pk://切换行情，逐笔
                mCenterPk.setVisibility(View.VISIBLE);
                mLinePankou.setVisibility(View.VISIBLE);
                mCenterTrade.setVisibility(View.GONE);
                mLineTrade.setVisibility(View.GONE);
                pankouPkText.setTextColor(ContextCompat.getColor(mContext,R.color.trade_blue));
                pankouTradeText.setTextColor(ContextCompat.getColor(mContext,com.just.agentweb.R.color.white));
                break;
            // Mirror of the quote tab: the trade list panel and its underline show, the quote
            // panel hides, and the blue highlight moves to this tab.
            case R.id.pankou_top_trade:
                mLinePankou.setVisibility(View.GONE);
                mCenterPk.setVisibility(View.GONE);
                mCenterTrade.setVisibility(View.VISIBLE);
                mLineTrade.setVisibility(View.VISIBLE);
                pankouPkText.setTextColor(ContextCompat.getColor(mContext,com.just.agentweb.R.color.white));
                pankouTradeText.setTextColor(ContextCompat.getColor(mContext,R.color.trade_blue));
                break;
        }
    }

    /**
     * Copies every quote field from the contract into its view. Prices go through formatByTick
     * with the contract's tick size, while counts are truncated to int and printed as plain
     * numbers. The level-2 list must hold at least 21 entries, since index 0 feeds the buy
     * quantity and index 20 the sell quantity.
     */
    public void refreshData(Contract contract){
        int coltColor;
        double tick = contract.getFutureTickSize();
        pankouLastprice.setText(DecimalUtils.formatByTick(contract.getLastPrice(),tick));
        pankouChange.setText(DecimalUtils.formatByTick(contract.getChange(),tick));
        pankouBuyprice.setText(DecimalUtils.formatByTick(contract.getBuyPrice(),tick));
        pankouBuynum.setText((int) contract.getLevel2List().get(0).getVolume() + "");
        pankouSalenum.setText((int) contract.getLevel2List().get(20).getVolume() + "");
        pankouSaleprice.setText(DecimalUtils.formatByTick(contract.getSalePrice(),tick));
        pankouOpenprice.setText(DecimalUtils.formatByTick(contract.getOpenPrice(),tick));
        pankouVolume.setText((int) contract.getVolume() + "");
        pankouHighprice.setText(DecimalUtils.formatByTick(contract.getHighPrice(),tick));
        pankouPosition.setText((int) contract.getPosition() + "");
        pankouLowprice.setText(DecimalUtils.formatByTick(contract.getLowPrice(),tick));
        // Change in position against the previous position, truncated to int: position 1200 with
        // previous position 1150 shows 50, and a drop shows a negative number.
        pankouPoor.setText((int) (contract.getPosition() - contract.getPrePosition()) + "");
        pankouAvr.setText(DecimalUtils.formatByTick(contract.getAverPrice(),tick));
        pankouClear.setText(DecimalUtils.formatByTick(contract.getSettlePrice(),tick));
        pankouPresettle.setText(DecimalUtils.formatByTick(contract.getPreSettlePrice(),tick));
        pankouPreclose.setText(DecimalUtils.formatByTick(contract.getPrePrice(),tick));
        pankouUpLimit.setText(DecimalUtils.formatByTick(contract.getLimitPrice(),tick));
        pankouExterDis.setText((int) contract.getOut_vouume() + "");
        pankouDownLimit.setText(DecimalUtils.formatByTick(contract.getStopPrice(),tick));
        pankouInnerDisk.setText((int) contract.getIn_vouume() + "");

        // The sign of the change picks one color for all price fields: red when positive, green
        // when negative, white when zero. Volume, position, the increase and the inner and outer
        // counts keep their layout color.
        if (contract.getChange() > 0) {
            coltColor = R.color.quote_red_color;
        } else if (contract.getChange() < 0) {
            coltColor = R.color.quote_green_color;
        } else {
            coltColor = com.just.agentweb.R.color.white;
        }

        pankouLastprice.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouChange.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouBuyprice.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouBuynum.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouSaleprice.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouSalenum.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouOpenprice.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouHighprice.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouLowprice.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouAvr.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouUpLimit.setTextColor(ContextCompat.getColor(mContext,coltColor));
        pankouDownLimit.setTextColor(ContextCompat.getColor(mContext,coltColor));
    }

    /**
     * Adds one fill and re-sorts the whole list newest first. If the size is then over 30, it
     * drops the last, oldest element. Only one element is removed per call, so the cap of 30 holds
     * only while fills enter through this method. Example: with 30 stored fills, a new one makes
     * 31, the sort places it by time, and the oldest of the 31 is removed.
     */
    public void refreshFill(FillData fillData){
        mFillDataList.add(fillData);
        Collections.sort(mFillDataList,mComparator);
        if(mFillDataList.size() > 30){
            mFillDataList.remove(mFillDataList.size() -1);
        }
        mAdapter.setData(mFillDataList);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Only on API level 24 is the height recomputed, as the pixels from the anchor's visible
        // bottom edge to the bottom of the display. Example: a 1920 px display with the anchor
        // ending at 600 gives 1320 px, which replaces the 60% height set in init.
        if (Build.VERSION.SDK_INT == 24) {
            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);
            int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
            setHeight(h);
        }
        // Empties the fill list before showing, so refreshFill builds the list from fills that
        // arrive after this show.
        mFillDataList.clear();
        super.showAsDropDown(anchor);
    }
}
