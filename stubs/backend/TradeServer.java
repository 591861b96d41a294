package backend;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.Adler32;

/**
 * Stand-in for the trade socket server, on loopback. Frames: a 32-byte little-endian header
 * (command int at 16, result short at 20, body length short at 24, adler32 of the body at 28),
 * then a protobuf body. It authenticates the token of command 2 against the market's sessions
 * (a visitor's token is let in to idle), answers pings (10000 with 10001) and subscriptions
 * (8/10/12/16/18 with 9/11/13/17/19), and pushes the account's changes from the {@link Ledger}:
 * orders 104, fills 105 and position details 106 after 8; floating P/L per detail 107 while 10
 * holds; funds 103 while 16 holds; the rates 108 after 8. A login of the account on another
 * connection ends this one with a passive logout notice (5), a logout over HTTP with an
 * initiative one.
 */
public class TradeServer extends LoopbackServer<TradeServer.Connection> {

    class Connection extends LoopbackServer<Connection>.Link {
        final Map<String, Double> sent = new HashMap<>();
        volatile boolean orders, floating, funds;
        String fund = "";

        Connection(Socket socket) {
            super(socket);
        }

        void send(int cmd, int result, byte[] body) {
            write(frame(cmd, result, body));
        }
    }

    public final Ledger ledger;

    public TradeServer(ApiServer api, StopOrders stops) {
        super("trade-server", api.market);
        ledger = new Ledger(api, stops);
        ledger.listener = (a, cmd, r) -> {
            for (Connection c : connections) {
                if (c.account == a && c.orders) {
                    c.send(cmd, 0, encode(cmd, r));
                }
            }
        };
    }

    /** Starts on 127.0.0.1 at any free port, which goes to the market's tradePort; up to 16 connections. */
    public void start() throws IOException {
        market.tradePort = listen();
    }

    @Override
    Connection connection(Socket socket) {
        return new Connection(socket);
    }

    /** The tokens that the live connections authenticated with. */
    public List<String> tokens() {
        List<String> tokens = new ArrayList<>();
        for (Connection c : connections) {
            if (c.token != null) {
                tokens.add(c.token);
            }
        }
        return tokens;
    }

