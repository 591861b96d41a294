package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the report paths of the API server: the account analysis (statistics, overview,
 * product shares, long/short figures) computed from the {@link Ledger}'s fills and closes, in US
 * dollars as the app labels them; and the messages: a trade message for each order state and fill
 * the ledger tells of, and the account's broker's notices as system messages, paged per account,
 * newest first when asked.
 */
public class Reports {
    /** The message filter: the order states the ledger gives (0: all). */
    private static final Object[][] STATES = {{"全部", 0}, {"已排队", (int) 'C'}, {"策略待触发", (int) 'A'}, {"完全成交", (int) '3'}, {"完全撤单", (int) '5'}};

    private final Ledger ledger;
    private final Market market;
    private final Map<Market.Account, List<JSONObject>> messages = new HashMap<>();

    public Reports(ApiServer api, Ledger ledger) {
        this.ledger = ledger;
        market = api.market;
        Ledger.Listener push = ledger.listener;
        ledger.listener = (a, cmd, r) -> {
            push.changed(a, cmd, r);
            if (cmd != 106) {
                message(a, cmd, r);
            }
        };
        api.on("/v1/analysis/dataAnalysis/statistics", (f, a) -> statistics(a));
        api.on("/v1/analysis/dataAnalysis/analysis", (f, a) -> analysis(a));
        api.on("/v1/user/msg/orderstatus", (f, a) -> {
            JSONArray list = new JSONArray();
            for (Object[] s : STATES) {
                JSONObject state = new JSONObject(true);
                state.put("Name", s[0]);
                state.put("OrderStatus", s[1]);
                list.add(state);
            }
            return list;
        });
        api.on("/v1/user/msg/query", this::query);
    }

    private synchronized void message(Market.Account a, int cmd, JSONObject r) {
        boolean order = cmd == 104;
        JSONObject m = new JSONObject(true);
        m.put("CreateAt", Ledger.now());
        m.put("Type", 1);
        m.put("Level", 0);
        m.put("TradeState", order ? r.getIntValue("OrderState") : 0);
        m.put("Detail", (order ? "委托 " : "成交 ") + r.getString("ContractName")
                + (r.getIntValue(order ? "OrderSide" : "MatchSide") == 'B' ? " 买入" : " 卖出")
                + (r.getIntValue("PositionEffect") == 'O' ? "开仓 " : "平仓 ") + r.getIntValue(order ? "OrderQty" : "MatchQty") + "手 "
                + (!order ? "成交价 " + r.getDoubleValue("MatchPrice") : r.getDoubleValue("OrderPrice") > 0 ? "委托价 " + r.getDoubleValue("OrderPrice") : "市价"));
        messages.computeIfAbsent(a, k -> new ArrayList<>()).add(m);
    }

