package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Stand-in for the server side of stop-loss/take-profit records, default stop points and
 * conditional orders: keeps them per account, and every 200 ms checks the live ones against the
 * quote stand-in's prices. A met trigger closes the position (market, opposite side) or places the
 * conditional order through the trade stand-in, whose socket pushes the result.
 */
public class StopOrders {

    /** The quote stand-in's current price of a contract: type 1 last, 2 bid, 3 ask; 0 when none. */
    public interface Prices {
        double price(String exchangeNo, String commodityNo, String contractNo, int type);
    }

    /** The trade stand-in: places an order given as /v1/order/new's form; returns its number or throws ApiError. */
    public interface Orders {
        String place(Market.Account account, Map<String, String> order);
    }

    public volatile Prices prices;
    public volatile Orders orders;
    private final Market market;
    private final Map<Market.Account, List<JSONObject>> stops = new HashMap<>();
    private final Map<Market.Account, List<JSONObject>> conditions = new HashMap<>();
    private final Map<Market.Account, Map<String, JSONObject>> points = new HashMap<>();
    private int nextId;
    private ScheduledExecutorService timer;

    public StopOrders(ApiServer api) {
        market = api.market;
        api.on("/v1/order/set/stopWinLoss", (f, a) -> {
            JSONObject r = new JSONObject(true);
            for (String k : new String[]{"ExchangeNo", "CommodityNo", "ContractNo", "CommodityType"}) {
                r.put(k, f.get(k));
            }
            r.put("MatchSide", Integer.parseInt(f.get("MatchSide")));
            return addStop(a, r, num(f, "StopWin"), num(f, "StopLoss"), num(f, "FloatLoss"),
                    Integer.parseInt(f.get("Qty")), Integer.parseInt(f.get("CloseType")));
        });
        api.on("/v1/order/query/stopWinLoss", (f, a) -> {
            JSONArray list = new JSONArray();
            synchronized (this) {
                for (JSONObject r : of(stops, a)) {
                    if (f.get("ExchangeNo").equals(r.getString("ExchangeNo")) && f.get("CommodityNo").equals(r.getString("CommodityNo"))
                            && f.get("ContractNo").equals(r.getString("ContractNo")) && f.get("CommodityType").equals(r.getString("CommodityType"))
                            && f.get("MatchSide").equals(r.getString("MatchSide"))) {
                        list.add(r);
                    }
                }
                return JSON.parseArray(list.toJSONString());
            }
        });
        api.on("/v1/order/modify/stopWinLoss", (f, a) -> {
            synchronized (this) {
                JSONObject r = find(of(stops, a), f);
                r.put("StopWin", num(f, "StopWin"));
                r.put("StopLoss", num(f, "StopLoss"));
                r.put("FloatLoss", num(f, "FloatLoss"));
                r.put("RealQty", Integer.parseInt(f.get("Qty")));
                r.put("Peak", 0);
                return r.getString("Id");
            }
        });
        api.on("/v1/order/mod/stopWinLoss", (f, a) -> {
            synchronized (this) {
                JSONObject r = find(of(stops, a), f);
                r.put("State", Integer.parseInt(f.get("State")));
                return r.getString("Id");
            }
        });
        api.on("/v1/order/del/stopWinLoss", (f, a) -> {
            synchronized (this) {
                of(stops, a).remove(find(of(stops, a), f));
                return f.get("Id");
            }
        });
        api.on("/v1/order/qry/prepareStoploss", (f, a) -> stopPoints(a));
        api.on("/v1/order/add/prepareStoploss", (f, a) -> {
            synchronized (this) {
                for (Object o : JSON.parseArray(f.get("Points"))) {
                    JSONObject p = (JSONObject) o;
                    p.put("UpdateTime", Ledger.now());
                    ofPoints(a).put(p.getString("ExchangeNo") + p.getString("CommodityNo"), p);
                }
            }
            return stopPoints(a);
        });
        api.on("/v1/order/condition/qry", (f, a) -> {
            synchronized (this) {
                return JSON.parseArray(JSON.toJSONString(of(conditions, a)));
            }
        });
        api.on("/v1/order/condition/add", (f, a) -> {
            JSONObject c = new JSONObject(true);
            for (String k : new String[]{"ExchangeNo", "CommodityNo", "ContractNo"}) {
                c.put(k, f.get(k));
            }
            c.put("CommodityType", Integer.parseInt(f.get("CommodityType")));
            JSONObject commodity = market.contract(f.get("ExchangeNo"), f.get("CommodityNo"), f.get("ContractNo"))[0];
            c.put("ContractShortName", commodity.getString("ShortName") + f.get("ContractNo"));
            c.put("ContractName", commodity.getString("CommodityName") + f.get("ContractNo"));
            synchronized (this) {
                c.put("Id", ++nextId);
                c.put("ConditionOrderNo", "C" + nextId);
                c.put("CreateAt", Ledger.now());
                c.put("SubmitResultsMsg", "");
                conditionFields(c, f);
                of(conditions, a).add(c);
            }
            return c.getString("Id");
        });
        api.on("/v1/order/condition/update", (f, a) -> {
            synchronized (this) {
                JSONObject c = find(of(conditions, a), f);
                if (c.getIntValue("Status") != 1) {
                    throw new ApiServer.ApiError(1, "条件单已触发或已删除");
                }
                conditionFields(c, f);
                return c.getString("Id");
            }
        });
        api.on("/v1/order/condition/del", (f, a) -> {
            synchronized (this) {
                JSONObject c = find(of(conditions, a), f);
                c.put("Status", 2);
                stamp(c);
                return c.getString("Id");
            }
        });
    }