    /** A frame as the app's packets lay it out. */
    public static byte[] frame(int cmd, int result, byte[] body) {
        Adler32 adler = new Adler32();
        adler.update(body);
        ByteBuffer b = ByteBuffer.allocate(32 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(0x20202020).putInt(0x1210).putInt(1).putInt(1).putInt(cmd);
        b.putShort((short) result).putShort((short) 0).putShort((short) body.length).putShort((short) 0);
        b.putInt((int) adler.getValue()).put(body);
        return b.array();
    }

    @Override
    void read(Connection c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                byte[] head = new byte[32];
                in.readFully(head);
                ByteBuffer h = ByteBuffer.wrap(head).order(ByteOrder.LITTLE_ENDIAN);
                byte[] body = new byte[h.getShort(24) & 0xFFFF];
                in.readFully(body);
                Adler32 adler = new Adler32();
                adler.update(body);
                if (h.getInt(28) == (int) adler.getValue()) {
                    handle(c, h.getInt(16), body);
                }
            }
        } catch (IOException e) {
            c.close();
        }
    }

    private void handle(Connection c, int cmd, byte[] body) throws IOException {
        if (cmd == 2) {
            CodedInputStream in = CodedInputStream.newInstance(body);
            String token = in.readTag() == 10 ? in.readStringRequireUtf8() : "";
            boolean ok = authenticate(c, token, other -> logout(other, 1, "账户已经在其他端登录"));
            c.send(3, ok ? 0 : 1, ok ? new byte[0] : "认证失败".getBytes("UTF-8"));
        } else if (cmd == 10000) {
            c.send(10001, 0, new byte[0]);
        } else if (c.token == null) {
            c.send(cmd + 1, 1, new byte[0]);
        } else if (cmd >= 8 && cmd <= 18 && cmd % 2 == 0) {
            c.orders |= cmd == 8 && c.account != null;
            c.floating = cmd == 10 || c.floating && cmd != 12;
            c.funds = cmd == 16 || c.funds && cmd != 18;
            c.sent.clear();
            c.fund = "";
            c.send(cmd + 1, 0, new byte[0]);
            if (cmd == 8) {
                c.send(108, 0, rates());
            }
        }
    }

    /** Logout notice (initiator 0: the user's own, 1: the server's), then the connection ends. */
    private void logout(Connection c, int initiator, String message) {
        c.send(5, 0, message(1, initiator, 2, message));
        c.close();
    }

    /** Every 500 ms: pending orders against the prices, ended sessions, then P/L and funds where subscribed. */
    @Override
    void tick() {
        try {
            ledger.check();
            for (Connection c : connections) {
                if (c.account == null) {
                    continue;
                }
                if (market.account(c.token) == null) {
                    logout(c, 0, "登出成功");
                    continue;
                }
                if (c.floating) {
                    for (Object o : ledger.positions(c.account)) {
                        JSONObject d = (JSONObject) o;
                        Double profit = d.getDouble("PositionProfit");
                        if (!profit.equals(c.sent.put(d.getString("PositionNo"), profit))) {
                            d.put("UpdateTime", Ledger.now());
                            c.send(107, 0, encode(107, d));
                        }
                    }
                }
                if (c.funds) {
                    JSONObject fund = ledger.fund(c.account);
                    String text = fund.toJSONString();
                    if (!text.equals(c.fund)) {
                        c.fund = text;
                        c.send(103, 0, encode(103, fund));
                    }
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private byte[] rates() {
        return message(1, System.currentTimeMillis(), 3, message(1, market.rate("CNH"), 2, market.rate("USD"), 3, market.rate("HKD"),
                4, market.rate("EUR"), 5, market.rate("JPY"), 6, market.rate("GBP")));
    }

    /** A push body: the record's fields at the numbers the app's messages read them from. */
    static byte[] encode(int cmd, JSONObject r) {
        switch (cmd) {
            case 103:
                return message(4, message(1, r.getString("Currency"), 2, r.getDoubleValue("PreEquity"), 3, r.getDoubleValue("FrozenDeposit"),
                        4, r.getDoubleValue("Fee"), 5, r.getDoubleValue("OccupyDeposit"), 6, r.getDoubleValue("TermInitial"),
                        7, r.getDoubleValue("CashInValue"), 8, r.getDoubleValue("CashOutValue"), 9, r.getDoubleValue("CloseProfit"),
                        10, r.getDoubleValue("Equity"), 11, r.getDoubleValue("Available"), 12, r.getDoubleValue("FloatProfit")));
            case 104:
                return message(4, r.getString("OrderId"), 5, r.getString("ExchangeNo"), 6, r.getIntValue("CommodityType"),
                        7, r.getString("CommodityNo"), 8, r.getString("ContractNo"), 9, r.getString("ContractName"),
                        10, r.getIntValue("OrderType"), 12, r.getIntValue("TimeInForce"), 13, r.getString("ExpireTime"),
                        14, r.getIntValue("OrderSide"), 15, r.getIntValue("PositionEffect"), 16, r.getDoubleValue("OrderPrice"),
                        17, r.getDoubleValue("StopPrice"), 18, r.getIntValue("OrderQty"), 19, r.getIntValue("MatchQty"),
                        20, r.getString("TradeCurrency"), 21, r.getIntValue("OrderState"), 22, r.getIntValue("ErrorCode"),
                        23, r.getString("CreateTime"), 24, r.getString("ErrorText"), 27, r.getIntValue("OrderOpType"),
                        30, r.getDoubleValue("CommodityTickSize"));
            case 105:
                return message(4, r.getString("MatchNo"), 6, r.getIntValue("CommodityType"), 7, r.getString("CommodityNo"),
                        8, r.getString("ContractNo"), 9, r.getString("ContractName"), 10, r.getIntValue("MatchSide"),
                        11, r.getDoubleValue("MatchPrice"), 12, r.getIntValue("MatchQty"), 13, r.getIntValue("PositionEffect"),
                        14, r.getString("FeeCurrency"), 15, r.getFloatValue("FeeValue"), 18, r.getString("MatchTime"),
                        19, r.getString("OrderId"), 24, r.getDoubleValue("CommodityTickSize"));
            case 106:
                return message(1, r.getString("CommodityNo"), 2, r.getIntValue("CommodityType"), 3, r.getString("ContractName"),
                        4, r.getString("ContractNo"), 5, r.getString("ExchangeNo"), 6, r.getIntValue("MatchSide"),
                        7, r.getDoubleValue("PositionPrice"), 8, r.getDoubleValue("PositionProfit"), 9, r.getIntValue("PositionQty"),
                        10, r.getString("TradeCurrency"), 11, r.getString("PositionNo"), 12, r.getString("CreateTime"),
                        13, r.getDoubleValue("ContractSize"), 14, r.getDoubleValue("MarginValue"), 15, r.getDoubleValue("CommodityTickSize"));
            default:
                return message(5, r.getString("PositionNo"), 6, r.getDoubleValue("CalculatePrice"),
                        7, r.getDoubleValue("PositionProfit"), 8, r.getString("UpdateTime"));
        }
    }

    /** Protobuf wire bytes of (field number, value) pairs, each encoded by its Java type; byte[] is a nested message. */
    static byte[] message(Object... fields) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            for (int i = 0; i < fields.length; i += 2) {
                int n = (Integer) fields[i];
                Object v = fields[i + 1];
                if (v == null) {
                    continue;
                } else if (v instanceof String) {
                    out.writeString(n, (String) v);
                } else if (v instanceof Integer) {
                    out.writeInt32(n, (Integer) v);
                } else if (v instanceof Long) {
                    out.writeInt64(n, (Long) v);
                } else if (v instanceof Float) {
                    out.writeFloat(n, (Float) v);
                } else if (v instanceof Double) {
                    out.writeDouble(n, (Double) v);
                } else {
                    out.writeByteArray(n, (byte[]) v);
                }
            }
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
