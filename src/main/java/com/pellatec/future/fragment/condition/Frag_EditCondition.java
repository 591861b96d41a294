/*
 * Lets the user place a new conditional order or modify an existing one, and sends it through the
 * application's HTTP helper. The host chooses the mode before the fragment resumes: setContract
 * supplies the contract for a new order, and setCondition switches to modify mode. onResume calls
 * refresh, which copies those fields into the views. Custom keyboards on the three price and
 * quantity inputs step prices by the contract tick size and quantities by one. While resumed, the
 * fragment is registered with EventBus, posts a subscription for its contract, and fills the last,
 * buy and sell labels from matching QuoteEvents. onDestroyView puts the fragment back into
 * new-order mode.
 */
package com.pellatec.future.fragment.condition;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.Keyboard;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.pellatec.future.activity.SearchActivity;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Condition;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.widget.keyboard.CustomBaseKeyboard;
import com.pellatec.future.widget.keyboard.CustomKeyboardManager;
import com.pellatec.wf250415.firm.R;
import com.zhy.autolayout.AutoRelativeLayout;

import app.kline.DecimalUtils;
import app.kline.JsonBuilder;
import app.kline.StringUtils;
import app.listener.SimpleCallback;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 条件单编辑窗
 */
public class Frag_EditCondition extends Fragment {

    /**
     * Implemented by the host. back() runs after a successful add or modify request and when the
     * back button is clicked. onAdd() runs when the add button is clicked. onModeChanged(2) runs
     * once, when the keyboard manager is first built.
     */
    public interface EditCallback {
        void back();
        void onAdd();
        void onModeChanged(int mode);
    }

    /**
     * Its text is "提交条件单" in mode 1 and "修改条件单" in mode 2, and clicking it submits the form.
     */
    @BindView(R.id.frag_editcondition_complete)
    TextView fragComplete;
    @BindView(R.id.frag_editcondition_orderprice_edit)
    EditText fragOrderPriceEdit;
    @BindView(R.id.frag_editcondition_orderprice_click)
    AutoRelativeLayout fragOrderPriceClick;
    @BindView(R.id.frag_editcondition_lot_edit)
    EditText fragLotEdit;
    @BindView(R.id.frag_editcondition_select_edit)
    TextView fragSelectEdit;
    /**
     * Bound to the "profit" view id, but quoteEvent writes the contract's buy price into it. It
     * shows "---" until a matching quote arrives.
     */
    @BindView(R.id.frag_editcondition_profit)
    TextView mBuyPrice;
    /**
     * Bound to the "canuse" view id, but holds the formatted last price from quoteEvent.
     */
    @BindView(R.id.frag_editcondition_canuse)
    TextView mLastPrice;
    /**
     * Bound to the "assest" view id, but holds the formatted sell price from quoteEvent.
     */
    @BindView(R.id.frag_editcondition_assest)
    TextView mSalePrice;
    @BindView(R.id.frag_editcondition_bs_text)
    TextView fragBsText;
    @BindView(R.id.frag_editcondition_oc_text)
    TextView fragOcText;
    /**
     * The selected validity gets the blue background: forever is timeInForce 2 and today is
     * timeInForce 1.
     */
    @BindView(R.id.frag_editcondition_forever)
    TextView fragLiveForever;
    @BindView(R.id.frag_editcondition_today)
    TextView fragLiveToday;
    @BindView(R.id.frag_editcondition_triggerpricetype_text)
    TextView fragTriggerPricetypeText;
    @BindView(R.id.frag_editcondition_price_condition_text)
    TextView fragPriceConditionText;
    @BindView(R.id.frag_editcondition_triggerprice_edit)
    EditText fragTriggerPriceEdit;

    /**
     * Kept across onCreateView calls, so a recreated view reuses the same inflated layout,
     * EditTexts and attached keyboards instead of building them again.
     */
    private View rootView;
    private MyApplication app;
    /**
     * Created in initKeyboardManager before setupKeyboards runs, because setupKeyboards calls
     * attachTo on it.
     */
    private CustomKeyboardManager keyboardManager;
    /**
     * Replaced on every onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    //合约
    private Contract contract;
    //触发价格类型
    private int priceType;
    //委托类型
    private int orderType;
    //有效期
    private int timeInForce;
    //买卖
    private int orderSide;
    //开平
    private int positionEffect;
    //触发条件
    private int conditionType;
    /**
     * Optional, so every use is null-checked. Set by the host through setCallback.
     */
    private EditCallback callback;
    /**
     * setCondition sets this to 2 and onDestroyView resets it to 1. It chooses the refreshViews
     * branch, whether submit adds or modifies, and whether the search button opens the contract
     * search.
     */
    private int mode = 1; //1-下条件单，2-修改条件单
    /**
     * The order being modified. It is read in refreshViews and on submit only while mode is 2, and
     * cleared in onDestroyView.
     */
    private Condition condition;

