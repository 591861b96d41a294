/*
 * Shows and edits the parameters of one chart indicator, then writes them into static fields of
 * ThemeConfig. The Index carried by the starting Intent supplies the title, the IndexAttr rows
 * shown through IndicatorEditAdapter, and a path that the WebView loads. Tapping a row of
 * attribute type 1 or 2 opens a PopupText list of price sources or methods, and a choice there
 * rewrites that value in attrList and refreshes the adapter. Save reads values back from the row
 * views on screen and routes them by indicator name and row label through applyIntSetting or
 * applyStringSetting, then closes the screen. Default copies ChartStyle values into both
 * ThemeConfig and attrList at once.
 */
package com.pellatec.future.activity;

import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.pellatec.future.activity.base.BaseActivity;
import com.pellatec.future.bean.Index;
import com.pellatec.future.bean.IndexAttr;
import com.pellatec.future.bean.RadioAttr;
import com.pellatec.future.widget.popup.PopupText;
import com.pellatec.wf250415.firm.R;
import com.suke.widget.SwitchButton;

import app.adapter.IndicatorEditAdapter;
import app.kline.SoftKeyboardResizer;
import app.listener.ItemClickListener;
import trade.ui.ChartStyle;
import trade.ui.ThemeConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Work is split across the BaseActivity hooks initArgs, initData, initListener and loadData. Each
 * hook reads fields that an earlier hook fills, so the views must be bound and index read before
 * initListener runs, and initListener must run before loadData.
 */
public class IndicatorActivity extends BaseActivity {

    /**
     * Bound by ButterKnife.bind in initArgs and null until then, like the other annotated views.
     */
    @BindView(R.id.indi_content_title)
    TextView indiContentTitle;
    @BindView(R.id.indi_content_rv)
    RecyclerView mContentRv;

    /**
     * Shows the page at index.getPath(), with the settings applied in initListener.
     */
    @BindView(R.id.indi_content_webview)
    WebView mWebView;

    /**
     * The indicator being edited, read from the Intent in initData. Its name chooses the branch in
     * resetDefaults, applyIntSetting and applyStringSetting, and in the BOLL check during save.
     */
    private Index index;
    /**
     * Rows handed to the adapter. Popup choices and resetDefaults change the values of its
     * elements, but save reads the text in the row views rather than this list.
     */
    private List<IndexAttr> attrList;
    /**
     * Popup entries built from methodNames. Their selected flags are recomputed from the tapped
     * row's value on every tap, so nothing earlier carries over.
     */
    private List<RadioAttr> methodAttrs;
    /**
     * Popup entries built from priceNames, handled the same way as methodAttrs.
     */
    private List<RadioAttr> priceAttrs;
    private IndicatorEditAdapter adapter;
    /**
     * Kept as a field because save looks up row views by adapter position through it.
     */
    private LinearLayoutManager layoutManager;

    /**
     * One PopupText serves both pickers. refreshData swaps its list between priceAttrs and
     * methodAttrs before each show.
     */
    private PopupText popup;

    /**
     * The position in this array is the stored code: Simple 0, Exponential 1, Smoothed 2.
     * OnSelected and applyStringSetting hard-code the same codes and match these exact strings, so
     * reordering or renaming an entry here must be matched in both places.
     */
    private String[] methodNames = new String[]{"Simple","Exponential","Smoothed"};
    /**
     * Codes follow array position: open 0, high 1, close 2, low 3, Median Price(HL/2) 4. The same
     * text and numbers are repeated in OnSelected and in every apply-to branch of
     * applyStringSetting.
     */
    private String[] priceNames = new String[]{ "open", "high", "close", "low", "Median Price(HL/2)" };

    /**
     * Builds the three lists. Every RadioAttr starts unselected, because the click listener sets
     * the flags only when a row is tapped.
     */
    @Override
    protected void initData() {
        attrList = new ArrayList<>();
        methodAttrs = new ArrayList<>();
        priceAttrs = new ArrayList<>();

        Intent intent = getIntent();
        // Requires the Intent to carry an Index under the key "index". Without it index is null
        // and the next line throws NullPointerException.
        index =(Index) intent.getSerializableExtra("index");
        // attrList is a new list that holds the same IndexAttr objects as the Index. A setValue on
        // an element therefore shows through both lists.
        attrList.addAll(index.getAttrList());

        for (int i=0;i<methodNames.length;i++){
            RadioAttr attr = new RadioAttr(methodNames[i],false);
            methodAttrs.add(attr);
        }

        for (int i=0;i<priceNames.length;i++){
            RadioAttr attr = new RadioAttr(priceNames[i],false);
            priceAttrs.add(attr);
        }
    }