    private static double num(Map<String, String> f, String key) {
        return Double.parseDouble(f.get(key));
    }

    private static void stamp(JSONObject c) {
        c.put("UpdateAt", Ledger.now());
        c.put("UpdateStamp", System.currentTimeMillis());
    }

    private synchronized List<JSONObject> of(Map<Market.Account, List<JSONObject>> map, Market.Account a) {
        return Market.own(map, a, new ArrayList<>());
    }

    private synchronized Map<String, JSONObject> ofPoints(Market.Account a) {
        return Market.own(points, a, new HashMap<>());
    }

    private static JSONObject find(List<JSONObject> list, Map<String, String> f) {
        for (JSONObject r : list) {
            if (r.getString("Id").equals(f.get("Id"))) {
                return r;
            }
        }
        throw new ApiServer.ApiError(1, "记录不存在");
    }

    /** The order, trigger and validity fields that add and update share (TimeInForce 1: today only). */
    private static void conditionFields(JSONObject c, Map<String, String> f) {
        for (String k : new String[]{"OrderType", "TimeInForce", "OrderSide", "OrderQty", "PositionEffect", "ConditionType"}) {
            c.put(k, Integer.parseInt(f.get(k)));
        }
        c.put("PriceType", Integer.parseInt(f.get("ConditionPriceType")));
        c.put("OrderPrice", num(f, "OrderPrice"));
        c.put("ConditionPrice", num(f, "ConditionPrice"));
        c.put("ExpireTime", c.getIntValue("TimeInForce") == 1 ? c.getString("CreateAt").substring(0, 10) + " 23:59:59" : "");
        c.put("Status", 1);
        stamp(c);
    }

    /** A stop record on a position; CloseType 84 lasts the day, 65 until cancelled. */
    private synchronized String addStop(Market.Account a, JSONObject r, double stopWin, double stopLoss, double floatLoss,
                                        int qty, int closeType) {
        List<JSONObject> list = of(stops, a);
        r.put("Id", ++nextId);
        r.put("StopWin", stopWin);
        r.put("StopLoss", stopLoss);
        r.put("FloatLoss", floatLoss);
        r.put("RealQty", qty);
        r.put("CloseType", closeType);
        r.put("State", 1);
        r.put("CreateAt", Ledger.now());
        r.put("CloseTime", closeType == 84 ? r.getString("CreateAt").substring(0, 10) + " 23:59:59" : "");
        r.putIfAbsent("Peak", 0);
        list.add(r);
        return r.getString("Id");
    }