    /**
     * Stores the given container id under "containerId" in the fragment arguments, so it survives
     * recreation by the framework.
     */
    public static Frag_EditCondition newInstance(int containerId) {
        Bundle args = new Bundle();
        Frag_EditCondition fragment = new Frag_EditCondition();
        args.putInt("containerId", containerId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            args.getInt("containerId");
        }
    }

    /**
     * Builds three keyboards, for order price, trigger price and lot. Each handleSpecialKey
     * returns true when it has already rewritten the field and moved the cursor. It returns false
     * to leave the key to the base keyboard's own handling.
     */
    private void setupKeyboards() {
        CustomBaseKeyboard keyboardOrderPrice = new CustomBaseKeyboard(getActivity(), R.xml.keyboard_condition_orderprice) {
            @Override
            public boolean handleSpecialKey(EditText mEdittext, int primaryCode) {
                // Writes the literal "市价" (market) into the field. On submit that text becomes
                // orderType 49 with order price 0.
                if (primaryCode == getKeyCode(R.integer.keycode_market_price)) {//输入市价
                    fragOrderPriceEdit.setText("市价");
                } else if (primaryCode == getKeyCode(R.integer.keycode_price_add)) {
                    String orderPrice = fragOrderPriceEdit.getText().toString().trim();
                    if (orderPrice.equals("市价")) {
                        if (contract != null) {
                            fragOrderPriceEdit.setText(contract.getLastPrice() + "");
                        } else {
                            fragOrderPriceEdit.setText("0");
                        }
                    } else if (!orderPrice.equals("")) {
                        // Only "市价" and the empty string are handled before this, so any other
                        // text in the field is parsed directly as a double.
                        double orderPriceDouble = Double.parseDouble(fragOrderPriceEdit.getText().toString().trim());
                        if (contract != null) {
                            orderPriceDouble = orderPriceDouble + contract.getFutureTickSize();
                        } else {
                            orderPriceDouble = orderPriceDouble + 1;
                        }
                        // Keeps prices non-negative. Example: 0.1 minus a 0.2 tick gives -0.1,
                        // which is clamped to 0.
                        if (orderPriceDouble <= 0) orderPriceDouble = 0;
                        // With a contract, the sum is rounded to the tick so repeated steps do not
                        // build up floating-point drift. Without one, the raw double is shown.
                        fragOrderPriceEdit.setText((contract != null
                                ? DecimalUtils.roundByTick(orderPriceDouble, contract.getFutureTickSize())
                                : orderPriceDouble) + "");
                    } else {
                        fragOrderPriceEdit.setText("0");
                    }
                } else if (primaryCode == getKeyCode(R.integer.keycode_price_min)) {
                    String orderPrice = fragOrderPriceEdit.getText().toString().trim();
                    if (orderPrice.equals("市价")) {
                        if (contract != null) {
                            fragOrderPriceEdit.setText(contract.getLastPrice() + "");
                        } else {
                            fragOrderPriceEdit.setText("0");
                        }
                    } else if (!orderPrice.equals("")) {
                        double orderPriceDouble = Double.parseDouble(fragOrderPriceEdit.getText().toString().trim());
                        if (contract != null) {
                            orderPriceDouble = orderPriceDouble - contract.getFutureTickSize();
                        } else {
                            orderPriceDouble = orderPriceDouble - 1;
                        }
                        if (orderPriceDouble <= 0) orderPriceDouble = 0;
                        fragOrderPriceEdit.setText((contract != null
                                ? DecimalUtils.roundByTick(orderPriceDouble, contract.getFutureTickSize())
                                : orderPriceDouble) + "");
                    } else {
                        fragOrderPriceEdit.setText("0");
                    }
                } else {
                    // A digit typed while the field holds non-numeric text such as "市价" first
                    // clears the field, so the digit starts a new number instead of being appended
                    // to the word. Returning false then lets the base keyboard insert the digit.
                    if (primaryCode >= '0' && primaryCode <= '9'
                            && !StringUtils.isNumeric(fragOrderPriceEdit.getText().toString().trim())) {//输入数字
                        fragOrderPriceEdit.setText("");
                    }
                    return false;
                }
                // setText leaves the cursor at the start, so it is moved to the end of the new
                // text for further typing.
                fragOrderPriceEdit.setSelection(fragOrderPriceEdit.getText().toString().trim().length());
                return true;
            }
        };
        // Gives the function keys (plus, minus, market, point, back) the gray background and all
        // other keys the default one. The remaining overrides only defer to the base style.
        keyboardOrderPrice.setCustomKeyStyle(new CustomBaseKeyboard.SimpleCustomKeyStyle() {
            @Override
            public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
                if (getKeyCode(editText.getContext(), R.integer.keycode_price_add) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_price_min) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_market_price) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_point) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_back) == key.codes[0]) {
                    return getDrawable(editText.getContext(), R.drawable.bg_custom_key_gray);
                } else {
                    return super.getKeyBackground(key, editText);
                }
            }

            @Override
            public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
                return super.getKeyTextColor(key, editText);
            }

            @Override
            public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
                return super.getKeyTextSize(key, editText);
            }

            @Override
            public CharSequence getKeyLabel(Keyboard.Key key, EditText editText) {
                return super.getKeyLabel(key, editText);
            }

            @Override
            protected Drawable getDrawable(Context context, int id) {
                return super.getDrawable(context, id);
            }
        });

        // Trigger-price keyboard. It has no market key and no gray style for one. When the field
        // is empty and a contract is set, plus or minus seeds it from the price that matches
        // priceType (1 last, 2 buy, 3 sell) instead of stepping. A priceType outside 1 to 3 leaves
        // the field unchanged.
        CustomBaseKeyboard keyboardTriggerPrice = new CustomBaseKeyboard(getActivity(), R.xml.keyboard_condition_triggerprice) {
            @Override
            public boolean handleSpecialKey(EditText mEdittext, int primaryCode) {
                // Same stepping as the order-price plus key. Example: "12.5" with tick 0.5 becomes
                // 13.0, and without a contract it becomes 13.5.
                if (primaryCode == getKeyCode(R.integer.keycode_price_add)) {
                    if (!fragTriggerPriceEdit.getText().toString().trim().equals("")) {
                        double triggerPriceDouble = Double.parseDouble(fragTriggerPriceEdit.getText().toString().trim());
                        if (contract != null) {
                            triggerPriceDouble = triggerPriceDouble + contract.getFutureTickSize();
                        } else {
                            triggerPriceDouble = triggerPriceDouble + 1;
                        }
                        if (triggerPriceDouble <= 0) triggerPriceDouble = 0;
                        fragTriggerPriceEdit.setText((contract != null
                                ? DecimalUtils.roundByTick(triggerPriceDouble, contract.getFutureTickSize())
                                : triggerPriceDouble) + "");
                    } else {
                        if (contract == null) {
                            fragTriggerPriceEdit.setText("0");
                        } else {
                            switch (priceType) {
                                case 1:
                                    fragTriggerPriceEdit.setText(contract.getLastPrice() + "");
                                    break;
                                case 2:
                                    fragTriggerPriceEdit.setText(contract.getBuyPrice() + "");
                                    break;
                                case 3:
                                    fragTriggerPriceEdit.setText(contract.getSalePrice() + "");
                                    break;
                            }
                        }
                    }
                } else if (primaryCode == getKeyCode(R.integer.keycode_price_min)) {
                    String triggerPrice = fragTriggerPriceEdit.getText().toString().trim();
                    if (triggerPrice.equals("市价")) {
                        if (contract == null) {
                            fragTriggerPriceEdit.setText("0");
                        } else {
                            fragTriggerPriceEdit.setText(contract.getLastPrice() + "");
                        }
                    } else if (!triggerPrice.equals("")) {
                        double triggerPriceDouble = Double.parseDouble(fragTriggerPriceEdit.getText().toString().trim());
                        if (contract != null) {
                            triggerPriceDouble = triggerPriceDouble - contract.getFutureTickSize();
                        } else {
                            triggerPriceDouble = triggerPriceDouble - 1;
                        }
                        if (triggerPriceDouble <= 0) triggerPriceDouble = 0;
                        fragTriggerPriceEdit.setText((contract != null
                                ? DecimalUtils.roundByTick(triggerPriceDouble, contract.getFutureTickSize())
                                : triggerPriceDouble) + "");
                    } else {
                        if (contract == null) {
                            fragTriggerPriceEdit.setText("0");
                        } else {
                            switch (priceType) {
                                case 1:
                                    fragTriggerPriceEdit.setText(contract.getLastPrice() + "");
                                    break;
                                case 2:
                                    fragTriggerPriceEdit.setText(contract.getBuyPrice() + "");
                                    break;
                                case 3:
                                    fragTriggerPriceEdit.setText(contract.getSalePrice() + "");
                                    break;
                            }
                        }
                    }
                } else {
                    // Same digit handling as the order-price keyboard: non-numeric text is cleared
                    // before the digit is inserted by the base keyboard.
                    if (primaryCode >= '0' && primaryCode <= '9'
                            && !StringUtils.isNumeric(fragTriggerPriceEdit.getText().toString().trim())) {//输入数字
                        fragTriggerPriceEdit.setText("");
                    }
                    return false;
                }
                fragTriggerPriceEdit.setSelection(fragTriggerPriceEdit.getText().toString().trim().length());
                return true;
            }
        };
        keyboardTriggerPrice.setCustomKeyStyle(new CustomBaseKeyboard.SimpleCustomKeyStyle() {
            @Override
            public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
                if (getKeyCode(editText.getContext(), R.integer.keycode_price_add) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_price_min) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_point) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_back) == key.codes[0]) {
                    return getDrawable(editText.getContext(), R.drawable.bg_custom_key_gray);
                } else {
                    return super.getKeyBackground(key, editText);
                }
            }

            @Override
            public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
                return super.getKeyTextColor(key, editText);
            }

            @Override
            public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
                return super.getKeyTextSize(key, editText);
            }

            @Override
            public CharSequence getKeyLabel(Keyboard.Key key, EditText editText) {
                return super.getKeyLabel(key, editText);
            }

            @Override
            protected Drawable getDrawable(Context context, int id) {
                return super.getDrawable(context, id);
            }
        });

        // Lot keyboard with integer steps and a floor of 1. Example: "5" becomes 6 with plus, "1"
        // minus gives 0, which is clamped to 1, and an empty field becomes "1".
        CustomBaseKeyboard keyboardLot = new CustomBaseKeyboard(getActivity(), R.xml.keyboard_num) {
            @Override
            public boolean handleSpecialKey(EditText mEdittext, int primaryCode) {
                if (primaryCode == getKeyCode(R.integer.keycode_price_add)) {
                    String lot = fragLotEdit.getText().toString().trim();
                    if (lot.equals("")) {
                        fragLotEdit.setText(1 + "");
                    } else {
                        // The lot text is parsed with Integer.parseInt, so it is expected to be a
                        // whole number.
                        int lotInt = Integer.parseInt(lot) + 1;
                        if (lotInt <= 1) lotInt = 1;
                        fragLotEdit.setText(lotInt + "");
                    }
                    fragLotEdit.setSelection(fragLotEdit.getText().toString().trim().length());
                    return true;
                } else if (primaryCode == getKeyCode(R.integer.keycode_price_min)) {
                    String lot = fragLotEdit.getText().toString().trim();
                    if (lot.equals("")) {
                        fragLotEdit.setText(1 + "");
                    } else {
                        int lotInt = Integer.parseInt(lot) - 1;
                        if (lotInt <= 1) lotInt = 1;
                        fragLotEdit.setText(lotInt + "");
                    }
                    fragLotEdit.setSelection(fragLotEdit.getText().toString().trim().length());
                    return true;
                } else if (primaryCode == getKeyCode(R.integer.keycode_point)) {//输入小数点

                    return true;
                } else {
                    return false;
                }
            }
        };

        // Gray background for plus, minus, point and back. There is no market key on this
        // keyboard.
        keyboardLot.setCustomKeyStyle(new CustomBaseKeyboard.SimpleCustomKeyStyle() {
            @Override
            public Drawable getKeyBackground(Keyboard.Key key, EditText editText) {
                if (getKeyCode(editText.getContext(), R.integer.keycode_price_add) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_price_min) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_point) == key.codes[0]
                        || getKeyCode(editText.getContext(), R.integer.keycode_back) == key.codes[0]) {
                    return getDrawable(editText.getContext(), R.drawable.bg_custom_key_gray);
                } else {
                    return super.getKeyBackground(key, editText);
                }
            }

            @Override
            public Integer getKeyTextColor(Keyboard.Key key, EditText editText) {
                return super.getKeyTextColor(key, editText);
            }

            @Override
            public Float getKeyTextSize(Keyboard.Key key, EditText editText) {
                return super.getKeyTextSize(key, editText);
            }

            @Override
            public CharSequence getKeyLabel(Keyboard.Key key, EditText editText) {
                return super.getKeyLabel(key, editText);
            }

            @Override
            protected Drawable getDrawable(Context context, int id) {
                return super.getDrawable(context, id);
            }
        });

        // Each EditText gets its own keyboard. This runs once per inflated rootView, because later
        // onCreateView calls skip setupKeyboards.
        keyboardManager.attachTo(fragOrderPriceEdit, keyboardOrderPrice);
        keyboardManager.attachTo(fragLotEdit, keyboardLot);
        keyboardManager.attachTo(fragTriggerPriceEdit, keyboardTriggerPrice);
        keyboardManager.setKeyboardListener(new CustomKeyboardManager.KeyboardListener() {
            @Override
            public void show(EditText editText, int softId) {

            }

            @Override
            public void hide(EditText editText, int softId) {

            }
        });
    }

    /**
     * Called from onResume, so the form is rebuilt every time the fragment resumes.
     */
    private void refresh() {
        refreshViews();
    }

    /**
     * Notifies the host with mode 2 before creating the manager. This only happens on the first
     * inflation of rootView.
     */
    private void initKeyboardManager() {
        if (callback != null) {
            callback.onModeChanged(2);
        }

        keyboardManager = new CustomKeyboardManager(getActivity());
        setupKeyboards();
    }
    /**
     * Forwards every form value to addCondition. On success the host's back() closes the editor.
     * On failure the server message is shown as an error toast and the form stays as it was.
     */
    private void placeOrder(String exCode, String subComCode, int comType, String subConCode, int orderType,
                            int timeInForce, String remark, int orderSide, double orderPrice, int orderQty, int positionEffect,
                            int conditionPriceType, int conditionType, double conditionPrice) {
        app.getHttpHelper().addCondition(exCode, subComCode, comType, subConCode, orderType, timeInForce,
                remark, orderSide, orderPrice, orderQty, positionEffect, conditionPriceType, conditionType, conditionPrice, new SimpleCallback<String>() {
                    @Override
                    public void onSucceed(String data) {
                        if (callback != null) {
                            callback.back();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    /**
     * Modify request keyed by the existing order id. No contract fields are sent, so the contract
     * of an existing order is not changed here; the search button is also disabled in mode 2.
     */
    private void modifyOrder(int orderId, int orderType,
                            int timeInForce, String remark, int orderSide, double orderPrice, int orderQty, int positionEffect,
                            int conditionPriceType, int conditionType, double conditionPrice) {
        app.getHttpHelper().modifyCondition(orderId, orderType, timeInForce,
                remark, orderSide, orderPrice, orderQty, positionEffect, conditionPriceType, conditionType, conditionPrice, new SimpleCallback<String>() {
                    @Override
                    public void onSucceed(String data) {
                        if (callback != null) {
                            callback.back();
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {
                        Toasty.error(getActivity(), errorMsg, Toast.LENGTH_SHORT, true).show();
                    }
                });
    }

    private void setupListeners() {

    }

    /**
     * Wraps the single current contract in a list and builds the request over the index range 0 to
     * size-1, which here is 0 to 0. It then posts a SubEvent so quotes for this contract start
     * reaching quoteEvent. Mode 1 calls this only when a contract is set.
     */
    private void postSubscribeEvent() {
        List<Contract> dataList = new ArrayList<>();
        int currentIndex = 0;
        dataList.add(contract);

        String requestData = new JsonBuilder().buildKlineData(currentIndex, dataList.size() - 1, dataList, 0);
        EventBus.getDefault().post(new SubEvent(requestData, 14));
    }

    private void initApp() {
        // The cast requires the host activity's application to be MyApplication. app is later used
        // for HTTP calls and contract lookup.
        app = (MyApplication) getActivity().getApplication();
    }

    /**
     * The first call inflates the layout, binds the views, and sets up app and keyboards. A later
     * call reuses rootView: it is removed from its old parent first, because a View can have only
     * one parent and adding it again would throw. ButterKnife is bound again because onDestroyView
     * unbound it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (rootView != null) {
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // Inflating with a null root means the layout's root params are not applied here. The
            // container supplied by the fragment manager attaches the view.
            rootView = inflater.inflate(R.layout.frag_editcondition, null);
            unbinder = ButterKnife.bind(this, rootView);
            initApp();
            initKeyboardManager();
            setupListeners();
        }

        return rootView;
    }

    /**
     * In mode 2 it looks up the contract for the stored condition, subscribes to its quotes, and
     * copies each condition field into both the state field and its label. In mode 1 it resets the
     * form to defaults: empty trigger, quantity 1, last price, today, ">=", market, buy, open. In
     * both modes the three quote labels show "---" until a quote arrives.
     */
    public void refreshViews() {
        if (mode == 2) {//修改条件单
            mLastPrice.setText("---");
            mBuyPrice.setText("---");
            mSalePrice.setText("---");
            // The contract key is the commodity number concatenated with the contract number,
            // together with the exchange number and commodity type.
            contract = app.getContract(condition.getExchangeNo(), condition.getCommodityNo() + condition.getContractNo(),
                    condition.getCommodityType());
            postSubscribeEvent();
            fragComplete.setText("修改条件单");
            fragSelectEdit.setText(contract.getName());
            priceType = condition.getPriceType();
            // A value outside the listed cases leaves the label with its previous text while
            // priceType still takes the new value. The same applies to the following switches.
            switch (condition.getPriceType()) {
                case 1:
                    fragTriggerPricetypeText.setText("最新价");
                    break;
                case 2:
                    fragTriggerPricetypeText.setText("买价");
                    break;
                case 3:
                    fragTriggerPricetypeText.setText("卖价");
                    break;
            }
            conditionType = condition.getConditionType();
            switch (condition.getConditionType()) {
                case 1:
                    fragPriceConditionText.setText(">=");
                    break;
                case 2:
                    fragPriceConditionText.setText("<=");
                    break;
            }
            // The trigger price is shown as the raw double string, for example 3500.0, not rounded
            // to the tick.
            fragTriggerPriceEdit.setText(condition.getConditionPrice() + "");
            orderSide = condition.getOrderSide();
            switch (condition.getOrderSide()) {
                case 66:
                    fragBsText.setText("买");
                    break;
                case 83:
                    fragBsText.setText("卖");
                    break;
            }
            positionEffect = condition.getPositionEffect();
            switch (condition.getPositionEffect()) {
                case 79:
                    fragOcText.setText("开");
                    break;
                case 67:
                    fragOcText.setText("平");
                    break;
            }
            // timeInForce 1 highlights "today" and 2 highlights "forever". Any other value leaves
            // both backgrounds unchanged.
            timeInForce = condition.getTimeInForce();
            switch (condition.getTimeInForce()) {
                case 1:
                    fragLiveToday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_blue_shape));
                    fragLiveForever.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_gray_shape));
                    break;
                case 2:
                    fragLiveToday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_gray_shape));
                    fragLiveForever.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_blue_shape));
                    break;
            }
            // An order price of 0 is shown as "市价". On submit that text maps back to orderType 49
            // with price 0, so a market order round-trips. orderType itself is not copied from the
            // condition, because submit derives it from the text.
            if (condition.getOrderPrice() == 0) {
                fragOrderPriceEdit.setText("市价");
            } else {
                fragOrderPriceEdit.setText(condition.getOrderPrice() + "");
            }
            fragLotEdit.setText(condition.getOrderQty() + "");
        } else {
            fragComplete.setText("提交条件单");
            // Keeps a contract already passed in through setContract, for example after a search,
            // and subscribes to its quotes.
            if (contract != null) {
                fragSelectEdit.setText(contract.getName());
                postSubscribeEvent();
            } else {
                fragSelectEdit.setText("请选择合约");
            }
            fragTriggerPriceEdit.setText("");
            fragLotEdit.setText("1");
            priceType = 1;
            fragTriggerPricetypeText.setText("最新价");
            timeInForce = 1;
            fragLiveToday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_blue_shape));
            fragLiveForever.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_gray_shape));
            conditionType = 1;
            fragPriceConditionText.setText(">=");
            // Submit recomputes orderType from the order-price text, so this default never reaches
            // a request on its own.
            orderType = 50;
            fragOrderPriceEdit.setText("市价");
            orderSide = 66;
            fragBsText.setText("买");
            positionEffect = 79;
            fragOcText.setText("开");
            mLastPrice.setText("---");
            mBuyPrice.setText("---");
            mSalePrice.setText("---");
        }
    }

    /**
     * Only stores the contract. The views and the quote subscription update at the next
     * refreshViews, which runs in onResume.
     */
    public void setContract(Contract contract) {
        this.contract = contract;
    }

    /**
     * rootView is kept but the views are unbound. Resetting mode and condition means the next
     * display starts as a new order unless setCondition is called again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        mode = 1;
        condition = null;
    }

    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }

    /**
     * Must be called before the fragment resumes, since refreshViews reads condition in mode 2
     * without checking for null.
     */
    public void setCondition(Condition condition) {
        this.condition = condition;
        mode = 2;
    }

    /**
     * Each toggle reads the current label text, then updates the label and its state field
     * together. Submit reads only the state fields.
     */
    @OnClick({R.id.frag_editcondition_bs_click,
            R.id.frag_editcondition_oc_click, R.id.frag_editcondition_today, R.id.frag_editcondition_forever,
            R.id.frag_editcondition_triggerpricetype_click, R.id.frag_editcondition_price_condition_click,
            R.id.frag_editcondition_complete, R.id.frag_editcondition_add, R.id.frag_editcondition_back,
            R.id.frag_editcondition_search})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.frag_editcondition_bs_click: {
                // Side toggles between 66 ("买") and 83 ("卖"). Any other label text leaves both
                // unchanged.
                if (fragBsText.getText().toString().trim().equals("买")) {
                    fragBsText.setText("卖");
                    //现在点击的是卖
                    orderSide = 83;
                } else if (fragBsText.getText().toString().trim().equals("卖")) {
                    fragBsText.setText("买");
                    //现在点击的是买
                    orderSide = 66;
                }
            }
            break;
            // Open/close toggles between 79 ("开") and 67 ("平").
            case R.id.frag_editcondition_oc_click: {
                if (fragOcText.getText().toString().trim().equals("开")) {
                    fragOcText.setText("平");
                    positionEffect = 67;
                } else if (fragOcText.getText().toString().trim().equals("平")) {
                    fragOcText.setText("开");
                    positionEffect = 79;
                }
            }
            break;
            case R.id.frag_editcondition_forever: {
                timeInForce = 2;
                fragLiveToday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_gray_shape));
                fragLiveForever.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_blue_shape));
            }
            break;
            case R.id.frag_editcondition_today: {
                timeInForce = 1;
                fragLiveToday.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_blue_shape));
                fragLiveForever.setBackground(ContextCompat.getDrawable(getActivity(), R.drawable.condition_gray_shape));
            }
            break;
            // Cycles "最新价" to "买价" to "卖价" and back, which is priceType 1 to 2 to 3 to 1. The
            // trigger keyboard uses this value to seed an empty field.
            case R.id.frag_editcondition_triggerpricetype_click: {
                if (fragTriggerPricetypeText.getText().toString().trim().equals("最新价")) {
                    fragTriggerPricetypeText.setText("买价");
                    priceType = 2;
                } else if (fragTriggerPricetypeText.getText().toString().trim().equals("买价")) {
                    fragTriggerPricetypeText.setText("卖价");
                    priceType = 3;
                } else if (fragTriggerPricetypeText.getText().toString().trim().equals("卖价")) {
                    fragTriggerPricetypeText.setText("最新价");
                    priceType = 1;
                }
            }
            break;
            // Any text other than ">=" switches to ">=" with conditionType 1. Only ">=" switches
            // to "<=" with conditionType 2.
            case R.id.frag_editcondition_price_condition_click: {
                if (fragPriceConditionText.getText().toString().trim().equals(">=")) {
                    fragPriceConditionText.setText("<=");
                    conditionType = 2;
                } else {
                    fragPriceConditionText.setText(">=");
                    conditionType = 1;
                }
            }
            break;
            // Checks, in order, the contract, trigger price, order price and quantity, and stops
            // at the first empty one with a warning. Example: trigger "3500", order "市价" and lot
            // "2" give conditionPrice 3500.0, orderType 49, orderPrice 0 and orderQty 2.
            case R.id.frag_editcondition_complete: {
                if (contract == null) {
                    Toasty.warning(getActivity(), "请选择合约", Toast.LENGTH_SHORT, true).show();
                } else {
                    //判断触发价格编辑框数据
                    String triggerPriceString = fragTriggerPriceEdit.getText().toString().trim();
                    String orderPriceString = fragOrderPriceEdit.getText().toString().trim();
                    String lotString = fragLotEdit.getText().toString().trim();
                    if (triggerPriceString.equals("")) {
                        Toasty.warning(getActivity(), "请输入触发价", Toast.LENGTH_SHORT, true).show();
                    } else if (orderPriceString.equals("")) {
                        Toasty.warning(getActivity(), "请输入委托价", Toast.LENGTH_SHORT, true).show();
                    } else if (lotString.equals("")) {
                        Toasty.warning(getActivity(), "请输入数量", Toast.LENGTH_SHORT, true).show();
                    } else {
                        double conditionPrice = Double.parseDouble(triggerPriceString);
                        int orderQty = Integer.parseInt(lotString);
                        double orderPrice = 0;
                        // The order-price text is the only source of orderType: "市价" gives 49 with
                        // price 0, and any number gives 50 with that price.
                        if (orderPriceString.equals("市价")) {//输入市价
                            orderType = 49;
                        } else {
                            orderPrice = Double.parseDouble(orderPriceString);
                            orderType = 50;
                        }

                        // Mode 1 sends a new order built from the contract's codes. Mode 2
                        // modifies by id, and only shows a warning if condition has been cleared.
                        switch (mode) {
                            case 1://下条件单
                            {
                                placeOrder(contract.getExCode(), contract.getSubComCode(), contract.getComType(),
                                        contract.getSubConCode(), orderType, timeInForce, "", orderSide,
                                        orderPrice, orderQty, positionEffect, priceType, conditionType, conditionPrice);
                            }
                            break;
                            case 2://修改条件单
                            {
                                if (condition != null) {
                                    modifyOrder(condition.getId(), orderType, timeInForce, "", orderSide,
                                            orderPrice, orderQty, positionEffect, priceType, conditionType, conditionPrice);
                                } else {
                                    Toasty.warning(getActivity(), "网络异常，请稍后重试", Toast.LENGTH_SHORT, true).show();
                                }
                            }
                            break;
                        }
                    }
                }
                break;
            }
            case R.id.frag_editcondition_back: {
                if (callback != null) {
                    callback.back();
                }
                break;
            }
            case R.id.frag_editcondition_add: {
                if (callback != null) {
                    callback.onAdd();
                }
                break;
            }
            // Opens SearchActivity tagged with "from" = "condition" only in mode 1, so the
            // contract cannot be switched while modifying an existing order.
            case R.id.frag_editcondition_search: {
                if (mode == 1) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchActivity.class);
                    intent.putExtra("from", "condition");
                    startActivity(intent);
                }
                break;
            }
        }
    }

    /**
     * Runs on the main thread and is ignored until a contract is set. A quote matches when
     * exchange code, code and commodity type are all equal. The stored contract is replaced with
     * the event's object, so tick stepping and keyboard seeding use the newest prices.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void quoteEvent(QuoteEvent event) {
        if (contract == null) return;
        Contract _contract = event.getCon();
        if (_contract.getExCode().equals(contract.getExCode()) && _contract.getCode().equals(contract.getCode())
                && _contract.getComType() == contract.getComType()) {
            contract = _contract;
            double tickSize = contract.getFutureTickSize();
            // Each price is formatted by the tick size. Example: 3500 with tick 0.2 is shown to
            // the tick's precision.
            mLastPrice.setText(DecimalUtils.formatByTick(contract.getLastPrice(), tickSize));
            mBuyPrice.setText(DecimalUtils.formatByTick(contract.getBuyPrice(), tickSize));
            mSalePrice.setText(DecimalUtils.formatByTick(contract.getSalePrice(), tickSize));
        }
    }

    /**
     * Unregistering stops quote updates while the fragment is not visible. The isRegistered check
     * avoids unregistering twice.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Registers before refresh, so quotes produced by the subscription that refresh posts can
     * reach quoteEvent. Because refresh runs on every resume, mode 1 resets the form to defaults
     * each time, for example on returning from SearchActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        refresh();
    }
}
