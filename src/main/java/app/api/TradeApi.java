/*
 * Every public method here picks a URL from ApiPaths and a parse target (a bean class, a captured
 * generic list Type, or String.class for Data passed through as raw text), then hands both to post
 * together with alternating key/value form fields. A few methods wrap the caller's callback to
 * reshape the result first: getContracts flattens commodities into contract rows, keep stores the
 * watch list on the application, bars adapts K-line lists to a SelectionListener, and
 * getCaptchaKey wraps the raw key in a SimpleRes. The shared state is the request counter, the
 * login token read from the application on every post, and the watch list that keep writes back.
 * Requests made before the application holds a LoginData with a token go out without the header.
 */
package app.api;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.PropertyNamingStrategy;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.serializer.SerializeConfig;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.AddOrder;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.Commodity;
import com.pellatec.future.bean.Condition;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.DataStatistics;
import com.pellatec.future.bean.Exchange;
import com.pellatec.future.bean.IpAddress;
import com.pellatec.future.bean.LoginData;
import com.pellatec.future.bean.MsgState;
import com.pellatec.future.bean.PageInfo;
import com.pellatec.future.bean.QuoteAddr;
import com.pellatec.future.bean.PLRecord;
import com.pellatec.future.bean.ReqOrderOption;
import com.pellatec.future.bean.ResAnaPie;
import com.pellatec.future.bean.ResCloseDetail;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.ResFund;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.ResInitMargin;
import com.pellatec.future.bean.ResSettleFund;
import com.pellatec.future.bean.SimpleRes;
import com.pellatec.future.bean.StopLossPoint;
import com.pellatec.future.bean.UpdateInfo;
import com.pellatec.future.bean.Vistor;
import com.pellatec.future.chart.bean.kline.OHLCEntity;
import com.yanzhenjie.nohttp.NoHttp;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.OnResponseListener;
import com.yanzhenjie.nohttp.rest.Request;
import com.yanzhenjie.nohttp.rest.RequestQueue;
import com.yanzhenjie.nohttp.rest.Response;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.listener.CommodityCallback;
import app.listener.SelectionListener;
import app.listener.SimpleCallback;

/**
 * The app's HTTP client: every request is a form POST on the NoHttp queue that MyApplication
 * makes, carrying the login token in the "Token" header. Each answer is the envelope
 * {"Code":0,"Msg":"","Data":...}; a non-zero Code, or a transport error (code -1), goes to
 * onFailed, and Data is parsed with fastjson into the caller's bean.
 */
public class TradeApi {

    /**
     * Every request goes onto this queue, and its answer comes back through the OnResponseListener
     * built in post.
     */
    private final RequestQueue queue;
    /**
     * Read on every post for the current token, and written by keep with the latest watch list.
     */
    private final MyApplication app;
    /**
     * Supplies every URL used below.
     */
    private final ApiPaths paths = new ApiPaths();
    /**
     * Request id given to the queue, raised by one per post; the listener in post never looks at
     * it.
     */
    private int what;

    public TradeApi(Context context, RequestQueue queue, MyApplication app) {
        this.queue = queue;
        this.app = app;
    }

    /**
     * The anonymous TypeReference subclass keeps the element type, so fastjson builds Contract
     * objects rather than plain JSON maps; the option, hot and search methods share it.
     */
    private static final Type CONTRACTS = new TypeReference<List<Contract>>() {}.getType();