    /** One page of the account's messages of MsgType on Date ("" any day) in OrderStatus (0 any). */
    private synchronized JSONObject query(Map<String, String> f, Market.Account a) {
        if (a == null) {
            throw new ApiServer.ApiError(401, "请先登录");
        }
        int status = Integer.parseInt(f.get("OrderStatus")), page = Integer.parseInt(f.get("Page")), size = Integer.parseInt(f.get("Size"));
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject m : "2".equals(f.get("MsgType")) ? market.notices(a.brokerId) : messages.getOrDefault(a, Collections.emptyList())) {
            if (m.getString("Type").equals(f.get("MsgType")) && m.getString("CreateAt").startsWith(f.get("Date"))
                    && (status == 0 || m.getIntValue("TradeState") == status)) {
                list.add(m);
            }
        }
        if ("true".equals(f.get("Desc"))) {
            Collections.reverse(list);
        }
        int pages = (list.size() + size - 1) / size;
        if (page > 1 && page > pages) {
            throw new ApiServer.ApiError(1, "无更多记录");
        }
        JSONObject p = new JSONObject(true);
        p.put("Count", list.size());
        p.put("CurrPage", page);
        p.put("PageSize", size);
        p.put("TotalPage", pages);
        p.put("Datas", JSON.toJSONString(list.subList(Math.min((page - 1) * size, list.size()), Math.min(page * size, list.size()))));
        return p;
    }

    /** The value of field in US dollars, from the record's currency. */
    private double usd(JSONObject r, String field, String currency) {
        return r.getDoubleValue(field) * market.rate(r.getString(currency)) / market.rate("USD");
    }

    private static double round(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double percent(double part, double whole) {
        return whole == 0 ? 0 : round(part * 100 / whole);
    }

    /** The account's fills and closes, oldest first. */
    private List<List<JSONObject>> records(Market.Account a) {
        synchronized (ledger) {
            Ledger.Book b = ledger.book(a);
            List<List<JSONObject>> r = new ArrayList<>();
            r.add(new ArrayList<>(b.fills));
            r.add(new ArrayList<>(b.closes));
            return r;
        }
    }

    /** Net profit (closes less fees), the largest fall of the closes' sum from its peak, lots traded, the first and last day traded. */
    private JSONObject statistics(Market.Account a) {
        List<List<JSONObject>> r = records(a);
        List<JSONObject> fills = r.get(0);
        double fees = 0, net = 0, peak = 0, retrace = 0;
        int lots = 0;
        for (JSONObject m : fills) {
            fees += usd(m, "FeeValue", "FeeCurrency");
            lots += m.getIntValue("MatchQty");
        }
        for (JSONObject c : r.get(1)) {
            net += usd(c, "CloseProfit", "TradeCurrency");
            peak = Math.max(peak, net);
            retrace = Math.max(retrace, peak - net);
        }
        JSONObject d = new JSONObject(true);
        d.put("StartTime", fills.isEmpty() ? "" : fills.get(0).getString("MatchTime").substring(0, 10));
        d.put("EndTime", fills.isEmpty() ? "" : fills.get(fills.size() - 1).getString("MatchTime").substring(0, 10));
        d.put("NetProfit", round(net - fees));
        d.put("MaxRetrace", round(retrace));
        d.put("IncomeRate", percent((net - fees) * market.rate("USD"), Ledger.DEPOSIT));
        d.put("TotalLot", lots);
        return d;
    }

    /**
     * Each close is one trade: wins and losses, their averages (losses as amounts), the longest
     * runs of each and the largest run's sum against the deposit; the lots of each commodity as a
     * share of all; and the closes of longs (closed by a sell) and shorts split by win and loss.
     */
    private JSONObject analysis(Market.Account a) {
        List<List<JSONObject>> r = records(a);
        int lots = 0;
        Map<String, Integer> products = new LinkedHashMap<>();
        for (JSONObject m : r.get(0)) {
            lots += m.getIntValue("MatchQty");
            products.merge(m.getString("CommodityNo"), m.getIntValue("MatchQty"), Integer::sum);
        }
        int wins = 0, losses = 0, run = 0, maxWins = 0, maxLosses = 0;
        double won = 0, lost = 0, runSum = 0, maxWon = 0, maxLost = 0;
        double[] money = new double[4];
        int[] number = new int[4];
        for (JSONObject c : r.get(1)) {
            double v = usd(c, "CloseProfit", "TradeCurrency");
            int k = (c.getIntValue("CloseSide") == 'S' ? 0 : 2) + (v < 0 ? 1 : 0);
            money[k] += Math.abs(v);
            number[k] += c.getIntValue("CloseQty");
            if (v == 0) {
                continue;
            }
            run = v > 0 == run > 0 ? run + (v > 0 ? 1 : -1) : v > 0 ? 1 : -1;
            runSum = Math.abs(run) == 1 ? v : runSum + v;
            if (v > 0) {
                wins++;
                won += v;
                maxWins = Math.max(maxWins, run);
                maxWon = Math.max(maxWon, runSum);
            } else {
                losses++;
                lost -= v;
                maxLosses = Math.max(maxLosses, -run);
                maxLost = Math.max(maxLost, -runSum);
            }
        }
        List<JSONObject> fills = r.get(0);
        double deposit = Ledger.DEPOSIT / market.rate("USD");
        JSONObject o = new JSONObject(true);
        o.put("TransactionChange", r.get(1).size());
        o.put("Quantity", lots);
        o.put("Cycle", fills.isEmpty() ? 0 : ChronoUnit.DAYS.between(LocalDate.parse(fills.get(0).getString("MatchTime").substring(0, 10)),
                LocalDate.parse(fills.get(fills.size() - 1).getString("MatchTime").substring(0, 10))) + 1);
        o.put("ProfitChange", wins);
        o.put("LossChange", losses);
        o.put("Victory", percent(wins, r.get(1).size()));
        o.put("AverageProfit", wins == 0 ? 0 : round(won / wins));
        o.put("AverageLoss", losses == 0 ? 0 : round(lost / losses));
        o.put("ProfitLossRatio", wins == 0 || losses == 0 ? 0 : round(won / wins / (lost / losses)));
        o.put("MaxProfitCount", maxWins);
        o.put("MaxLossCount", maxLosses);
        o.put("MaxProfitRatio", percent(maxWon, deposit));
        o.put("MaxLossRatio", percent(maxLost, deposit));
        JSONArray shares = new JSONArray();
        for (Map.Entry<String, Integer> e : products.entrySet()) {
            JSONObject s = new JSONObject(true);
            s.put("ProductCode", e.getKey());
            s.put("ProductRatio", percent(e.getValue(), lots));
            shares.add(s);
        }
        JSONObject sides = new JSONObject(true);
        String[] names = {"ManyProfit", "ManyLoss", "EmptyProfit", "EmptyLoss"};
        for (int k = 0; k < 4; k++) {
            sides.put(names[k] + "Money", round(money[k]));
            sides.put(names[k] + "Number", number[k]);
            sides.put(names[k] + "Ratio", percent(money[k], money[0] + money[1] + money[2] + money[3]));
        }
        JSONObject pie = new JSONObject(true);
        pie.put("Overview", o);
        pie.put("ProductProportion", shares);
        pie.put("ManyEmpty", sides);
        return pie;
    }
}