    /** Every commodity's default stop points: the saved ones, else 0/0, limit (76), today (84). */
    private synchronized JSONArray stopPoints(Market.Account a) {
        Map<String, JSONObject> saved = ofPoints(a);
        JSONArray list = new JSONArray();
        for (Object o : market.commodities()) {
            JSONObject c = (JSONObject) o;
            JSONObject p = saved.get(c.getString("ExchangeNo") + c.getString("CommodityNo"));
            if (p == null) {
                p = new JSONObject(true);
                p.put("Id", c.getIntValue("CommodityId"));
                p.put("ExchangeNo", c.getString("ExchangeNo"));
                p.put("CommodityType", c.getIntValue("CommodityType"));
                p.put("CommodityNo", c.getString("CommodityNo"));
                p.put("ContractNo", "");
                p.put("WinPoint", 0);
                p.put("LossPoint", 0);
                p.put("StopLossPloy", 76);
                p.put("CloseType", 84);
                p.put("CreateTime", market.updateTime);
                p.put("UpdateTime", market.updateTime);
                p.put("CommodityName", c.getString("ShortName"));
            }
            list.add(p);
        }
        return list;
    }

    /**
     * The trade stand-in calls this when a fill opens a position: the order's take-profit and
     * stop-loss ticks (0 when not given), else the commodity's default stop points, if any are
     * set, become a stop record on it, WinPoint/LossPoint ticks from the price, on the commodity's
     * tick (a trailing ploy, 90, makes LossPoint the trailing distance); without saved points it
     * lasts the day.
     */
    public void opened(Market.Account a, String exchangeNo, String commodityNo, String contractNo, int commodityType,
                       int side, int qty, double price, int winTicks, int lossTicks) {
        JSONObject p;
        synchronized (this) {
            p = ofPoints(a).getOrDefault(exchangeNo + commodityNo, new JSONObject());
        }
        int winPoint = winTicks > 0 ? winTicks : p.getIntValue("WinPoint");
        int lossPoint = lossTicks > 0 ? lossTicks : p.getIntValue("LossPoint");
        if (winPoint == 0 && lossPoint == 0) {
            return;
        }
        BigDecimal tick = market.commodity(exchangeNo, commodityNo).getBigDecimal("CommodityTickSize");
        long open = Math.round(price / tick.doubleValue());
        int sign = side == 'S' ? -1 : 1;
        double win = winPoint == 0 ? 0 : tick.multiply(BigDecimal.valueOf(open + sign * winPoint)).doubleValue();
        double loss = tick.multiply(BigDecimal.valueOf(lossPoint)).doubleValue();
        boolean trailing = p.getIntValue("StopLossPloy") == 90;
        JSONObject r = new JSONObject(true);
        r.put("ExchangeNo", exchangeNo);
        r.put("CommodityNo", commodityNo);
        r.put("ContractNo", contractNo);
        r.put("CommodityType", String.valueOf(commodityType));
        r.put("MatchSide", side);
        r.put("Peak", price);
        addStop(a, r, win, trailing || loss == 0 ? 0 : tick.multiply(BigDecimal.valueOf(open - sign * lossPoint)).doubleValue(), trailing ? loss : 0, qty, p.containsKey("CloseType") ? p.getIntValue("CloseType") : 84);
    }