    /** Sends url with the key/value pairs and hands the parsed Data, or the failure, to listener. */
    private void post(String url, final Type type, final SimpleCallback listener, Object... params) {
        // The body comes back as raw text, so the envelope is parsed by hand in onSucceed below.
        Request<String> request = NoHttp.createStringRequest(url, RequestMethod.POST);
        // params are read in pairs, key then value; the i + 1 < length test drops a trailing key
        // that has no value, so three arguments give one field. String.valueOf turns ints, doubles
        // and booleans into text, so true is sent as "true" and 0.5 as "0.5".
        for (int i = 0; i + 1 < params.length; i += 2) {
            request.add(String.valueOf(params[i]), String.valueOf(params[i + 1]));
        }
        // Read at each call, so a token stored after login applies to every later request without
        // rebuilding this object.
        LoginData login = app.getLoginData();
        if (login != null && login.getToken() != null) {
            request.addHeader("Token", login.getToken());
        }
        // The counter is incremented after it is passed, so the first request uses 0.
        queue.add(what++, request, new OnResponseListener<String>() {
            @Override
            public void onStart(int what) {
            }

            @Override
            public void onSucceed(int what, Response<String> response) {
                JSONObject envelope;
                try {
                    // A body that is not a JSON object throws here and is reported as code -1 with
                    // a fixed message.
                    envelope = JSON.parseObject(response.get());
                } catch (Exception e) {
                    listener.onFailed(-1, "数据解析错误");
                    return;
                }
                // getIntValue yields 0 when Code is absent, so an envelope without Code is treated
                // as a success.
                if (envelope == null || envelope.getIntValue("Code") != 0) {
                    // The server's own Code and Msg are passed on; a null envelope gets -1 and the
                    // same fixed text as a parse exception, so callers cannot tell these two cases
                    // apart.
                    listener.onFailed(envelope == null ? -1 : envelope.getIntValue("Code"),
                            envelope == null ? "数据解析错误" : envelope.getString("Msg"));
                    return;
                }
                // getString gives the JSON text of an object or array Data, which is then parsed a
                // second time into the target type.
                String data = envelope.getString("Data");
                // For String.class the Data text reaches the callback unparsed, so a Data of "abc"
                // arrives as "abc"; every other type goes through fastjson.
                listener.onSucceed(type == String.class ? data : JSON.parseObject(data, type));
            }

            @Override
            public void onFailed(int what, Response<String> response) {
                // Transport failures discard the NoHttp response and share code -1 with the parse
                // errors above, each with its own fixed message.
                listener.onFailed(-1, "网络连接失败");
            }

            @Override
            public void onFinish(int what) {
            }
        });
    }

    public void getUpdateInfo(SimpleCallback<UpdateInfo> callback) {
        post(paths.getSoftwareUpdatePath(), UpdateInfo.class, callback);
    }

    public void getBroker(String brokerId, SimpleCallback<Broker> callback) {
        // The broker id is the only form field; no token is needed for the header to be skipped
        // safely, since post adds it only when present.
        post(paths.getBrokerInfoPath(), Broker.class, callback, "BrokerId", brokerId);
    }

    public void getIpAddress(SimpleCallback<IpAddress> callback) {
        post(paths.getIpInfoPath(), IpAddress.class, callback);
    }

    public void getQuoteAddrs(SimpleCallback<List<QuoteAddr>> callback) {
        // A new TypeReference is built on each call; the resulting Type is the same each time.
        post(paths.getQuoteAddrPath(), new TypeReference<List<QuoteAddr>>() {}.getType(), callback);
    }

    public void getCaptchaKey(final SimpleCallback<SimpleRes> callback) {
        // The key arrives as raw Data text and is wrapped in a SimpleRes so callers read it
        // through getData.
        post(paths.getVerifyCodeNewPath(), String.class, new SimpleCallback<String>() {
            @Override
            public void onSucceed(String key) {
                SimpleRes res = new SimpleRes();
                res.setData(key);
                callback.onSucceed(res);
            }

            @Override
            public void onFailed(int code, String reason) {
                callback.onFailed(code, reason);
            }
        });
    }

    public void login(String account, String pwd, String brokerId, String captchaKey, String vcode, int clientType,
                      String deviceId, String cip, SimpleCallback<LoginData> callback) {
        // ClientType is an int and goes out as its decimal text. The token in the returned
        // LoginData is sent by post only once the application's getLoginData returns it.
        post(paths.getLoginPath(), LoginData.class, callback, "Account", account, "Pwd", pwd, "BrokerId", brokerId,
                "CaptchaKey", captchaKey, "VCode", vcode, "ClientType", clientType, "DeviceId", deviceId, "Cip", cip);
    }

    public void logout(String token, SimpleCallback<String> callback) {
        // The token goes out as a form field here, besides the header that post adds from the
        // stored login.
        post(paths.getLogoutPath(), String.class, callback, "Token", token);
    }

    public void getVisitorToken(int clientType, SimpleCallback<Vistor> callback) {
        // The visitor answer is parsed into Vistor; post adds a Token header only if a login is
        // already stored.
        post(paths.getTouristLoginPath(), Vistor.class, callback, "ClientType", clientType);
    }

    public void getCodeUpdateTime(SimpleCallback<String> callback) {
        post(paths.getUpdateTimePath(), String.class, callback);
    }

