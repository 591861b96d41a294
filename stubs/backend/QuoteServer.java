package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TimeZone;
import java.util.zip.GZIPOutputStream;

/**
 * Stand-in for the quote socket server, on loopback, and the source of every price the other
 * stand-ins use. Each contract month walks from its previous close in whole ticks, seeded by its
 * code, one step each 500 ms (the two hours before the start are walked at once, so the day has
 * minute bars); bid is the last price or a tick under, ask one or two ticks over bid; volume
 * grows by each step's lots, inner volume by those traded at the bid (the rest is outer), and
 * open interest moves by at most those lots.
 * Frames: a 16-byte big-endian header (length with the header, header length 16, version 1,
 * operation, sequence), then the body. Auth 10 (a session's or a visitor's token) is answered by
 * 11 (TcpRes), ping 12 by 13, a subscription 14 (JsonBuilder's {"Type","Contracts":[{ExchangeNo,
 * CommodityType,CommodityNo,ContractNo}]}, replacing the last) by 15; then each step pushes the
 * subscribed quotes as 16 (a gzipped CSV line, fields as the quote service reads them), and each
 * new minute the bars of every period as 17 (CorrKlineEvent, key exchange_commodity_contract_period).
 * A login token's connection gets 58 (Data "-1") when the session ends and 100 when the account
 * authenticates on another connection. The K-line paths and the quote address list are served on
 * the API server.
 */
public class QuoteServer extends LoopbackServer<QuoteServer.Connection> {

    /** K periods as the app numbers them (-1 time-sharing), in minutes, or in days when negative. */
    private static final int[][] PERIODS = {{-1, 1}, {0, 1}, {1, 5}, {2, 10}, {3, 15}, {4, 30}, {5, 60}, {7, 3},
            {10, 240}, {6, -1}, {8, -5}, {9, -21}};
    /** Custom period units 1-6 (minute, hour, day, week, month, year) in minutes, or days when negative. */
    private static final int[] UNITS = {0, 1, 60, -1, -5, -21, -250};

    /** One contract month's market, prices in ticks; bars are {start seconds, open, high, low, close, volume, amount}. */
    private static class Walk {
        final String exchange, commodity, month, key;
        final int type;
        final BigDecimal tick;
        final double size;
        final Random random;
        final long preClose, up, down, prePosition, sd, today;
        long open, last, high, low, bid, ask, bidQty, askQty, volume, lastVolume, inner, position;
        double turnover;
        final List<long[]> minutes = new ArrayList<>();
        final List<long[]> days = new ArrayList<>();

        Walk(JSONObject c, JSONObject m, long millis) {
            exchange = c.getString("ExchangeNo");
            commodity = c.getString("CommodityNo");
            month = m.getString("ContractNo");
            key = exchange + commodity + month;
            type = c.getIntValue("CommodityType");
            tick = c.getBigDecimal("CommodityTickSize");
            size = c.getDoubleValue("ContractSize");
            random = new Random(key.hashCode());
            preClose = Math.round(m.getDoubleValue("PreClose") / tick.doubleValue());
            up = preClose * 11 / 10;
            down = preClose * 9 / 10;
            sd = Math.max(1, preClose * 3 / 10000);
            open = last = high = low = bid = ask = preClose;
            prePosition = position = 1000 + random.nextInt(9000);
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("Asia/Shanghai"));
            day.setTimeInMillis(millis);
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            today = day.getTimeInMillis() / 1000;
            for (long close = preClose; days.size() < 120; ) {
                day.add(Calendar.DATE, -1);
                if (day.get(Calendar.DAY_OF_WEEK) % 7 > 1) {
                    long o = close + Math.round(random.nextGaussian() * sd * 10);
                    long v = 20000 + random.nextInt(20000);
                    days.add(0, new long[]{day.getTimeInMillis() / 1000, o, Math.max(o, close) + random.nextInt((int) sd * 10),
                            Math.min(o, close) - random.nextInt((int) sd * 10), close, v, Math.round(v * size * price(close))});
                    close = o + Math.round(random.nextGaussian() * sd * 3);
                }
            }
            for (long t = millis - 7200000; t < millis; t += 15000) {
                step(t);
            }
        }