    public void start() {
        timer = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stop-orders");
            t.setDaemon(true);
            return t;
        });
        timer.scheduleWithFixedDelay(() -> {
            try {
                if (prices != null && orders != null) {
                    check(prices, orders);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }, 200, 200, TimeUnit.MILLISECONDS);
    }

    public void stop() {
        timer.shutdownNow();
    }

    /**
     * One pass over every account: drops what has expired, then closes the positions whose stop
     * is met (long: last >= take-profit, last <= stop-loss, last <= peak - trailing distance; short
     * the other way) and places the conditional orders whose trigger price is met (ConditionType
     * 1: price >= ConditionPrice, 2: <=), status 4 when placed, 5 with the refusal when not.
     */
    public void check(Prices prices, Orders orders) {
        String today = Ledger.now().substring(0, 10);
        Map<JSONObject, Market.Account> fire = new LinkedHashMap<>();
        synchronized (this) {
            for (Map.Entry<Market.Account, List<JSONObject>> e : stops.entrySet()) {
                for (Iterator<JSONObject> it = e.getValue().iterator(); it.hasNext(); ) {
                    JSONObject r = it.next();
                    if (r.getIntValue("CloseType") == 84 && !r.getString("CreateAt").startsWith(today)) {
                        it.remove();
                        continue;
                    }
                    double p = prices.price(r.getString("ExchangeNo"), r.getString("CommodityNo"), r.getString("ContractNo"), 1);
                    if (r.getIntValue("State") != 1 || p <= 0) {
                        continue;
                    }
                    int sign = r.getIntValue("MatchSide") == 'S' ? -1 : 1;
                    double win = r.getDoubleValue("StopWin"), loss = r.getDoubleValue("StopLoss");
                    double trail = r.getDoubleValue("FloatLoss"), peak = r.getDoubleValue("Peak");
                    peak = peak == 0 || sign * p > sign * peak ? p : peak;
                    r.put("Peak", peak);
                    if (win > 0 && sign * p >= sign * win || loss > 0 && sign * p <= sign * loss
                            || trail > 0 && sign * (peak - p) >= trail) {
                        it.remove();
                        fire.put(r, e.getKey());
                    }
                }
            }
            for (Map.Entry<Market.Account, List<JSONObject>> e : conditions.entrySet()) {
                for (JSONObject c : e.getValue()) {
                    if (c.getIntValue("Status") != 1) {
                        continue;
                    }
                    if (c.getIntValue("TimeInForce") == 1 && !c.getString("CreateAt").startsWith(today)) {
                        c.put("Status", 3);
                        stamp(c);
                        continue;
                    }
                    double p = prices.price(c.getString("ExchangeNo"), c.getString("CommodityNo"), c.getString("ContractNo"),
                            c.getIntValue("PriceType"));
                    double trigger = c.getDoubleValue("ConditionPrice");
                    if (p > 0 && (c.getIntValue("ConditionType") == 1 ? p >= trigger : p <= trigger)) {
                        c.put("Status", 0);
                        fire.put(c, e.getKey());
                    }
                }
            }
        }
        // Orders are placed outside the lock, so the trade stand-in may call back (opened) freely.
        for (Map.Entry<JSONObject, Market.Account> e : fire.entrySet()) {
            JSONObject o = e.getKey();
            boolean isCondition = o.containsKey("ConditionPrice");
            Map<String, String> order = new HashMap<>();
            for (String k : new String[]{"ExchangeNo", "CommodityNo", "ContractNo", "CommodityType"}) {
                order.put(k, o.getString(k));
            }
            order.put("OrderType", isCondition ? o.getString("OrderType") : "49");
            order.put("TimeInForce", "48");
            order.put("ExpireTime", "");
            order.put("OrderSide", isCondition ? o.getString("OrderSide") : String.valueOf(o.getIntValue("MatchSide") == 'S' ? 66 : 83));
            order.put("OrderPrice", isCondition ? o.getString("OrderPrice") : "0");
            order.put("StopPrice", "0");
            order.put("OrderQty", o.getString(isCondition ? "OrderQty" : "RealQty"));
            order.put("PositionEffect", isCondition ? o.getString("PositionEffect") : "67");
            String msg;
            int status;
            try {
                msg = "已报单 " + orders.place(e.getValue(), order);
                status = 4;
            } catch (ApiServer.ApiError error) {
                msg = error.getMessage();
                status = 5;
            }
            if (isCondition) {
                synchronized (this) {
                    o.put("Status", status);
                    o.put("SubmitResultsMsg", msg);
                    stamp(o);
                }
            }
        }
    }
}
