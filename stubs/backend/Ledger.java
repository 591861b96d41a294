package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the trade server's books: each account's orders, fills, position details, closes
 * and funds, kept in the beans' PascalCase fields. Orders come through the /v1/order paths (or
 * from {@link StopOrders}); market orders fill at once at the quote stand-in's last price, limit
 * orders when that price reaches their limit, stop orders (OrderState 'A' until triggered) when it
 * reaches their stop price. Money is counted in the trade currency per record and in the base
 * currency "JB" (the login's rates) in the funds; the account starts with {@link #DEPOSIT}.
 */
public class Ledger {

    /** Told of each record that changes: 104 an order, 105 a fill, 106 a position detail. */
    public interface Listener {
        void changed(Market.Account account, int cmd, JSONObject record);
    }

    static final double DEPOSIT = 1000000;
    /** Margin per lot as a share of the contract's value at the open price. */
    static final double MARGIN_RATE = 0.05;
    /** Fee per lot, in the trade currency. */
    static final double FEE = 2.5;

    static class Book {
        final List<JSONObject> orders = new ArrayList<>();
        final List<JSONObject> fills = new ArrayList<>();
        final List<JSONObject> positions = new ArrayList<>();
        final List<JSONObject> closes = new ArrayList<>();
    }

    private final Market market;
    private final StopOrders stops;
    public volatile StopOrders.Prices prices;
    public volatile Listener listener = (a, cmd, r) -> { };
    private final Map<Market.Account, Book> books = new HashMap<>();
    private long seq = 1000;

    public Ledger(ApiServer api, StopOrders stops) {
        this.market = api.market;
        this.stops = stops;
        api.on("/v1/order/new", (f, a) -> place(a, f, '0'));
        api.on("/v1/order/reverse", (f, a) -> {
            synchronized (this) {
                Map<String, String> close = new HashMap<>(f);
                close.put("PositionEffect", "67");
                place(a, with(close), '2');
                return place(a, with(f), '2');
            }
        });
        api.on("/v1/order/lock", (f, a) -> place(a, with(f), '3'));
        api.on("/v1/order/cancel", (f, a) -> {
            synchronized (this) {
                for (JSONObject o : book(a).orders) {
                    if (o.getString("OrderId").equals(f.get("OrderId")) && pending(o)) {
                        cancel(a, o);
                        return o.getString("OrderId");
                    }
                }
            }
            throw new ApiServer.ApiError(1, "委托不存在或不可撤销");
        });
        api.on("/v1/order/today/order", (f, a) -> {
            JSONArray list = new JSONArray();
            synchronized (this) {
                for (JSONObject o : book(a).orders) {
                    if (o.getString("CreateTime").startsWith(now().substring(0, 10)) && (!"1".equals(f.get("Pending")) || pending(o))) {
                        list.add(o.clone());
                    }
                }
            }
            return list;
        });
        api.on("/v1/order/history/order", (f, a) -> range(book(a).orders, "CreateTime", f));
        api.on("/v1/order/today/fill", (f, a) -> range(book(a).fills, "MatchTime", today()));
        api.on("/v1/order/history/fill", (f, a) -> range(book(a).fills, "MatchTime", f));
        api.on("/v1/order/history/close", (f, a) -> range(book(a).closes, "CreateTime", f));
        api.on("/v1/order/user/position", (f, a) -> positions(a));
        api.on("/v1/order/history/position", (f, a) -> range(positions(a), "CreateTime", f));
        api.on("/v1/fee/fund/query", (f, a) -> {
            JSONArray list = new JSONArray();
            list.add(fund(a));
            return list;
        });
        api.on("/v1/fee/fund/statemen", (f, a) -> fund(a, f.get("StartTime"), f.get("EndTime")));
        api.on("/v1/user/contract/margin", (f, a) -> {
            JSONObject[] c = market.contract(f.get("ExchangeNo"), f.get("CommodityNo"), f.get("ContractNo"));
            JSONObject m = new JSONObject(true);
            m.put("Currency", "JB");
            m.put("MarginValue", price(record(c)) * c[0].getDoubleValue("ContractSize") * MARGIN_RATE * market.rate(c[0].getString("TradeCurrency")));
            return Collections.singletonMap("Margin", m);
        });
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static Map<String, String> today() {
        Map<String, String> f = new HashMap<>();
        f.put("StartTime", now().substring(0, 10));
        f.put("EndTime", now().substring(0, 10));
        return f;
    }

    /** A reverse or lock form as an order: market when the price is 0, else limit at the price. */
    private static Map<String, String> with(Map<String, String> f) {
        Map<String, String> order = new HashMap<>(f);
        order.put("OrderType", Double.parseDouble(f.get("OrderPrice")) > 0 ? "50" : "49");
        order.putIfAbsent("PositionEffect", "79");
        order.put("TimeInForce", "48");
        order.put("ExpireTime", "");
        order.put("StopPrice", "0");
        return order;
    }

    synchronized Book book(Market.Account a) {
        if (a == null) {
            throw new ApiServer.ApiError(401, "请先登录");
        }
        return books.computeIfAbsent(a, k -> new Book());
    }

    private synchronized JSONArray range(List<?> records, String time, Map<String, String> f) {
        JSONArray list = new JSONArray();
        for (Object o : records) {
            JSONObject r = (JSONObject) o;
            if (within(r, time, f.get("StartTime"), f.get("EndTime"))) {
                list.add(r.clone());
            }
        }
        return list;
    }

    /** Whether the day of the record's time is one of the days start to end (yyyy-MM-dd). */
    private static boolean within(JSONObject r, String time, String start, String end) {
        String day = r.getString(time).substring(0, 10);
        return day.compareTo(start) >= 0 && day.compareTo(end) <= 0;
    }

    /** The record's contract fields, as the beans name them. */
    private static JSONObject record(JSONObject[] c) {
        JSONObject r = new JSONObject(true);
        r.put("ExchangeNo", c[0].getString("ExchangeNo"));
        r.put("CommodityType", c[0].getIntValue("CommodityType"));
        r.put("CommodityNo", c[0].getString("CommodityNo"));
        r.put("ContractNo", c[1].getString("ContractNo"));
        r.put("ContractName", c[1].getString("ContractName"));
        r.put("CommodityTickSize", c[0].getDoubleValue("CommodityTickSize"));
        r.put("TradeCurrency", c[0].getString("TradeCurrency"));
        return r;
    }

    private static boolean same(JSONObject a, JSONObject b) {
        return a.getString("ExchangeNo").equals(b.getString("ExchangeNo")) && a.getString("CommodityNo").equals(b.getString("CommodityNo"))
                && a.getString("ContractNo").equals(b.getString("ContractNo"));
    }

    private static boolean pending(JSONObject o) {
        return "1AC".indexOf(o.getIntValue("OrderState")) >= 0;
    }

    private double price(JSONObject r) {
        StopOrders.Prices p = prices;
        return p == null ? 0 : p.price(r.getString("ExchangeNo"), r.getString("CommodityNo"), r.getString("ContractNo"), 1);
    }

    private double size(JSONObject r) {
        return market.contract(r.getString("ExchangeNo"), r.getString("CommodityNo"), r.getString("ContractNo"))[0].getDoubleValue("ContractSize");
    }

    /** A detail's floating P/L at price, in its trade currency. */
    static double profit(JSONObject d, double price, double size) {
        return (price - d.getDoubleValue("PositionPrice")) * d.getIntValue("PositionQty") * size * (d.getIntValue("MatchSide") == 'B' ? 1 : -1);
    }

    /**
     * Places an order given as /v1/order/new's form (OrderOpType op: '0' normal, '2' reverse, '3'
     * lock) and returns its OrderId; refuses a close beyond the closable lots or an open beyond the
     * available funds.
     */
    public synchronized String place(Market.Account a, Map<String, String> f, int op) {
        Book b = book(a);
        JSONObject[] c = market.contract(f.get("ExchangeNo"), f.get("CommodityNo"), f.get("ContractNo"));
        JSONObject o = record(c);
        int side = Integer.parseInt(f.get("OrderSide"));
        int qty = Integer.parseInt(f.get("OrderQty"));
        int type = Integer.parseInt(f.get("OrderType"));
        int effect = Integer.parseInt(f.get("PositionEffect"));
        double limit = Double.parseDouble(f.get("OrderPrice"));
        double stop = Double.parseDouble(f.get("StopPrice"));
        double last = price(o);
        if (qty <= 0 || side != 'B' && side != 'S' || type < '1' || type > '4' || type != '1' && type != '3' && limit <= 0
                || type > '2' && stop <= 0) {
            throw new ApiServer.ApiError(1, "委托参数错误");
        }
        if (last <= 0) {
            throw new ApiServer.ApiError(1, "合约暂无行情");
        }
        if (effect == 'O') {
            double need = qty * (limit > 0 ? limit : last) * c[0].getDoubleValue("ContractSize") * MARGIN_RATE * market.rate(o.getString("TradeCurrency"));
            if (need > fund(a).getDoubleValue("Available")) {
                throw new ApiServer.ApiError(1, "可用资金不足");
            }
        } else {
            int closable = 0;
            for (JSONObject d : b.positions) {
                closable += same(d, o) && d.getIntValue("MatchSide") != side ? d.getIntValue("PositionQty") : 0;
            }
            for (JSONObject p : b.orders) {
                closable -= same(p, o) && pending(p) && p.getIntValue("PositionEffect") != 'O' && p.getIntValue("OrderSide") == side ? p.getIntValue("OrderQty") : 0;
            }
            if (qty > closable) {
                throw new ApiServer.ApiError(1, "可平仓数量不足");
            }
        }
        o.put("OrderId", String.valueOf(++seq));
        o.put("OrderType", type);
        o.put("TimeInForce", Integer.parseInt(f.get("TimeInForce")));
        o.put("ExpireTime", f.get("ExpireTime"));
        o.put("OrderSide", side);
        o.put("PositionEffect", effect);
        o.put("OrderPrice", limit);
        o.put("StopPrice", stop);
        o.put("OrderQty", qty);
        o.put("MatchQty", 0);
        o.put("MatchPrice", 0.0);
        o.put("OrderState", type == '3' || type == '4' ? (int) 'A' : (int) 'C');
        o.put("OrderOpType", op);
        o.put("ProfitPriceTicks", f.get("ProfitPriceTicks"));
        o.put("LossPriceTicks", f.get("LossPriceTicks"));
        o.put("ErrorCode", 0);
        o.put("ErrorText", "");
        o.put("CreateTime", now());
        b.orders.add(o);
        if (!match(a, o, last)) {
            listener.changed(a, 104, o);
        }
        return o.getString("OrderId");
    }

    /** Fills the pending order if the price lets it (and wakes a stop order), telling the changes; true when filled. */
    private boolean match(Market.Account a, JSONObject o, double price) {
        int sign = o.getIntValue("OrderSide") == 'B' ? 1 : -1;
        if (o.getIntValue("OrderState") == 'A') {
            if (sign * price < sign * o.getDoubleValue("StopPrice")) {
                return false;
            }
            o.put("OrderState", (int) 'C');
            listener.changed(a, 104, o);
        }
        if (o.getIntValue("OrderType") == '2' || o.getIntValue("OrderType") == '4') {
            if (sign * price > sign * o.getDoubleValue("OrderPrice")) {
                return false;
            }
        }
        fill(a, o, price);
        return true;
    }

    private void cancel(Market.Account a, JSONObject o) {
        o.put("OrderState", (int) '5');
        listener.changed(a, 104, o);
    }

    /** Fills the whole order at price: opens a detail, or closes the opposite details oldest first. */
    private void fill(Market.Account a, JSONObject o, double price) {
        Book b = book(a);
        int qty = o.getIntValue("OrderQty");
        int side = o.getIntValue("OrderSide");
        double size = size(o);
        o.put("OrderState", (int) '3');
        o.put("MatchQty", qty);
        o.put("MatchPrice", price);
        listener.changed(a, 104, o);
        JSONObject m = record(market.contract(o.getString("ExchangeNo"), o.getString("CommodityNo"), o.getString("ContractNo")));
        m.put("MatchNo", "M" + ++seq);
        m.put("OrderId", o.getString("OrderId"));
        m.put("MatchSide", side);
        m.put("MatchPrice", price);
        m.put("MatchQty", qty);
        m.put("PositionEffect", o.getIntValue("PositionEffect"));
        m.put("FeeCurrency", m.getString("TradeCurrency"));
        m.put("FeeValue", FEE * qty);
        m.put("MatchTime", now());
        b.fills.add(m);
        listener.changed(a, 105, m);
        if (o.getIntValue("PositionEffect") == 'O') {
            JSONObject d = record(market.contract(o.getString("ExchangeNo"), o.getString("CommodityNo"), o.getString("ContractNo")));
            d.put("PositionNo", "P" + ++seq);
            d.put("MatchSide", side);
            d.put("PositionEffect", (int) 'O');
            d.put("PositionPrice", price);
            d.put("PositionQty", qty);
            d.put("PositionProfit", 0.0);
            d.put("ContractSize", size);
            d.put("MarginValue", price * size * MARGIN_RATE);
            d.put("CreateTime", m.getString("MatchTime"));
            b.positions.add(d);
            listener.changed(a, 106, d);
            if (stops != null) {
                stops.opened(a, d.getString("ExchangeNo"), d.getString("CommodityNo"), d.getString("ContractNo"),
                        d.getIntValue("CommodityType"), side, qty, price, (int) o.getDoubleValue("ProfitPriceTicks"), (int) o.getDoubleValue("LossPriceTicks"));
            }
            return;
        }
        for (Iterator<JSONObject> it = b.positions.iterator(); it.hasNext() && qty > 0; ) {
            JSONObject d = it.next();
            if (!same(d, o) || d.getIntValue("MatchSide") == side) {
                continue;
            }
            int take = Math.min(qty, d.getIntValue("PositionQty"));
            JSONObject close = record(market.contract(o.getString("ExchangeNo"), o.getString("CommodityNo"), o.getString("ContractNo")));
            close.put("CloseSide", side);
            close.put("CloseQty", take);
            close.put("ClosePrice", price);
            close.put("PositionAvgPrice", d.getDoubleValue("PositionPrice"));
            close.put("PositionEffect", o.getIntValue("PositionEffect"));
            close.put("CloseProfit", (price - d.getDoubleValue("PositionPrice")) * take * size * (side == 'S' ? 1 : -1));
            close.put("CreateTime", m.getString("MatchTime"));
            b.closes.add(close);
            d.put("PositionQty", d.getIntValue("PositionQty") - take);
            d.put("PositionProfit", profit(d, price, size));
            qty -= take;
            if (d.getIntValue("PositionQty") == 0) {
                it.remove();
            }
            listener.changed(a, 106, d);
        }
    }

    /** One pass over every pending order: fills (or wakes) those that the prices now reach. */
    public synchronized void check() {
        for (Map.Entry<Market.Account, Book> e : books.entrySet()) {
            for (JSONObject o : new ArrayList<>(e.getValue().orders)) {
                double price = price(o);
                if (pending(o) && price > 0) {
                    match(e.getKey(), o, price);
                }
            }
        }
    }

    /** The account's position details, their P/L at the current prices. */
    public synchronized JSONArray positions(Market.Account a) {
        JSONArray list = new JSONArray();
        for (JSONObject d : book(a).positions) {
            double price = price(d);
            if (price > 0) {
                d.put("PositionProfit", profit(d, price, d.getDoubleValue("ContractSize")));
                d.put("CalculatePrice", price);
            }
            list.add(d.clone());
        }
        return list;
    }

    /** The account's funds now, over all its records. */
    public JSONObject fund(Market.Account a) {
        return fund(a, "", "~");
    }

    /**
     * The account's funds in "JB" over the records of the days start to end: TermInitial = deposit
     * + close P/L - fees before start; TermEnd (the balance) = TermInitial + the range's close P/L
     * - its fees; equity = TermEnd + float P/L of the positions opened by end; available = equity
     * - their margin - margin frozen for the pending opens placed by end.
     */
    private synchronized JSONObject fund(Market.Account a, String start, String end) {
        Book b = book(a);
        double before = DEPOSIT, close = 0, fee = 0, floating = 0, occupied = 0, frozen = 0;
        for (JSONObject r : b.closes) {
            double v = r.getDoubleValue("CloseProfit") * market.rate(r.getString("TradeCurrency"));
            before += r.getString("CreateTime").compareTo(start) < 0 ? v : 0;
            close += within(r, "CreateTime", start, end) ? v : 0;
        }
        for (JSONObject m : b.fills) {
            double v = m.getDoubleValue("FeeValue") * market.rate(m.getString("FeeCurrency"));
            before -= m.getString("MatchTime").compareTo(start) < 0 ? v : 0;
            fee += within(m, "MatchTime", start, end) ? v : 0;
        }
        for (Object o : positions(a)) {
            JSONObject d = (JSONObject) o;
            if (within(d, "CreateTime", "", end)) {
                floating += d.getDoubleValue("PositionProfit") * market.rate(d.getString("TradeCurrency"));
                occupied += d.getDoubleValue("MarginValue") * d.getIntValue("PositionQty") * market.rate(d.getString("TradeCurrency"));
            }
        }
        for (JSONObject o : b.orders) {
            if (pending(o) && o.getIntValue("PositionEffect") == 'O' && within(o, "CreateTime", "", end)) {
                frozen += o.getIntValue("OrderQty") * Math.max(o.getDoubleValue("OrderPrice"), o.getDoubleValue("StopPrice"))
                        * size(o) * MARGIN_RATE * market.rate(o.getString("TradeCurrency"));
            }
        }
        JSONObject f = new JSONObject(true);
        f.put("Currency", "JB");
        f.put("Cname", "JB");
        f.put("TermInitial", before);
        f.put("PreEquity", before);
        f.put("PreBalance", before);
        f.put("CashInValue", 0.0);
        f.put("CashOutValue", 0.0);
        f.put("CloseProfit", close);
        f.put("Fee", fee);
        f.put("FloatProfit", floating);
        f.put("OccupyDeposit", occupied);
        f.put("FrozenDeposit", frozen);
        f.put("FrozenFee", 0.0);
        f.put("Balance", before + close - fee);
        f.put("TermEnd", before + close - fee);
        f.put("Equity", before + close - fee + floating);
        f.put("Available", before + close - fee + floating - occupied - frozen);
        f.put("CreateTime", now());
        return f;
    }
}
