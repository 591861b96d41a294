package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The state behind the server stand-ins: brokers, accounts, exchanges and commodities with their
 * contract months and the brokers' notices, read from market.json beside this class, and the
 * sessions of logged-in users.
 */
public class Market {

    /** A broker's account and what the servers keep for it. */
    public static class Account {
        public final int id;
        public final String brokerId;
        public final String account;
        final String pwd;
        public final String nick;

        Account(int id, JSONObject o) {
            this.id = id;
            this.brokerId = o.getString("BrokerId");
            this.account = o.getString("Account");
            this.pwd = o.getString("Pwd");
            this.nick = o.getString("Nick");
        }
    }

    private final JSONObject data;
    public final String updateTime;
    public final String apkPath = "/download/app.apk";
    /** The software version the update check offers; the installed app is version 1. */
    public volatile int softwareVersion;
    /** Whether the offered version must be installed: the offer then has no close. */
    public volatile boolean forceUpdate;
    public volatile String apiHost = "http://127.0.0.1";
    public volatile int apiPort;
    public volatile String quoteHost = "127.0.0.1";
    public volatile int quotePort;
    public volatile String tradeHost = "127.0.0.1";
    public volatile int tradePort;
    private final List<Account> accounts = new ArrayList<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, Integer> visitorTokens = new ConcurrentHashMap<>();
    private int visitors;