    public void getExchanges(SimpleCallback<List<Exchange>> callback) {
        post(paths.getExchangePath(), new TypeReference<List<Exchange>>() {}.getType(), callback);
    }

    /**
     * Each commodity's contract months become Contract rows: code is commodity number plus
     * contract number, and ContractID is the month's own id, which KLineUtil compares with the
     * commodity's MfContract to find the main month.
     */
    public void getContracts(final CommodityCallback<List<Contract>> callback) {
        // The server answers with commodities, each carrying its months; the wrapper turns them
        // into one flat list before the caller sees anything.
        post(paths.getContractsPath(), new TypeReference<List<Commodity>>() {}.getType(), new SimpleCallback<List<Commodity>>() {
            @Override
            public void onSucceed(List<Commodity> commodities) {
                List<Contract> contracts = new ArrayList<>();
                // One row per month, so commodities with 3 and 2 months give 5 rows; an empty
                // commodity list gives an empty row list.
                for (Commodity commodity : commodities) {
                    for (Commodity.ContractsBean bean : commodity.getContracts()) {
                        Contract c = new Contract();
                        c.setName(bean.getContractName());
                        // Plain concatenation: commodity number "AB" and contract number "2406"
                        // give code "AB2406", while the two parts are also kept apart as
                        // SubComCode and SubConCode.
                        c.setCode(commodity.getCommodityNo() + bean.getContractNo());
                        c.setExCode(commodity.getExchangeNo());
                        c.setComName(commodity.getShortName());
                        c.setComType(commodity.getCommodityType());
                        c.setSubComCode(commodity.getCommodityNo());
                        c.setSubConCode(bean.getContractNo());
                        c.setComId(commodity.getCommodityId());
                        // ConId and ContractID both take the month's id.
                        c.setConId(bean.getId());
                        c.setContractID(bean.getId());
                        c.setPreSettlePrice(bean.getPreClose());
                        c.setFutureTickSize(commodity.getCommodityTickSize());
                        c.setContractSize(commodity.getContractSize());
                        c.setCurrency(commodity.getTradeCurrency());
                        c.setTrTime(commodity.getTradeTime());
                        contracts.add(c);
                    }
                }
                // The caller gets both the flat rows and the original commodities, so it can still
                // reach commodity-level data.
                callback.onSucceed(contracts, commodities);
            }

            @Override
            public void onFailed(int code, String reason) {
                callback.onFailed(code, reason);
            }
        });
    }

    public void getOptionContracts(SimpleCallback<List<Contract>> callback) {
        // Wrapped by keep, so a successful query also replaces the application's stored watch
        // list.
        post(paths.getOptionQueryPath(), CONTRACTS, keep(callback));
    }

    public void addOption(String exCode, String subComCode, int comType, String code, boolean isMain,
                          SimpleCallback<List<Contract>> callback) {
        // IsMain goes out as "true" or "false".
        post(paths.getOptionAddPath(), CONTRACTS, keep(callback), "ExchangeNo", exCode, "CommodityNo", subComCode,
                "CommodityType", comType, "Code", code, "IsMain", isMain);
    }

    public void deleteOptions(List<Contract> contracts, SimpleCallback<List<Contract>> callback) {
        // The contracts are sent as one JSON array text in the Options field, built by optionsOf.
        post(paths.getOptionDelPath(), CONTRACTS, keep(callback), "Options", JSON.toJSONString(optionsOf(contracts)));
    }

    public void uploadOptionContracts(List<Contract> contracts, SimpleCallback<List<Contract>> callback) {
        post(paths.getOptionAddManyPath(), CONTRACTS, keep(callback), "Options", JSON.toJSONString(optionsOf(contracts)));
    }

    public void saveOptionSort(List<ReqOrderOption> sort, SimpleCallback<List<Contract>> callback) {
        // The sort entries are serialized with fastjson's default naming, unlike the explicit
        // PascalCase keys built by optionsOf.
        post(paths.getOptionSortPath(), CONTRACTS, keep(callback), "Options", JSON.toJSONString(sort));
    }

    /** Each option path answers with the whole watch list, which the app keeps while logged in. */
    private SimpleCallback<List<Contract>> keep(final SimpleCallback<List<Contract>> callback) {
        // Failures pass straight through and leave the stored list as it was.
        return new SimpleCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> list) {
                // Stored before the caller's callback runs, so code in that callback already sees
                // the new list on the application.
                app.setMainContracts(list);
                callback.onSucceed(list);
            }