        double price(long ticks) {
            return tick.multiply(BigDecimal.valueOf(ticks)).doubleValue();
        }

        String text(long ticks) {
            return tick.multiply(BigDecimal.valueOf(ticks)).stripTrailingZeros().toPlainString();
        }

        /** One step at millis; returns true when it opened a new minute bar. */
        boolean step(long millis) {
            last = Math.max(down, Math.min(up, last + Math.round(random.nextGaussian() * sd)));
            lastVolume = 1 + random.nextInt(20);
            volume += lastVolume;
            position = Math.max(0, position + random.nextInt((int) lastVolume * 2 + 1) - lastVolume);
            double amount = lastVolume * size * price(last);
            turnover += amount;
            high = Math.max(high, last);
            low = Math.min(low, last);
            bid = last - random.nextInt(2);
            inner += bid == last ? lastVolume : 0;
            ask = bid + 1 + random.nextInt(2);
            bidQty = 1 + random.nextInt(50);
            askQty = 1 + random.nextInt(50);
            long start = millis / 60000 * 60;
            boolean opened = minutes.isEmpty() || minutes.get(minutes.size() - 1)[0] != start;
            if (opened) {
                minutes.add(new long[]{start, last, last, last, last, 0, 0});
            }
            long[] bar = minutes.get(minutes.size() - 1);
            bar[2] = Math.max(bar[2], last);
            bar[3] = Math.min(bar[3], last);
            bar[4] = last;
            bar[5] += lastVolume;
            bar[6] += Math.round(amount);
            return opened;
        }

        /** Bars of n minutes, or of -n days (today's included). */
        List<long[]> bars(int n) {
            List<long[]> source = minutes;
            if (n < 0) {
                source = new ArrayList<>(days);
                source.add(new long[]{today, open, high, low, last, volume, Math.round(turnover)});
            }
            List<long[]> bars = new ArrayList<>();
            long group = Long.MIN_VALUE;
            for (int i = 0; i < source.size(); i++) {
                long[] b = source.get(i);
                long g = n < 0 ? i / -n : b[0] / (n * 60L);
                if (g != group) {
                    group = g;
                    long[] bar = b.clone();
                    bar[0] = n < 0 ? b[0] : g * n * 60;
                    bars.add(bar);
                } else {
                    long[] to = bars.get(bars.size() - 1);
                    to[2] = Math.max(to[2], b[2]);
                    to[3] = Math.min(to[3], b[3]);
                    to[4] = b[4];
                    to[5] += b[5];
                    to[6] += b[6];
                }
            }
            return bars;
        }

        JSONObject bar(long[] b, long close) {
            String[] time = format(b[0] * 1000).split(" ");
            JSONObject o = new JSONObject(true);
            o.put("Date", time[0]);
            o.put("Time", time[1]);
            o.put("TimeStamp", b[0]);
            o.put("Open", price(b[1]));
            o.put("High", price(b[2]));
            o.put("Low", price(b[3]));
            o.put("Close", price(b[4]));
            o.put("Volume", b[5]);
            o.put("Amount", b[6]);
            o.put("PreClose", price(close));
            return o;
        }