    public Market() {
        try (InputStream in = Market.class.getResourceAsStream("market.json")) {
            data = JSON.parseObject(new String(readAll(in), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        updateTime = data.getString("UpdateTime");
        softwareVersion = data.getIntValue("SoftwareVersion");
        forceUpdate = data.getBooleanValue("ForceUpdate");
        JSONArray list = data.getJSONArray("Accounts");
        for (int i = 0; i < list.size(); i++) {
            accounts.add(new Account(i + 1, list.getJSONObject(i)));
        }
        // Ids: commodity i gets i, its contract months i * 100 + j; MfContract names the main month.
        JSONArray commodities = data.getJSONArray("Commodities");
        for (int i = 0; i < commodities.size(); i++) {
            JSONObject c = commodities.getJSONObject(i);
            c.put("ID", i + 1);
            c.put("CommodityId", i + 1);
            c.put("OrderNum", commodities.size() - i);
            c.put("UpdateTime", updateTime);
            JSONArray months = c.getJSONArray("Contracts");
            for (int j = 0; j < months.size(); j++) {
                JSONObject m = months.getJSONObject(j);
                m.put("Id", (i + 1) * 100 + j);
                m.put("Commodity", i + 1);
                m.put("ContractCode", c.getString("CommodityNo") + m.getString("ContractNo"));
                m.put("ContractName", c.getString("ShortName") + m.getString("ContractNo"));
                m.put("ShortName", c.getString("ShortName") + m.getString("ContractNo"));
                m.put("UpdateTime", updateTime);
                if (m.getString("ContractNo").equals(c.getString("Main"))) {
                    c.put("MfContract", m.getLongValue("Id"));
                }
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public JSONObject updateInfo() {
        JSONObject info = new JSONObject();
        info.put("SoftName", data.getString("SoftName"));
        info.put("Version", softwareVersion);
        info.put("VersionName", "1." + (softwareVersion - 1));
        info.put("VersionInfo", data.getString("VersionInfo"));
        info.put("UpdateUrl", apkPath);
        info.put("ForceUpdate", forceUpdate);
        return info;
    }

    /** The update file: a placeholder package of the offered version. */
    public byte[] apk() {
        return ("update package version " + softwareVersion).getBytes(StandardCharsets.UTF_8);
    }

    /** The broker's notices as system messages (type 2), oldest first. */
    public List<JSONObject> notices(String brokerId) {
        List<JSONObject> list = new ArrayList<>();
        for (Object o : data.getJSONArray("Notices")) {
            JSONObject n = (JSONObject) o;
            if (n.getString("BrokerId").equals(brokerId)) {
                JSONObject m = new JSONObject(true);
                m.put("CreateAt", n.getString("CreateAt"));
                m.put("Type", 2);
                m.put("Level", n.getIntValue("Level"));
                m.put("TradeState", 0);
                m.put("Detail", n.getString("Detail"));
                list.add(m);
            }
        }
        return list;
    }

    public JSONObject broker(String brokerId) {
        JSONArray brokers = data.getJSONArray("Brokers");
        for (int i = 0; i < brokers.size(); i++) {
            JSONObject b = brokers.getJSONObject(i);
            if (b.getString("BrokerId").equals(brokerId)) {
                JSONObject broker = (JSONObject) b.clone();
                broker.put("TradeUrl", apiHost);
                broker.put("TradePort", String.valueOf(apiPort));
                // The app's trade socket connects to the broker's QuoteUrl:QuotePort.
                broker.put("QuoteUrl", tradeHost);
                broker.put("QuotePort", String.valueOf(tradePort));
                broker.put("Time", updateTime);
                return broker;
            }
        }
        throw new ApiServer.ApiError(1003, "经纪商不存在");
    }

    public synchronized JSONObject login(String brokerId, String account, String pwd) {
        for (Account a : accounts) {
            if (a.brokerId.equals(brokerId) && a.account.equals(account)) {
                if (!a.pwd.equals(pwd)) {
                    throw new ApiServer.ApiError(1001, "密码错误");
                }
                String token = UUID.randomUUID().toString();
                sessions.put(token, a);
                JSONObject login = new JSONObject();
                login.put("Account", a.account);
                login.put("Id", a.id);
                login.put("Nick", a.nick);
                login.put("Token", token);
                login.put("Status", 1);
                login.put("Rates", rates());
                return login;
            }
        }
        throw new ApiServer.ApiError(1000, "账户不存在");
    }

    public void logout(String token) {
        if (token == null || sessions.remove(token) == null) {
            throw new ApiServer.ApiError(1004, "未登录");
        }
    }

    /** The logged-in account of a token, or null. */
    public Account account(String token) {
        return token == null ? null : sessions.get(token);
    }

    public synchronized JSONObject visitor() {
        JSONObject v = new JSONObject();
        v.put("Id", ++visitors);
        v.put("Nick", "游客" + visitors);
        v.put("Token", UUID.randomUUID().toString());
        visitorTokens.put(v.getString("Token"), visitors);
        return v;
    }

    public boolean isVisitor(String token) {
        return token != null && visitorTokens.containsKey(token);
    }

    /** The logged-in account's entry of a per-account map, made from empty the first time. */
    static <T> T own(Map<Account, T> map, Account a, T empty) {
        if (a == null) {
            throw new ApiServer.ApiError(1004, "未登录");
        }
        return map.computeIfAbsent(a, k -> empty);
    }

    /** The commodity of an exchange, or null. */
    public JSONObject commodity(String exchangeNo, String commodityNo) {
        for (Object o : commodities()) {
            JSONObject c = (JSONObject) o;
            if (c.getString("ExchangeNo").equals(exchangeNo) && c.getString("CommodityNo").equals(commodityNo)) {
                return c;
            }
        }
        return null;
    }

    /** A contract month and its commodity: {commodity, month}. */
    public JSONObject[] contract(String exchangeNo, String commodityNo, String contractNo) {
        JSONObject c = commodity(exchangeNo, commodityNo);
        for (int i = 0; c != null && i < c.getJSONArray("Contracts").size(); i++) {
            JSONObject m = c.getJSONArray("Contracts").getJSONObject(i);
            if (m.getString("ContractNo").equals(contractNo)) {
                return new JSONObject[]{c, m};
            }
        }
        throw new ApiServer.ApiError(1, "合约不存在");
    }

    /** A currency's rate as the login lists it; 1 for one it does not list. */
    public double rate(String currency) {
        Double r = currency == null ? null : data.getJSONObject("Rates").getDouble(currency);
        return r == null ? 1.0 : r;
    }

    public JSONArray rates() {
        JSONArray rates = new JSONArray();
        for (Map.Entry<String, Object> e : data.getJSONObject("Rates").entrySet()) {
            JSONObject r = new JSONObject();
            r.put("Currency", e.getKey());
            r.put("Rate", e.getValue());
            rates.add(r);
        }
        return rates;
    }

    public JSONArray exchanges() {
        JSONArray exchanges = data.getJSONArray("Exchanges");
        for (int i = 0; i < exchanges.size(); i++) {
            JSONObject e = exchanges.getJSONObject(i);
            e.put("Id", i + 1);
            e.put("OrderNum", exchanges.size() - i);
            e.put("UpdateTime", updateTime);
        }
        return exchanges;
    }

    public JSONArray commodities() {
        return data.getJSONArray("Commodities");
    }
}