            @Override
            public void onFailed(int code, String reason) {
                callback.onFailed(code, reason);
            }
        };
    }

    /**
     * Builds each option with the server's key names written out by hand, six keys per contract;
     * an empty list gives "[]" once serialized.
     */
    private static List<JSONObject> optionsOf(List<Contract> contracts) {
        List<JSONObject> options = new ArrayList<>();
        for (Contract c : contracts) {
            JSONObject o = new JSONObject();
            o.put("Id", c.getOptionId());
            o.put("ExchangeNo", c.getExCode());
            o.put("CommodityNo", c.getSubComCode());
            o.put("CommodityType", c.getComType());
            o.put("Code", c.getCode());
            o.put("IsMain", c.isMain());
            options.add(o);
        }
        return options;
    }

    public void loadHotContracts(SimpleCallback<List<Contract>> callback) {
        // Not wrapped by keep, so the hot list never replaces the stored watch list; the same
        // holds for the history below.
        post(paths.getSearchHotPath(), CONTRACTS, callback);
    }

    public void getSearchHistory(SimpleCallback<List<Contract>> callback) {
        post(paths.getSearchQueryPath(), CONTRACTS, callback);
    }

    public void addSearchHistory(String exCode, String subComCode, int comType, String code, SimpleCallback<String> callback) {
        // Sends the same four fields as reportSearch; only the path differs, this one adding the
        // contract to the user's search history.
        post(paths.getSearchAddPath(), String.class, callback, "ExchangeNo", exCode, "CommodityNo", subComCode,
                "CommodityType", comType, "Code", code);
    }

    public void reportSearch(String exCode, String subComCode, int comType, String code, SimpleCallback<String> callback) {
        // Same fields as addSearchHistory, sent to the path that counts searches.
        post(paths.getSearchAddCountPath(), String.class, callback, "ExchangeNo", exCode, "CommodityNo", subComCode,
                "CommodityType", comType, "Code", code);
    }

    public void clearSearchHistory(SimpleCallback<String> callback) {
        // No fields: the token header alone picks whose history is cleared.
        post(paths.getSearchClearPath(), String.class, callback);
    }

    public void queryConditions(SimpleCallback<List<Condition>> callback) {
        // Parsed into Condition beans through a generic list Type.
        post(paths.getConditionQueryPath(), new TypeReference<List<Condition>>() {}.getType(), callback);
    }

    public void addCondition(String exCode, String subComCode, int comType, String subConCode, int orderType,
                             int timeInForce, String remark, int orderSide, double orderPrice, int orderQty,
                             int positionEffect, int conditionPriceType, int conditionType, double conditionPrice,
                             SimpleCallback<String> callback) {
        // A new condition names its contract by exchange, commodity, type and contract number,
        // followed by the order and trigger settings.
        post(paths.getConditionAddPath(), String.class, callback, "ExchangeNo", exCode, "CommodityNo", subComCode,
                "CommodityType", comType, "ContractNo", subConCode, "OrderType", orderType, "TimeInForce", timeInForce,
                "Remark", remark, "OrderSide", orderSide, "OrderPrice", orderPrice, "OrderQty", orderQty,
                "PositionEffect", positionEffect, "ConditionPriceType", conditionPriceType,
                "ConditionType", conditionType, "ConditionPrice", conditionPrice);
    }

    public void modifyCondition(int orderId, int orderType, int timeInForce, String remark, int orderSide,
                                double orderPrice, int orderQty, int positionEffect, int conditionPriceType,
                                int conditionType, double conditionPrice, SimpleCallback<String> callback) {
        // Unlike addCondition, the contract fields are not sent; the record is picked by Id alone.
        post(paths.getConditionUpdatePath(), String.class, callback, "Id", orderId, "OrderType", orderType,
                "TimeInForce", timeInForce, "Remark", remark, "OrderSide", orderSide, "OrderPrice", orderPrice,
                "OrderQty", orderQty, "PositionEffect", positionEffect, "ConditionPriceType", conditionPriceType,
                "ConditionType", conditionType, "ConditionPrice", conditionPrice);
    }

    public void removeCondition(int id, SimpleCallback<String> callback) {
        // Only the Id field is sent.
        post(paths.getConditionDelPath(), String.class, callback, "Id", id);
    }

    public void requestStopLossPoints(SimpleCallback<List<StopLossPoint>> callback) {
        // The answer is a list of StopLossPoint parsed through a generic list Type.
        post(paths.getQryPrepareStoplossPath(), new TypeReference<List<StopLossPoint>>() {}.getType(), callback);
    }

    /** The points go as JSON with the beans' PascalCase field names, as the server answers them. */
    public void saveStopLossPoints(List<StopLossPoint> points, SimpleCallback<List<StopLossPoint>> callback) {
        // A fresh config per call, so only this request uses PascalCase; a property such as
        // exchangeNo is written as ExchangeNo, and other toJSONString calls keep the default
        // naming.
        SerializeConfig pascal = new SerializeConfig();
        pascal.propertyNamingStrategy = PropertyNamingStrategy.PascalCase;
        // The answer is the saved point list, parsed like requestStopLossPoints.
        post(paths.getAddPrepareStoplossPath(), new TypeReference<List<StopLossPoint>>() {}.getType(), callback,
                "Points", JSON.toJSONString(points, pascal));
    }

    public void setStopWinLoss(String exchangeNo, String commodityNo, String contractNo, int commodityType, int matchSide,
                               double stopWin, double stopLoss, double floatLoss, int qty, int closeType,
                               SimpleCallback<String> callback) {
        // The position is named by contract and MatchSide; the three price levels and the lot
        // count come with it.
        post(paths.getSetStopWinLossPath(), String.class, callback, "ExchangeNo", exchangeNo, "CommodityNo", commodityNo,
                "ContractNo", contractNo, "CommodityType", commodityType, "MatchSide", matchSide, "StopWin", stopWin,
                "StopLoss", stopLoss, "FloatLoss", floatLoss, "Qty", qty, "CloseType", closeType);
    }

    public void queryStopWinLoss(String exchangeNo, String commodityNo, String contractNo, int commodityType, int matchSide,
                                 SimpleCallback<List<PLRecord>> callback) {
        // Looks records up by the same contract and side fields that setStopWinLoss sends.
        post(paths.getQueryStopWinLossPath(), new TypeReference<List<PLRecord>>() {}.getType(), callback,
                "ExchangeNo", exchangeNo, "CommodityNo", commodityNo, "ContractNo", contractNo,
                "CommodityType", commodityType, "MatchSide", matchSide);
    }

    /** New prices and lots of a record. */
    public void modifyStopWinLoss(long id, double stopWin, double stopLoss, double floatLoss, int qty,
                                  SimpleCallback<String> callback) {
        // Id is a long and goes out as its decimal text.
        post(paths.getModifyStopWinLossPath(), String.class, callback, "Id", id, "StopWin", stopWin,
                "StopLoss", stopLoss, "FloatLoss", floatLoss, "Qty", qty);
    }

    /** Turns a record on (state 1) or off (0). */
    public void modStopWinLoss(long id, int state, SimpleCallback<String> callback) {
        // Only Id and State are sent; the prices stay as they are.
        post(paths.getModStopWinLossPath(), String.class, callback, "Id", id, "State", state);
    }

    public void delStopWinLoss(long id, SimpleCallback<String> callback) {
        // Removes the record picked by Id.
        post(paths.getDelStopWinLossPath(), String.class, callback, "Id", id);
    }

    public void getMsgList(int msgType, String selectedDate, int orderStatus, int page, int size, boolean desc,
                           SimpleCallback<PageInfo> callback) {
        // Page and Size choose the slice, and Desc goes out as "true" or "false"; the answer is
        // one PageInfo.
        post(paths.getMsgQueryPath(), PageInfo.class, callback, "MsgType", msgType, "Date", selectedDate,
                "OrderStatus", orderStatus, "Page", page, "Size", size, "Desc", desc);
    }

    public void getMsgStates(SimpleCallback<List<MsgState>> callback) {
        // The answer is a list of MsgState beans.
        post(paths.getMsgOrderStatusPath(), new TypeReference<List<MsgState>>() {}.getType(), callback);
    }

    public void placeOrder(String exchangeNo, String commodityNo, String contractNo, int commodityType, int orderType,
                           int timeInForce, String expireTime, int orderSide, double orderPrice, double stopPrice,
                           int orderQty, int positionEffect, SimpleCallback<String> callback) {
        // Plain order ticket; the same path also serves the AddOrder overload below.
        post(paths.getOrderNewPath(), String.class, callback, "ExchangeNo", exchangeNo, "CommodityNo", commodityNo,
                "ContractNo", contractNo, "CommodityType", commodityType, "OrderType", orderType,
                "TimeInForce", timeInForce, "ExpireTime", expireTime, "OrderSide", orderSide,
                "OrderPrice", orderPrice, "StopPrice", stopPrice, "OrderQty", orderQty, "PositionEffect", positionEffect);
    }

    /** The chart ticket's order, with its take-profit and stop-loss ticks. */
    public void placeOrder(AddOrder o, SimpleCallback<String> callback) {
        // Same path and fields as the other placeOrder, plus ProfitPriceTicks and LossPriceTicks.
        post(paths.getOrderNewPath(), String.class, callback, "ExchangeNo", o.getExchangeNo(), "CommodityNo", o.getCommodityNo(),
                "ContractNo", o.getContractNo(), "CommodityType", o.getCommodityType(), "OrderType", o.getOrderType(),
                "TimeInForce", o.getTimeInForce(), "ExpireTime", o.getExpireTime(), "OrderSide", o.getOrderSide(),
                "OrderPrice", o.getOrderPrice(), "StopPrice", o.getStopPrice(), "OrderQty", o.getOrderQty(),
                "PositionEffect", o.getPositionEffect(), "ProfitPriceTicks", o.getProfitPriceTicks(),
                "LossPriceTicks", o.getLossPriceTicks());
    }

    public void sendReverseOrder(String exchangeNo, int commodityType, String commodityNo, String contractNo,
                                 int orderSide, double price, int qty, SimpleCallback<String> callback) {
        // The server gets the contract, side, price and quantity of the reversing order.
        post(paths.getOrderReversePath(), String.class, callback, "ExchangeNo", exchangeNo, "CommodityType", commodityType,
                "CommodityNo", commodityNo, "ContractNo", contractNo, "OrderSide", orderSide, "OrderPrice", price,
                "OrderQty", qty);
    }

    public void sendLockOrder(String exchangeNo, String commodityNo, String contractNo, int commodityType,
                              int orderSide, double price, int qty, SimpleCallback<String> callback) {
        // Same fields as sendReverseOrder, sent to the lock path.
        post(paths.getOrderLockPath(), String.class, callback, "ExchangeNo", exchangeNo, "CommodityNo", commodityNo,
                "ContractNo", contractNo, "CommodityType", commodityType, "OrderSide", orderSide, "OrderPrice", price,
                "OrderQty", qty);
    }

    public void cancelOrder(String orderId, SimpleCallback<String> callback) {
        // OrderId is passed through as given.
        post(paths.getOrderCancelPath(), String.class, callback, "OrderId", orderId);
    }

    public void queryTodayOrders(SimpleCallback<List<ResDelOrder>> callback) {
        // The same path as queryPendingOrders without the Pending field.
        post(paths.getTodayOrderPath(), new TypeReference<List<ResDelOrder>>() {}.getType(), callback);
    }

    /** Today's orders that can still be cancelled. */
    public void queryPendingOrders(SimpleCallback<List<ResDelOrder>> callback) {
        // The only difference from queryTodayOrders is the extra Pending=1 field.
        post(paths.getTodayOrderPath(), new TypeReference<List<ResDelOrder>>() {}.getType(), callback, "Pending", 1);
    }

    public void queryHistoryOrders(String start, String end, SimpleCallback<List<ResDelOrder>> callback) {
        // Start and end are passed through as given; no format is enforced here.
        post(paths.getHistoryOrderPath(), new TypeReference<List<ResDelOrder>>() {}.getType(), callback,
                "StartTime", start, "EndTime", end);
    }

    public void queryTodayMatches(SimpleCallback<List<ResComOrder>> callback) {
        // Today's fills, parsed into ResComOrder.
        post(paths.getTodayFillPath(), new TypeReference<List<ResComOrder>>() {}.getType(), callback);
    }

    public void queryHistoryMatches(String start, String end, SimpleCallback<List<ResComOrder>> callback) {
        // Fills between start and end, on the history path.
        post(paths.getHistoryFillPath(), new TypeReference<List<ResComOrder>>() {}.getType(), callback,
                "StartTime", start, "EndTime", end);
    }

    public void queryHoldOrders(SimpleCallback<List<ResHoldOrder>> callback) {
        // Without dates this overload asks for current positions; the dated overload below uses
        // the history path.
        post(paths.getUserPositionPath(), new TypeReference<List<ResHoldOrder>>() {}.getType(), callback);
    }

    public void queryHoldOrders(String start, String end, SimpleCallback<List<ResHoldOrder>> callback) {
        // Same result type as the current-positions overload, but from the history path.
        post(paths.getHistoryPositionPath(), new TypeReference<List<ResHoldOrder>>() {}.getType(), callback,
                "StartTime", start, "EndTime", end);
    }

    public void queryCloseDetails(String start, String end, SimpleCallback<List<ResCloseDetail>> callback) {
        // Close details for the period, parsed into ResCloseDetail.
        post(paths.getHistoryClosePath(), new TypeReference<List<ResCloseDetail>>() {}.getType(), callback,
                "StartTime", start, "EndTime", end);
    }

    public void querySettleFund(String start, String end, String currency, SimpleCallback<ResSettleFund> callback) {
        // Currency is the third form field, after the start and end times.
        post(paths.getFeeFundStatementPath(), ResSettleFund.class, callback, "StartTime", start, "EndTime", end,
                "Currency", currency);
    }

    public void getAccountFunds(SimpleCallback<List<ResFund>> callback) {
        // One ResFund per entry in the answer.
        post(paths.getFeeFundQueryPath(), new TypeReference<List<ResFund>>() {}.getType(), callback);
    }

    public void getDataStatistics(int reportType, String culturalType, String startTime, String endTime,
                                  SimpleCallback<DataStatistics> callback) {
        // ReportType is an int and CulturalType a string; both are passed through as given.
        post(paths.getStatisticsPath(), DataStatistics.class, callback, "ReportType", reportType,
                "CulturalType", culturalType, "StartTime", startTime, "EndTime", endTime);
    }

    public void getAnalysisPie(SimpleCallback<ResAnaPie> callback) {
        // No fields beyond the token header.
        post(paths.getAnalysisPath(), ResAnaPie.class, callback);
    }

    /** Bars of the contract for the K period (-1: the time-sharing minute bars). */
    public void loadKLine(Contract contract, int period, final SelectionListener<List<OHLCEntity>> listener) {
        // The contract is named by its four identity fields from the Contract row; the bars reach
        // the listener through bars.
        post(paths.getKlineDataPath(), BARS, bars(listener), "ExchangeNo", contract.getExCode(), "CommodityNo", contract.getSubComCode(),
                "ContractNo", contract.getSubConCode(), "CommodityType", contract.getComType(), "Period", period);
    }

    /** Bars of a custom K period: count units of unit (1 minute, 2 hour, 3 day, 4 week, 5 month, 6 year). */
    public void loadCustomKLine(Contract contract, int count, int unit, SelectionListener<List<OHLCEntity>> listener) {
        // Period carries the count here: count 15 with unit 1 asks for 15-minute bars.
        post(paths.getKlineCustomPath(), BARS, bars(listener), "ExchangeNo", contract.getExCode(), "CommodityNo", contract.getSubComCode(),
                "ContractNo", contract.getSubConCode(), "CommodityType", contract.getComType(), "Period", count, "Unit", unit);
    }

    /**
     * Static fields are set when the class is initialized, before any method can run, so the
     * methods above can use BARS even though it is declared below them.
     */
    private static final Type BARS = new TypeReference<List<OHLCEntity>>() {}.getType();

    /**
     * Adapts the SimpleCallback result to SelectionListener: the list and its size on success, or
     * the code, the reason and 0 on failure.
     */
    private static SimpleCallback<List<OHLCEntity>> bars(final SelectionListener<List<OHLCEntity>> listener) {
        return new SimpleCallback<List<OHLCEntity>>() {
            @Override
            public void onSucceed(List<OHLCEntity> bars) {
                // An empty answer reaches the listener as an empty list with size 0.
                listener.onSelected(bars, bars.size());
            }

            @Override
            public void onFailed(int code, String reason) {
                listener.onResponse(code, reason, 0);
            }
        };
    }

    /** The contract's margin and fee settings. */
    public void getContractMargin(Contract contract, SimpleCallback<ResInitMargin> callback) {
        // Uses the same four contract fields as the K-line requests.
        post(paths.getContractMarginPath(), ResInitMargin.class, callback, "ExchangeNo", contract.getExCode(),
                "CommodityNo", contract.getSubComCode(), "ContractNo", contract.getSubConCode(), "CommodityType", contract.getComType());
    }
}
