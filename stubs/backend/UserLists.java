package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Server side of the watch list (/v1/user/option/*) and the search history (/v1/user/search/add,
 * query, clear), kept per account, and the search counts (/v1/user/search/add/count, also for
 * visitors) whose top nine are the hot list (/v1/user/search/hot). Lists answer as the app's
 * Contract: ExCode, Code, Name, ComName, ComType, SubComCode, SubConCode, Main, OptionId...
 */
public class UserLists {

    /** A contract as the app's forms name it; fastjson fills the fields whatever their case. */
    public static class Item {
        public long Id;
        public int Sort;
        public String ExchangeNo, CommodityNo, Code;
        public int CommodityType;
        public boolean IsMain;
    }

    private final Market market;
    private final Map<Market.Account, List<JSONObject>> options = new HashMap<>();
    private final Map<Market.Account, List<JSONObject>> history = new HashMap<>();
    private final Map<String, Integer> counts = new HashMap<>();
    private final Map<String, JSONObject> searched = new HashMap<>();
    private long nextId;

    public UserLists(ApiServer api) {
        market = api.market;
        api.on("/v1/user/option/query", (f, a) -> options(a));
        api.on("/v1/user/option/add", (f, a) -> add(a, item(f)));
        api.on("/v1/user/option/add/many", (f, a) -> {
            for (Item i : JSON.parseArray(f.get("Options"), Item.class)) {
                add(a, i);
            }
            return options(a);
        });
        api.on("/v1/user/option/del", (f, a) -> {
            List<JSONObject> list = options(a);
            synchronized (this) {
                for (Item i : JSON.parseArray(f.get("Options"), Item.class)) {
                    list.removeIf(o -> same(o, i) && o.getBooleanValue("Main") == i.IsMain);
                }
            }
            return list;
        });
        api.on("/v1/user/option/sort", (f, a) -> {
            List<JSONObject> list = options(a);
            synchronized (this) {
                for (Item i : JSON.parseArray(f.get("Options"), Item.class)) {
                    for (JSONObject o : list) {
                        if (o.getLongValue("OptionId") == i.Id) {
                            o.put("OptionSort", i.Sort);
                        }
                    }
                }
                list.sort((x, y) -> x.getIntValue("OptionSort") - y.getIntValue("OptionSort"));
            }
            return list;
        });
        api.on("/v1/user/search/add", (f, a) -> {
            Item i = item(f);
            List<JSONObject> list = list(history, a);
            synchronized (this) {
                list.removeIf(o -> same(o, i));
                list.add(0, contract(i));
            }
            return "ok";
        });
        api.on("/v1/user/search/query", (f, a) -> list(history, a));
        api.on("/v1/user/search/clear", (f, a) -> {
            list(history, a).clear();
            return "ok";
        });
        api.on("/v1/user/search/add/count", (f, a) -> {
            Item i = item(f);
            JSONObject c = contract(i);
            synchronized (this) {
                searched.put(c.getString("ExCode") + c.getString("Code"), c);
                counts.merge(c.getString("ExCode") + c.getString("Code"), 1, Integer::sum);
            }
            return "ok";
        });
        api.on("/v1/user/search/hot", (f, a) -> {
            synchronized (this) {
                List<String> keys = new ArrayList<>(counts.keySet());
                keys.sort((x, y) -> counts.get(y) - counts.get(x));
                List<JSONObject> hot = new ArrayList<>();
                for (String k : keys.subList(0, Math.min(9, keys.size()))) {
                    hot.add(searched.get(k));
                }
                return hot;
            }
        });
    }

    private static Item item(Map<String, String> f) {
        return JSON.parseObject(JSON.toJSONString(f), Item.class);
    }

    private static boolean same(JSONObject o, Item i) {
        return o.getString("ExCode").equals(i.ExchangeNo) && o.getString("Code").equals(i.Code) && o.getIntValue("ComType") == i.CommodityType;
    }

    private synchronized List<JSONObject> list(Map<Market.Account, List<JSONObject>> lists, Market.Account a) {
        return Market.own(lists, a, new ArrayList<>());
    }

    /** The account's watch list in its order. */
    public synchronized List<JSONObject> options(Market.Account a) {
        return list(options, a);
    }

    private synchronized List<JSONObject> add(Market.Account a, Item i) {
        List<JSONObject> list = options(a);
        for (JSONObject o : list) {
            if (same(o, i) && o.getBooleanValue("Main") == i.IsMain) {
                return list;
            }
        }
        JSONObject c = contract(i);
        c.put("Main", i.IsMain);
        c.put("OptionId", ++nextId);
        c.put("OptionSort", list.size() + 1);
        list.add(c);
        return list;
    }

    /** The contract month named by exchange, commodity, type and code, as the app's Contract. */
    private JSONObject contract(Item i) {
        JSONArray commodities = market.commodities();
        for (int n = 0; n < commodities.size(); n++) {
            JSONObject c = commodities.getJSONObject(n);
            JSONArray months = c.getJSONArray("Contracts");
            for (int k = 0; k < months.size() && c.getString("ExchangeNo").equals(i.ExchangeNo) && c.getIntValue("CommodityType") == i.CommodityType; k++) {
                JSONObject m = months.getJSONObject(k);
                if (m.getString("ContractCode").equals(i.Code)) {
                    JSONObject o = new JSONObject(true);
                    o.put("ExCode", i.ExchangeNo);
                    o.put("Code", i.Code);
                    o.put("Name", m.getString("ContractName"));
                    o.put("ComName", c.getString("ShortName"));
                    o.put("ComType", i.CommodityType);
                    o.put("SubComCode", c.getString("CommodityNo"));
                    o.put("SubConCode", m.getString("ContractNo"));
                    o.put("ComId", c.getLongValue("CommodityId"));
                    o.put("ConId", m.getLongValue("Id"));
                    o.put("ContractID", m.getLongValue("Id"));
                    o.put("PreSettlePrice", m.getDoubleValue("PreClose"));
                    o.put("FutureTickSize", c.getDoubleValue("CommodityTickSize"));
                    o.put("ContractSize", c.getDoubleValue("ContractSize"));
                    o.put("Currency", c.getString("TradeCurrency"));
                    o.put("TrTime", c.getString("TradeTime"));
                    return o;
                }
            }
        }
        throw new ApiServer.ApiError(2001, "合约不存在");
    }
}