    /**
     * Despite its name, this sets up the views: title, popup, layout manager, adapter and WebView.
     * It reads index, so initData must already have run, and it creates adapter and popup, which
     * loadData needs.
     */
    @Override
    protected void initListener() {
        indiContentTitle.setText(index.getName());

        popup = new PopupText(this);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mContentRv.setLayoutManager(layoutManager);

        // The last argument is true only when the indicator name is exactly "MA". MA is also the
        // only indicator whose switch state applyIntSetting stores.
        adapter = new IndicatorEditAdapter(this,attrList, index.getName().equals("MA"));
        mContentRv.setAdapter(adapter);

        // JavaScript, zoom and the zoom controls are all turned off, and a single-column layout is
        // used before the path from the Index is loaded as a URL.
        mWebView.getSettings().setJavaScriptEnabled(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);
        mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        mWebView.loadUrl(index.getPath());
    }

    @Override
    protected void initArgs() {
        setContentView(R.layout.activity_indi_content);
        initStatusBar();
        ButterKnife.bind(this);

        SoftKeyboardResizer.attach(findViewById(android.R.id.content), this);
    }

    /**
     * Wires the row-tap listener and the popup-choice listener. Both use adapter and popup, so
     * this must run after initListener.
     */
    @Override
    protected void loadData() {
        adapter.setOnItemClickLitener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Type 1 rows pick a price source and type 2 rows pick a method. The row's value,
                // cast to int, is taken as an index into the matching list, and only the entry at
                // that index is marked. Example: a type-1 row with value 2 marks "close" and
                // clears the other four. A value outside 0 to 4 marks no entry.
                if (attrList.get(position).getAttrType()==1){
                    for (int i=0;i<priceAttrs.size();i++){
                        if ((int)attrList.get(position).getValue() == i){
                            priceAttrs.get(i).setSelected(true);
                        }else {
                            priceAttrs.get(i).setSelected(false);
                        }
                    }
                    popup.refreshData(priceAttrs);
                }else if (attrList.get(position).getAttrType()==2){
                    // Same marking for methods. Example: a type-2 row with value 1 selects
                    // "Exponential" and clears Simple and Smoothed.
                    for(int i=0;i<methodAttrs.size();i++){
                        if ((int)attrList.get(position).getValue() == i){
                            methodAttrs.get(i).setSelected(true);
                        }else {
                            methodAttrs.get(i).setSelected(false);
                        }
                    }
                    popup.refreshData(methodAttrs);
                }
                // The x offset is half the popup width minus the row width. Example: a popup 400
                // wide under a row 300 wide gives 200 - 300 = -100.
                popup.showAsDropDown(view, popup.getWidth() / 2-view.getWidth() , 0, 5);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        // Receives the text of the chosen entry, not the tapped row's position. A method name
        // writes its code into the first attr of type 2 in attrList, and a price name writes its
        // code into the first attr of type 1. The break stops at the first match, so later rows of
        // the same type keep their values.
        popup.setOnSelectedListener(new PopupText.OnSelectedListener() {
            @Override
            public void OnSelected(String text) {
                switch (text){
                    // Example: choosing "Smoothed" walks attrList to the first type-2 attr and
                    // sets it to 2, matching the position of "Smoothed" in methodNames.
                    case "Simple":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 2) {
                                attrList.get(i).setValue(0);
                                break;
                            }
                        }
                        break;
                    case "Exponential":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 2) {
                                attrList.get(i).setValue(1);
                                break;
                            }
                        }
                        break;
                    case "Smoothed":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 2) {
                                attrList.get(i).setValue(2);
                                break;
                            }
                        }
                        break;

                    // The price cases mirror the priceNames order. Example: choosing "low" sets
                    // the first type-1 attr to 3.
                    case "open":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 1) {
                                attrList.get(i).setValue(0);
                                break;
                            }
                        }
                        break;
                    case "high":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 1) {
                                attrList.get(i).setValue(1);
                                break;
                            }
                        }
                        break;
                    case "close":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 1) {
                                attrList.get(i).setValue(2);
                                break;
                            }
                        }
                        break;
                    case "low":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 1) {
                                attrList.get(i).setValue(3);
                                break;
                            }
                        }
                        break;
                    case "Median Price(HL/2)":
                        for (int i = 0;i < attrList.size();i++){
                            if (attrList.get(i).getAttrType() == 1) {
                                attrList.get(i).setValue(4);
                                break;
                            }
                        }
                        break;
                }
                // Runs after every choice, including text that matches no case, so the list is
                // redrawn from attrList even when nothing changed.
                adapter.setData(attrList);
            }
        });
    }

    /**
     * Back closes the screen with no writes, Save writes every row with a view and closes, and
     * Default resets the values but stays open.
     */
    @OnClick({R.id.indi_layout_back, R.id.indi_layout_save, R.id.indi_layout_default})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.indi_layout_back:
                // Values already written by a Default press stay in ThemeConfig, because
                // resetDefaults writes there directly.
                finish();
                break;
            case R.id.indi_layout_save:
                // findViewByPosition returns null for any position that has no laid-out view, and
                // those positions are skipped. Only rows with a current view contribute values.
                for (int i = 0; i < adapter.getItemCount(); i++) {
                    View childAt = layoutManager.findViewByPosition(i);
                    if (childAt == null) {
                        continue;
                    }
                    // The holder type decides how the row is read. Edit rows hold a label, a text
                    // field and a switch, while price rows hold a label and a chosen text.
                    RecyclerView.ViewHolder childViewHolder = mContentRv.getChildViewHolder(childAt);
                    if (childViewHolder != null) {
                        if (childViewHolder instanceof IndicatorEditAdapter.EditViewHolder) {
                            TextView editName = (TextView) childAt.findViewById(R.id.item_edit_name);
                            EditText editValue = (EditText) childAt.findViewById(R.id.item_edit_value);
                            SwitchButton editSwitch = (SwitchButton) childAt.findViewById(R.id.item_edit_swith);

                            // The label text is the key that applyIntSetting matches, so it must
                            // equal a case label exactly.
                            String name = editName.getText().toString();
                            // The BOLL "偏差" row is the only edit row read as a float. Every other
                            // edit row goes through the integer path below.
                            if(index.getName().equals("BOLL") && name.equals("偏差")){
                                // The trimmed text parses as a float, and empty text gives 0.
                                // Example: "2.5" gives 2.5f. Non-numeric text makes
                                // Float.parseFloat throw NumberFormatException, which is not
                                // caught here.
                                ThemeConfig.bollDeviation = editValue.getText().toString().trim().equals("") ? 0 : Float.parseFloat(editValue.getText().toString().trim());
                            }else{
                                int value;
                                // The trimmed text is parsed as an int, and empty text gives 0.
                                // Example: " 15 " gives 15. Text such as "2.5", or a number
                                // outside the int range, makes Integer.parseInt throw
                                // NumberFormatException, which is not caught here.
                                if (!editValue.getText().toString().trim().equals("")) {
                                    value = Integer.parseInt(editValue.getText().toString().trim());
                                } else {
                                    value = 0;
                                }
                                // The switch state is passed along for every edit row, but
                                // applyIntSetting stores it only for MA1 to MA5.
                                boolean show = editSwitch.isChecked();

                                applyIntSetting(name, value, show);
                            }
                        } else if (childViewHolder instanceof IndicatorEditAdapter.PriceViewHolder) {
                            TextView priceName = (TextView) childAt.findViewById(R.id.item_price_name);
                            TextView priceValue = (TextView) childAt.findViewById(R.id.item_price_value);

                            // Both strings are trimmed and must match the case labels in
                            // applyStringSetting exactly. Text that matches no label is ignored.
                            String key = priceName.getText().toString().trim();
                            String value = priceValue.getText().toString().trim();

                            applyStringSetting(key, value);
                        }
                    }
                }
                // the screen closes once the values are saved
                finish();
                break;

            case R.id.indi_layout_default:
                // Applies the values immediately and refreshes the list without leaving the
                // screen.
                resetDefaults();
                break;
        }
    }

    /**
     * For the current indicator, copies each listed ChartStyle field into the ThemeConfig field of
     * the same name. It then walks attrList and sets each row whose name matches a label to the
     * same ChartStyle value, so the screen and the config agree. Rows with other names keep their
     * values. An indicator name with no case changes nothing but still refreshes the adapter.
     */
    private void resetDefaults() {
        switch (index.getName()) {
            case "ALLI":
                // ALLI resets three periods and three shifts. Each row label below picks the
                // matching ChartStyle field.
                ThemeConfig.alliJawPeriod = ChartStyle.alliJawPeriod;//下巴周期
                ThemeConfig.alliTeethPeriod = ChartStyle.alliTeethPeriod;//牙齿周期
                ThemeConfig.alliLipsPeriod = ChartStyle.alliLipsPeriod;//嘴唇周期

                ThemeConfig.alliJawShift = ChartStyle.alliJawShift;//下巴转换
                ThemeConfig.alliTeethShift = ChartStyle.alliTeethShift;//牙齿转换
                ThemeConfig.alliLipsShift = ChartStyle.alliLipsShift;//嘴唇转换

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        // The labels are matched as exact strings against IndexAttr names, so a
                        // row named differently is left unchanged.
                        case "下巴周期":
                            attrList.get(i).setValue(ChartStyle.alliJawPeriod);
                            break;
                        case "下巴转换":
                            attrList.get(i).setValue(ChartStyle.alliJawShift);
                            break;
                        case "牙齿周期":
                            attrList.get(i).setValue(ChartStyle.alliTeethPeriod);
                            break;
                        case "牙齿转换":
                            attrList.get(i).setValue(ChartStyle.alliTeethShift);
                            break;
                        case "嘴唇周期":
                            attrList.get(i).setValue(ChartStyle.alliLipsPeriod);
                            break;
                        case "嘴唇转换":
                            attrList.get(i).setValue(ChartStyle.alliLipsShift);
                            break;
                    }
                }
                break;
            case "DMI":
                // DMI has a single "周期" row to reset.
                ThemeConfig.dmiPeriod = ChartStyle.dmiPeriod;//周期

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        // The label "周期" is shared by DMI, BOLL, RSI, CCI, ATR, KDJ and MIKE. The
                        // outer switch on the indicator name decides which field it refers to.
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.dmiPeriod);
                            break;
                    }
                }
                break;
            case "PSY":
                ThemeConfig.psy = ChartStyle.psy;//PSY
                ThemeConfig.psyMa = ChartStyle.psyMa;//PSYMA

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "PSY":
                            attrList.get(i).setValue(ChartStyle.psy);
                            break;
                        case "PSYMA":
                            attrList.get(i).setValue(ChartStyle.psyMa);
                            break;
                    }
                }
                break;
            case "GUBI":
                // GUBI resets its method code and twelve periods. The "方法" row takes the method
                // code, which the popup shows as Simple, Exponential or Smoothed.
                ThemeConfig.gubiMethod = ChartStyle.gubiMethod;//方法
                ThemeConfig.gubiPeriod1 = ChartStyle.gubiPeriod1;//周期1
                ThemeConfig.gubiPeriod2 = ChartStyle.gubiPeriod2;//周期2
                ThemeConfig.gubiPeriod3 = ChartStyle.gubiPeriod3;//周期3
                ThemeConfig.gubiPeriod4 = ChartStyle.gubiPeriod4;//周期4
                ThemeConfig.gubiPeriod5 = ChartStyle.gubiPeriod5;//周期5
                ThemeConfig.gubiPeriod6 = ChartStyle.gubiPeriod6;//周期6
                ThemeConfig.gubiPeriod7 = ChartStyle.gubiPeriod7;//周期7
                ThemeConfig.gubiPeriod8 = ChartStyle.gubiPeriod8;//周期8
                ThemeConfig.gubiPeriod9 = ChartStyle.gubiPeriod9;//周期9
                ThemeConfig.gubiPeriod10 = ChartStyle.gubiPeriod10;//周期10
                ThemeConfig.gubiPeriod11 = ChartStyle.gubiPeriod11;//周期11
                ThemeConfig.gubiPeriod12 = ChartStyle.gubiPeriod12;//周期12

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "方法":
                            attrList.get(i).setValue(ChartStyle.gubiMethod);
                            break;
                        case "周期1":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod1);
                            break;
                        case "周期2":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod2);
                            break;
                        case "周期3":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod3);
                            break;
                        case "周期4":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod4);
                            break;
                        case "周期5":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod5);
                            break;
                        case "周期6":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod6);
                            break;
                        case "周期7":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod7);
                            break;
                        case "周期8":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod8);
                            break;
                        case "周期9":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod9);
                            break;
                        case "周期10":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod10);
                            break;
                        case "周期11":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod11);
                            break;
                        case "周期12":
                            attrList.get(i).setValue(ChartStyle.gubiPeriod12);
                            break;
                    }
                }
                break;
            case "BOLL":
                // BOLL resets its apply-to code, its period and its "偏差" value. Save reads "偏差" as
                // a float, unlike the other rows.
                ThemeConfig.bollApplyTo = ChartStyle.bollApplyTo;//应用到
                ThemeConfig.bollPeriod = ChartStyle.bollPeriod;//周期
                ThemeConfig.bollDeviation = ChartStyle.bollDeviation;//偏差

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "应用到":
                            attrList.get(i).setValue(ChartStyle.bollApplyTo);
                            break;
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.bollPeriod);
                            break;
                        case "偏差":
                            attrList.get(i).setValue(ChartStyle.bollDeviation);
                            break;
                    }
                }
                break;
            case "MACD":
                // MACD resets its apply-to code and the three smoothing lengths labelled "快速EMA",
                // "慢速EMA" and "MACD SMA".
                ThemeConfig.macdApplyTo = ChartStyle.macdApplyTo;//应用到
                ThemeConfig.macdFastEma = ChartStyle.macdFastEma;//快速EMA
                ThemeConfig.macdSlowEma = ChartStyle.macdSlowEma;//慢速EMA
                ThemeConfig.macdSma = ChartStyle.macdSma;//MACD SMA

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "应用到":
                            attrList.get(i).setValue(ChartStyle.macdApplyTo);
                            break;
                        case "快速EMA":
                            attrList.get(i).setValue(ChartStyle.macdFastEma);
                            break;
                        case "慢速EMA":
                            attrList.get(i).setValue(ChartStyle.macdSlowEma);
                            break;
                        case "MACD SMA":
                            attrList.get(i).setValue(ChartStyle.macdSma);
                            break;
                    }
                }
                break;
            case "RSI":
                ThemeConfig.rsiPeriod = ChartStyle.rsiPeriod;//周期
                ThemeConfig.rsiApplyTo = ChartStyle.rsiApplyTo;//应用到

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.rsiPeriod);
                            break;
                        case "应用到":
                            attrList.get(i).setValue(ChartStyle.rsiApplyTo);
                            break;
                    }
                }
                break;

            case "BIAS":
                ThemeConfig.bias1 = ChartStyle.bias1;//BIAS1
                ThemeConfig.bias2 = ChartStyle.bias2;//BIAS2
                ThemeConfig.bias3 = ChartStyle.bias3;//BIAS3
                ThemeConfig.biasApplyTo = ChartStyle.biasApplyTo;//应用到

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "BIAS1":
                            attrList.get(i).setValue(ChartStyle.bias1);
                            break;
                        case "BIAS2":
                            attrList.get(i).setValue(ChartStyle.bias2);
                            break;
                        case "BIAS3":
                            attrList.get(i).setValue(ChartStyle.bias3);
                            break;
                        case "应用到":
                            attrList.get(i).setValue(ChartStyle.biasApplyTo);
                            break;
                    }
                }
                break;

            case "WR":
                ThemeConfig.wr1 = ChartStyle.wr1;//WR1
                ThemeConfig.wr2 = ChartStyle.wr2;//WR2

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "WR1":
                            attrList.get(i).setValue(ChartStyle.wr1);
                            break;
                        case "WR2":
                            attrList.get(i).setValue(ChartStyle.wr2);
                            break;
                    }
                }
                break;

            case "TRIX":
                ThemeConfig.trix = ChartStyle.trix;//TRIX
                ThemeConfig.matrix = ChartStyle.matrix;//MATRIX

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "TRIX":
                            attrList.get(i).setValue(ChartStyle.trix);
                            break;
                        case "MATRIX":
                            attrList.get(i).setValue(ChartStyle.matrix);
                            break;
                    }
                }
                break;

            case "CCI":
                ThemeConfig.cciPeriod = ChartStyle.cciPeriod;//周期

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.cciPeriod);
                            break;
                    }
                }
                break;

            case "ATR":
                ThemeConfig.atrPeriod = ChartStyle.atrPeriod;//周期

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.atrPeriod);
                            break;
                    }
                }
                break;

            case "KDJ":
                ThemeConfig.kdjPeriod = ChartStyle.kdjPeriod;//周期
                ThemeConfig.kdjM1 = ChartStyle.kdjM1;//M1
                ThemeConfig.kdjM2 = ChartStyle.kdjM2;//M2

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.kdjPeriod);
                            break;
                        case "M1":
                            attrList.get(i).setValue(ChartStyle.kdjM1);
                            break;
                        case "M2":
                            attrList.get(i).setValue(ChartStyle.kdjM2);
                            break;
                    }
                }
                break;

            case "DKX":
                ThemeConfig.dkx = ChartStyle.dkx;//DKX
                ThemeConfig.madkx = ChartStyle.madkx;//MADKX

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "DKX":
                            attrList.get(i).setValue(ChartStyle.dkx);
                            break;
                        case "MADKX":
                            attrList.get(i).setValue(ChartStyle.madkx);
                            break;
                    }
                }
                break;
            case "PBX":
            // "PBX" falls through to "FALL", so both indicators share the fall* fields.
            // applyIntSetting and applyStringSetting pair them the same way.
            case "FALL":
                ThemeConfig.fallPeriod1 = ChartStyle.fallPeriod1;//周期1
                ThemeConfig.fallPeriod2 = ChartStyle.fallPeriod2;//周期2
                ThemeConfig.fallPeriod3 = ChartStyle.fallPeriod3;//周期3
                ThemeConfig.fallPeriod4 = ChartStyle.fallPeriod4;//周期4
                ThemeConfig.fallPeriod5 = ChartStyle.fallPeriod5;//周期5
                ThemeConfig.fallPeriod6 = ChartStyle.fallPeriod6;//周期6
                ThemeConfig.fallApplyTo = ChartStyle.fallApplyTo;//应用到

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "周期1":
                            attrList.get(i).setValue(ChartStyle.fallPeriod1);
                            break;
                        case "周期2":
                            attrList.get(i).setValue(ChartStyle.fallPeriod2);
                            break;
                        case "周期3":
                            attrList.get(i).setValue(ChartStyle.fallPeriod3);
                            break;
                        case "周期4":
                            attrList.get(i).setValue(ChartStyle.fallPeriod4);
                            break;
                        case "周期5":
                            attrList.get(i).setValue(ChartStyle.fallPeriod5);
                            break;
                        case "周期6":
                            attrList.get(i).setValue(ChartStyle.fallPeriod6);
                            break;
                        case "应用到":
                            attrList.get(i).setValue(ChartStyle.fallApplyTo);
                            break;
                    }
                }
                break;
            // MA resets its method, its apply-to code and its five lengths. The ma*Visible flags
            // are not touched here; only save writes them.
            case "MA":
                ThemeConfig.maMethod = ChartStyle.maMethod;//方法
                ThemeConfig.maApplyTo = ChartStyle.maApplyTo;//应用到
                ThemeConfig.ma1 = ChartStyle.ma1;//MA1
                ThemeConfig.ma2 = ChartStyle.ma2;//MA2
                ThemeConfig.ma3 = ChartStyle.ma3;//MA3
                ThemeConfig.ma4 = ChartStyle.ma4;//MA4
                ThemeConfig.ma5 = ChartStyle.ma5;//MA5

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "方法":
                            attrList.get(i).setValue(ChartStyle.maMethod);
                            break;
                        case "应用到":
                            attrList.get(i).setValue(ChartStyle.maApplyTo);
                            break;
                        case "MA1":
                            attrList.get(i).setValue(ChartStyle.ma1);
                            break;
                        case "MA2":
                            attrList.get(i).setValue(ChartStyle.ma2);
                            break;
                        case "MA3":
                            attrList.get(i).setValue(ChartStyle.ma3);
                            break;
                        case "MA4":
                            attrList.get(i).setValue(ChartStyle.ma4);
                            break;
                        case "MA5":
                            attrList.get(i).setValue(ChartStyle.ma5);
                            break;
                    }
                }
                break;
            case "MIKE":
                ThemeConfig.mikePeriod = ChartStyle.mikePeriod;//周期

                for (int i = 0; i < attrList.size(); i++) {
                    String attrName = attrList.get(i).getName();
                    switch (attrName) {
                        case "周期":
                            attrList.get(i).setValue(ChartStyle.mikePeriod);
                            break;
                    }
                }
                break;
        }

        // Runs for every indicator name, so the list always redraws from attrList after a reset.
        adapter.setData(attrList);
    }


    /**
     * Routes one integer from an edit row to a ThemeConfig field, chosen first by indicator name
     * and then by row label. A label with no case for that indicator is ignored. The show flag is
     * stored only for MA1 to MA5. Example: indicator "KDJ", key "M1" and value 9 set
     * ThemeConfig.kdjM1 to 9.
     */
    private void applyIntSetting(String key, int value, boolean show) {
        switch (index.getName()) {
            // The labels here match those used in resetDefaults, so a row that Default can reset
            // is written back by save under the same name.
            case "ALLI":
                switch (key) {
                    case "下巴周期":
                        ThemeConfig.alliJawPeriod = value;
                        break;
                    case "下巴转换":
                        ThemeConfig.alliJawShift = value;
                        break;
                    case "牙齿周期":
                        ThemeConfig.alliTeethPeriod = value;
                        break;
                    case "牙齿转换":
                        ThemeConfig.alliTeethShift = value;
                        break;
                    case "嘴唇周期":
                        ThemeConfig.alliLipsPeriod = value;
                        break;
                    case "嘴唇转换":
                        ThemeConfig.alliLipsShift = value;
                        break;
                }
                break;
            case "DMI":
                switch (key) {
                    case "周期":
                        ThemeConfig.dmiPeriod = value;
                        break;
                }
                break;
            case "PSY":
                switch (key) {
                    case "PSY":
                        ThemeConfig.psy = value;
                        break;
                    case "PSYMA":
                        ThemeConfig.psyMa = value;
                        break;
                }
                break;
            // GUBI periods are written here. Its "方法" row is a price-style row and goes through
            // applyStringSetting instead.
            case "GUBI":
                switch (key) {
                    case "周期1":
                        ThemeConfig.gubiPeriod1 = value;
                        break;
                    case "周期2":
                        ThemeConfig.gubiPeriod2 = value;
                        break;
                    case "周期3":
                        ThemeConfig.gubiPeriod3 = value;
                        break;
                    case "周期4":
                        ThemeConfig.gubiPeriod4 = value;
                        break;
                    case "周期5":
                        ThemeConfig.gubiPeriod5 = value;
                        break;
                    case "周期6":
                        ThemeConfig.gubiPeriod6 = value;
                        break;
                    case "周期7":
                        ThemeConfig.gubiPeriod7 = value;
                        break;
                    case "周期8":
                        ThemeConfig.gubiPeriod8 = value;
                        break;
                    case "周期9":
                        ThemeConfig.gubiPeriod9 = value;
                        break;
                    case "周期10":
                        ThemeConfig.gubiPeriod10 = value;
                        break;
                    case "周期11":
                        ThemeConfig.gubiPeriod11 = value;
                        break;
                    case "周期12":
                        ThemeConfig.gubiPeriod12 = value;
                        break;
                }
                break;
            // The BOLL period arrives here. Its apply-to choice goes through applyStringSetting.
            case "BOLL":
                switch (key) {
                    case "周期":
                        ThemeConfig.bollPeriod = value;
                        break;
                    case "偏差":
                        ThemeConfig.bollDeviation = value;
                        break;
                }
                break;
            // Only the three lengths are set here. The MACD apply-to row is handled by
            // applyStringSetting.
            case "MACD":
                switch (key) {
                    case "快速EMA":
                        ThemeConfig.macdFastEma = value;
                        break;
                    case "慢速EMA":
                        ThemeConfig.macdSlowEma = value;
                        break;
                    case "MACD SMA":
                        ThemeConfig.macdSma = value;
                        break;
                }
                break;
            case "RSI":
                switch (key) {
                    case "周期":
                        ThemeConfig.rsiPeriod = value;
                        break;
                }
                break;

            case "BIAS":
                switch (key) {
                    case "BIAS1":
                        ThemeConfig.bias1 = value;
                        break;
                    case "BIAS2":
                        ThemeConfig.bias2 = value;
                        break;
                    case "BIAS3":
                        ThemeConfig.bias3 = value;
                        break;
                }
                break;

            case "WR":
                switch (key) {
                    case "WR1":
                        ThemeConfig.wr1 = value;
                        break;
                    case "WR2":
                        ThemeConfig.wr2 = value;
                        break;
                }
                break;

            case "TRIX":
                switch (key) {
                    case "TRIX":
                        ThemeConfig.trix = value;
                        break;
                    case "MATRIX":
                        ThemeConfig.matrix = value;
                        break;
                }
                break;

            case "CCI":
                switch (key) {
                    case "周期":
                        ThemeConfig.cciPeriod = value;
                        break;
                }
                break;

            case "ATR":
                switch (key) {
                    case "周期":
                        ThemeConfig.atrPeriod = value;
                        break;
                }
                break;

            case "KDJ":
                switch (key) {
                    case "周期":
                        ThemeConfig.kdjPeriod = value;
                        break;
                    case "M1":
                        ThemeConfig.kdjM1 = value;
                        break;
                    case "M2":
                        ThemeConfig.kdjM2 = value;
                        break;
                }
                break;

            case "DKX":
                switch (key) {
                    case "DKX":
                        ThemeConfig.dkx = value;
                        break;
                    case "MADKX":
                        ThemeConfig.madkx = value;
                        break;
                }
                break;
            case "PBX":
            // Shares the fall* fields with "PBX" through fall-through. Example: key "周期3" with
            // value 14 sets fallPeriod3 to 14 for either indicator.
            case "FALL":
                switch (key) {
                    case "周期1":
                        ThemeConfig.fallPeriod1 = value;
                        break;
                    case "周期2":
                        ThemeConfig.fallPeriod2 = value;
                        break;
                    case "周期3":
                        ThemeConfig.fallPeriod3 = value;
                        break;
                    case "周期4":
                        ThemeConfig.fallPeriod4 = value;
                        break;
                    case "周期5":
                        ThemeConfig.fallPeriod5 = value;
                        break;
                    case "周期6":
                        ThemeConfig.fallPeriod6 = value;
                        break;
                }
                break;
            // Each MA row writes its length and its visibility together. Example: MA2 with "20"
            // and the switch on sets ma2 to 20 and ma2Visible to true.
            case "MA":
                switch (key) {
                    case "MA1":
                        ThemeConfig.ma1 = value;
                        ThemeConfig.ma1Visible = show;
                        break;
                    case "MA2":
                        ThemeConfig.ma2 = value;
                        ThemeConfig.ma2Visible =  show;
                        break;
                    case "MA3":
                        ThemeConfig.ma3 = value;
                        ThemeConfig.ma3Visible =  show;
                        break;
                    case "MA4":
                        ThemeConfig.ma4 = value;
                        ThemeConfig.ma4Visible =  show;
                        break;
                    case "MA5":
                        ThemeConfig.ma5 = value;
                        ThemeConfig.ma5Visible =  show;
                        break;
                }
                break;
            case "MIKE":
                switch (key) {
                    case "周期":
                        ThemeConfig.mikePeriod = value;
                        break;
                }
                break;
        }
    }

    /**
     * Turns the text shown in a price row back into its numeric code. Method text maps to 0 to 2
     * and price text to 0 to 4, in the same order as methodNames and priceNames. Text or keys that
     * match no case leave the field unchanged. Indicators without a case here, such as DMI or KDJ,
     * store nothing from price rows.
     */
    private void applyStringSetting(String key, String value) {
        switch (index.getName()) {
            case "GUBI":
                switch (key) {
                    // GUBI keeps only a method choice and has no apply-to row in this method.
                    case "方法":
                        switch (value) {
                            case "Simple":
                                ThemeConfig.gubiMethod = 0;
                                break;
                            case "Exponential":
                                ThemeConfig.gubiMethod = 1;
                                break;
                            case "Smoothed":
                                ThemeConfig.gubiMethod = 2;
                                break;
                        }
                        break;
                }
                break;
            // Example: key "应用到" with value "high" sets rsiApplyTo to 1.
            case "RSI":
                switch (key) {
                    case "应用到":
                        switch (value) {
                            case "open":
                                ThemeConfig.rsiApplyTo = 0;
                                break;
                            case "high":
                                ThemeConfig.rsiApplyTo = 1;
                                break;
                            case "close":
                                ThemeConfig.rsiApplyTo = 2;
                                break;
                            case "low":
                                ThemeConfig.rsiApplyTo = 3;
                                break;
                            case "Median Price(HL/2)":
                                ThemeConfig.rsiApplyTo = 4;
                                break;
                        }
                        break;
                }
                break;
            case "BIAS":
                switch (key) {
                    case "应用到":
                        switch (value) {
                            case "open":
                                ThemeConfig.biasApplyTo = 0;
                                break;
                            case "high":
                                ThemeConfig.biasApplyTo = 1;
                                break;
                            case "close":
                                ThemeConfig.biasApplyTo = 2;
                                break;
                            case "low":
                                ThemeConfig.biasApplyTo = 3;
                                break;
                            case "Median Price(HL/2)":
                                ThemeConfig.biasApplyTo = 4;
                                break;
                        }
                        break;
                }
                break;
            case "PBX":
            // Shares fallApplyTo with "PBX" through fall-through, as in the other two methods.
            case "FALL":
                switch (key) {
                    case "应用到":
                        switch (value) {
                            case "open":
                                ThemeConfig.fallApplyTo = 0;
                                break;
                            case "high":
                                ThemeConfig.fallApplyTo = 1;
                                break;
                            case "close":
                                ThemeConfig.fallApplyTo = 2;
                                break;
                            case "low":
                                ThemeConfig.fallApplyTo = 3;
                                break;
                            case "Median Price(HL/2)":
                                ThemeConfig.fallApplyTo = 4;
                                break;
                        }
                        break;
                }
                break;
            case "MA":
                // MA is the only indicator here with both a method row and an apply-to row.
                // Example: key "应用到" with value "Median Price(HL/2)" sets maApplyTo to 4.
                switch (key) {
                    case "方法":
                        switch (value) {
                            case "Simple":
                                ThemeConfig.maMethod = 0;
                                break;
                            case "Exponential":
                                ThemeConfig.maMethod = 1;
                                break;
                            case "Smoothed":
                                ThemeConfig.maMethod = 2;
                                break;
                        }
                        break;
                    case "应用到":
                        switch (value) {
                            case "open":
                                ThemeConfig.maApplyTo = 0;
                                break;
                            case "high":
                                ThemeConfig.maApplyTo = 1;
                                break;
                            case "close":
                                ThemeConfig.maApplyTo = 2;
                                break;
                            case "low":
                                ThemeConfig.maApplyTo = 3;
                                break;
                            case "Median Price(HL/2)":
                                ThemeConfig.maApplyTo = 4;
                                break;
                        }
                        break;
                }
                break;
            case "MACD":
                // MACD reads only its apply-to choice here. Its three lengths come through
                // applyIntSetting.
                switch (key) {
                    case "应用到":
                        switch (value) {
                            case "open":
                                ThemeConfig.macdApplyTo = 0;
                                break;
                            case "high":
                                ThemeConfig.macdApplyTo = 1;
                                break;
                            case "close":
                                ThemeConfig.macdApplyTo = 2;
                                break;
                            case "low":
                                ThemeConfig.macdApplyTo = 3;
                                break;
                            case "Median Price(HL/2)":
                                ThemeConfig.macdApplyTo = 4;
                                break;
                        }
                        break;
                }
                break;

            // BOLL's apply-to choice is stored here, while its period comes through
            // applyIntSetting and its "偏差" value is parsed as a float in save.
            case "BOLL":
                switch (key) {
                    case "应用到":
                        switch (value) {
                            case "open":
                                ThemeConfig.bollApplyTo = 0;
                                break;
                            case "high":
                                ThemeConfig.bollApplyTo = 1;
                                break;
                            case "close":
                                ThemeConfig.bollApplyTo = 2;
                                break;
                            case "low":
                                ThemeConfig.bollApplyTo = 3;
                                break;
                            case "Median Price(HL/2)":
                                ThemeConfig.bollApplyTo = 4;
                                break;
                        }
                        break;
                }
                break;
        }
    }
}