        /** The CSV line of op 16, by the quote service's field indexes. */
        String csv(long millis) {
            String[] f = new String[128];
            Arrays.fill(f, "");
            f[0] = exchange;
            f[1] = String.valueOf(type);
            f[2] = commodity;
            f[3] = month;
            f[11] = format(millis);
            f[12] = f[13] = text(preClose);
            f[14] = String.valueOf(prePosition);
            f[15] = text(open);
            f[16] = text(last);
            f[17] = text(high);
            f[18] = text(low);
            f[21] = text(up);
            f[22] = text(down);
            f[23] = String.valueOf(volume);
            f[24] = String.valueOf(Math.round(turnover));
            f[25] = String.valueOf(position);
            f[26] = String.valueOf(turnover / volume / size);
            f[27] = f[116] = String.valueOf(inner);
            f[29] = String.valueOf(lastVolume);
            f[30] = text(bid);
            f[31] = String.valueOf(bidQty);
            f[70] = text(ask);
            f[71] = String.valueOf(askQty);
            f[117] = String.valueOf(volume - inner);
            f[125] = String.valueOf(Math.abs(last - preClose) * 10000 / preClose / 100.0);
            f[126] = text(last - preClose);
            f[127] = String.valueOf((high - low) * 10000 / preClose / 100.0);
            return String.join(",", f);
        }
    }

    class Connection extends LoopbackServer<Connection>.Link {
        volatile Set<String> keys = Collections.emptySet();

        Connection(Socket socket) {
            super(socket);
        }

        void send(int op, int seq, byte[] body) {
            write(frame(op, seq, body));
        }
    }

    private final Map<String, Walk> walks = new LinkedHashMap<>();

    public QuoteServer(ApiServer api) {
        super("quote-server", api.market);
        long now = System.currentTimeMillis();
        JSONArray commodities = market.commodities();
        for (int i = 0; i < commodities.size(); i++) {
            JSONArray months = commodities.getJSONObject(i).getJSONArray("Contracts");
            for (int j = 0; j < months.size(); j++) {
                Walk w = new Walk(commodities.getJSONObject(i), months.getJSONObject(j), now);
                walks.put(w.key, w);
            }
        }
        api.on("/v1/software/qry/quoteaddr", (f, a) -> {
            JSONObject addr = new JSONObject();
            addr.put("Id", 1);
            addr.put("Name", "本机行情");
            addr.put("QuoteHost", market.quoteHost);
            addr.put("QuotePort", market.quotePort);
            addr.put("Time", market.updateTime);
            return Collections.singletonList(addr);
        });
        api.on("/v1/kline/data", (f, a) -> {
            int period = Integer.parseInt(f.get("Period"));
            for (int[] p : PERIODS) {
                if (p[0] == period) {
                    return bars(f, p[1], period == -1);
                }
            }
            throw new ApiServer.ApiError(2002, "周期不存在");
        });
        api.on("/v1/kline/custom", (f, a) -> bars(f, UNITS[Integer.parseInt(f.get("Unit"))] * Integer.parseInt(f.get("Period")), false));
        api.on("/v1/kline/time", (f, a) -> {
            JSONObject c = market.commodity(f.get("ExchangeNo"), f.get("CommodityNo"));
            if (c == null) {
                throw new ApiServer.ApiError(2001, "合约不存在");
            }
            List<JSONObject> times = new ArrayList<>();
            for (String session : c.getString("TradeTime").split(",")) {
                JSONObject t = new JSONObject(true);
                t.put("Start", session.split("-")[0] + ":00");
                t.put("End", session.split("-")[1] + ":00");
                times.add(t);
            }
            return times;
        });
    }

    static String format(long millis) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return f.format(millis);
    }

    /** Starts on 127.0.0.1 at any free port, which goes to the market's quotePort; up to 16 connections. */
    public void start() throws IOException {
        market.quotePort = listen();
    }

    @Override
    Connection connection(Socket socket) {
        return new Connection(socket);
    }

    /** A frame as the quote service reads it. */
    public static byte[] frame(int op, int seq, byte[] body) {
        return ByteBuffer.allocate(16 + body.length).putInt(16 + body.length).putShort((short) 16).putShort((short) 1)
                .putInt(op).putInt(seq).put(body).array();
    }

    static byte[] gzip(String text) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (GZIPOutputStream out = new GZIPOutputStream(bytes)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    /** A contract month's current price: type 1 last, 2 bid, 3 ask; 0 when there is no such month. */
    public synchronized double price(String exchangeNo, String commodityNo, String contractNo, int type) {
        Walk w = walks.get(exchangeNo + commodityNo + contractNo);
        return w == null ? 0 : w.price(type == 1 ? w.last : type == 2 ? w.bid : w.ask);
    }

    /** A contract month's quote line as op 16 carries it, or null. */
    public synchronized String quote(String exchangeNo, String commodityNo, String contractNo) {
        Walk w = walks.get(exchangeNo + commodityNo + contractNo);
        return w == null ? null : w.csv(System.currentTimeMillis());
    }

    private synchronized List<JSONObject> bars(Map<String, String> f, int n, boolean day) {
        Walk w = walks.get(f.get("ExchangeNo") + f.get("CommodityNo") + f.get("ContractNo"));
        if (w == null) {
            throw new ApiServer.ApiError(2001, "合约不存在");
        }
        List<JSONObject> list = new ArrayList<>();
        long close = w.preClose;
        double volume = 0, amount = 0;
        for (long[] b : w.bars(n)) {
            JSONObject bar = w.bar(b, day ? w.preClose : close);
            if (day) {
                volume += b[5];
                amount += b[6];
                bar.put("Average", amount / volume / w.size);
            }
            list.add(bar);
            close = b[4];
        }
        return list;
    }

    @Override
    void read(Connection c) {
        try {
            DataInputStream in = new DataInputStream(c.socket.getInputStream());
            while (true) {
                int length = in.readInt();
                in.readInt();
                int op = in.readInt();
                int seq = in.readInt();
                byte[] body = new byte[length - 16];
                in.readFully(body);
                JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
                if (op == 10) {
                    auth(c, json.getString("token"), seq);
                } else if (op == 12) {
                    c.send(13, seq, new byte[0]);
                } else if (op == 14 && c.token != null) {
                    Set<String> keys = new HashSet<>();
                    JSONArray list = json.getJSONArray("Contracts");
                    for (int i = 0; i < list.size(); i++) {
                        JSONObject o = list.getJSONObject(i);
                        keys.add(o.getString("ExchangeNo") + o.getString("CommodityNo") + o.getString("ContractNo"));
                    }
                    c.keys = keys;
                    c.send(15, seq, result(0, ""));
                    push(c, System.currentTimeMillis(), false);
                }
            }
        } catch (IOException | RuntimeException e) {
            c.close();
        }
    }

    private static byte[] result(int code, String msg) {
        JSONObject o = new JSONObject(true);
        o.put("Code", code);
        o.put("Msg", msg);
        return o.toJSONString().getBytes(StandardCharsets.UTF_8);
    }

    private void auth(Connection c, String token, int seq) {
        boolean ok = authenticate(c, token, other -> {
            other.account = null;
            other.token = null;
            other.send(100, 0, result(0, "账户已经在其他端登录"));
        });
        c.send(11, seq, result(ok ? 0 : 1, ok ? "" : "认证失败"));
    }

    /** The timer's work every 500 ms: one step of every walk, ended sessions, then the subscribed quotes and, on a new minute, bars. */
    @Override
    public void tick() {
        long now = System.currentTimeMillis();
        boolean minute = false;
        synchronized (this) {
            for (Walk w : walks.values()) {
                minute |= w.step(now);
            }
        }
        for (Connection c : connections) {
            if (c.account != null && market.account(c.token) == null) {
                c.token = null;
                c.account = null;
                c.send(58, 0, "{\"Data\":\"-1\"}".getBytes(StandardCharsets.UTF_8));
            }
            if (c.token != null) {
                push(c, now, minute);
            }
        }
    }

    private void push(Connection c, long now, boolean minute) {
        for (String key : c.keys) {
            Walk w = walks.get(key);
            if (w == null) {
                continue;
            }
            byte[] quote;
            List<byte[]> bars = new ArrayList<>();
            synchronized (this) {
                quote = gzip(w.csv(now));
                for (int i = 0; minute && i < PERIODS.length; i++) {
                    List<long[]> list = w.bars(PERIODS[i][1]);
                    for (int j = Math.max(0, list.size() - 2); j < list.size(); j++) {
                        long[] b = list.get(j);
                        JSONObject data = new JSONObject(true);
                        data.put("Open", w.price(b[1]));
                        data.put("High", w.price(b[2]));
                        data.put("Low", w.price(b[3]));
                        data.put("Close", w.price(b[4]));
                        data.put("Volume", b[5]);
                        data.put("Amount", b[6]);
                        data.put("UxTime", b[0]);
                        JSONObject event = new JSONObject(true);
                        event.put("key", w.exchange + "_" + w.commodity + "_" + w.month + "_" + PERIODS[i][0]);
                        event.put("Data", data);
                        bars.add(event.toJSONString().getBytes(StandardCharsets.UTF_8));
                    }
                }
            }
            for (byte[] bar : bars) {
                c.send(17, 0, bar);
            }
            c.send(16, 0, quote);
        }
    }
}
