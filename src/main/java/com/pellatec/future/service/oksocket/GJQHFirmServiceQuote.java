/*
 * Keeps one TCP connection to the quote server while the service lives. Once the address list
 * arrives over HTTP, it connects on a background thread, authenticates with the login token or a
 * visitor token, and reads packets made of a 16-byte header and a body, dispatching on the
 * header's operation. Gzipped comma-separated quotes update cached Contract objects and are posted
 * as QuoteEvent. A heartbeat pings every 10 s, and failures queue a reconnect on the main-thread
 * handler 1 s later. The state, closing and connections fields make sure only the newest
 * connection reconnects.
 */
package com.pellatec.future.service.oksocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Commodity;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.ContractChild;
import com.pellatec.future.bean.QuoteAddr;
import com.pellatec.future.bean.SimpleRes;
import com.pellatec.future.bean.TcpRes;
import com.pellatec.future.bean.Vistor;
import com.pellatec.future.bean.event.CorrKlineEvent;
import com.pellatec.future.bean.event.LoginOutEvent;
import com.pellatec.future.bean.event.QuoteEvent;
import com.pellatec.future.bean.event.ReconnectEvent;
import com.pellatec.future.bean.event.SubEvent;

import app.listener.CommodityCallback;
import app.listener.SimpleCallback;
import app.kline.ByteArrayUtils;
import app.kline.DateUtils;
import app.kline.GzipUtils;
import app.kline.JsonBuilder;
import com.orhanobut.hawk.Hawk;
import es.dmoral.toasty.Toasty;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GJQHFirmServiceQuote extends Service {
    private final String tag = GJQHFirmServiceQuote.class.getSimpleName();
    /**
     * Used only to turn a quote's time field into Unix seconds.
     */
    private DateUtils helper;
    public class LocalBinder extends Binder {

    }
    private enum ConnState {STOPPED, STOPPING, RUNNING}
    /**
     * connect goes ahead only when it can move this from STOPPED to RUNNING, so a second connect
     * during a live connection returns at once. closeSocket and the failure paths set it back to
     * STOPPED.
     */
    private final AtomicReference<ConnState> state = new AtomicReference<ConnState>(ConnState.STOPPED);
    private final Map<String, Boolean> responses = new HashMap<>();
    private SocketHandler handler;
    /**
     * Written by the connecting thread and closed by whichever thread calls closeSocket. It keeps
     * pointing at the last socket after that socket closes.
     */
    Socket socket = null;
    /**
     * Holds the last subscription JSON from a SubEvent. Because it is static, it outlives a single
     * service instance in the same process. While it is empty, nothing is replayed after
     * authentication.
     */
    private static String lastSubscribedJson = "";
    /**
     * Set in onCreate: a ping every 10000 ms, and a 180000 ms read timeout after which a silent
     * connection fails and reconnects.
     */
    private int heartbeatIntervalMs;
    private int readTimeoutMs;
    /**
     * Hold the current connection's streams, replaced on each connect and read by the ping, auth
     * and send threads. They stay set after the socket closes, so a later write reaches the closed
     * stream and throws an IOException.
     */
    private final AtomicReference<DataOutputStream> outputStream = new AtomicReference<>(null);
    private final AtomicReference<DataInputStream>  inputStream  = new AtomicReference<>(null);
    private MyApplication app;
    /**
     * Set by closeSocket and cleared by each connect. When the reader's failure handler finds it
     * set, the close was deliberate, and the code that closed the socket decides whether to
     * reconnect.
     */
    private boolean closing = false;
    /** Counts the connections started, so that only the latest one's failure reconnects. */
    private volatile int connections;
    /**
     * Set in onDestroy. It ends the heartbeat loop after its current sleep and makes any later
     * connect return at once.
     */
    private volatile boolean destroyed = false;
    /**
     * Returns null, so binding gives no interface. The service is driven by EventBus events and
     * its own threads.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Registers with EventBus first so SubEvents are captured from the start. It builds the
     * handler here so that handler's messages run on the main thread, and starts the connection
     * only once the quote addresses are known.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        EventBus.getDefault().register(this);
        LocalBinder localBinder = new LocalBinder();
        handler = new SocketHandler();
        heartbeatIntervalMs = 10000;
        readTimeoutMs = 180000; // 客户端读超时
        app = (MyApplication) getApplication();
        helper = new DateUtils();
        // On success the addresses are stored in the application, and connect reads the first one
        // from there. On failure nothing connects from here.
        app.getHttpHelper().getQuoteAddrs(new SimpleCallback<List<QuoteAddr>>() {
            @Override
            public void onSucceed(List<QuoteAddr> data) {
                app.setQuoteAddrs(data);
                connect();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
        // The heartbeat runs for the whole life of the service, whatever the connection state.
        // Until a stream has been opened, each ping is skipped.
        startHeartbeat();
        // The code-update check runs once each time the service is created.
        checkCodeUpdate();
    }

    /**
     * destroyed is set before the queued messages are dropped, so a connect already past the
     * handler still returns early. Removing the messages cancels queued reconnects and sends.
     * closeSocket sets closing, so the reader thread does not queue another reconnect.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        closeSocket();
    }

    /**
     * Ignores events whose option is not 14. The JSON is always remembered but sent now only when
     * authenticated; otherwise the auth reply sends it, so a subscription made while disconnected
     * is kept.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subQuoteEvent(SubEvent event){
        if (event.getOption() != 14) return;
        String json = event.getJson();
        lastSubscribedJson = json;
        if (loggedIn) {
            // Message what 3 means send, and arg1 14 becomes the packet's operation field.
            handler.sendMessage(handler.obtainMessage(3, 14, 0, json));
        }
    }
    /**
     * closeSocket runs first, so state is STOPPED when the new connect thread tries its
     * compare-and-set. The old reader then fails, sees a newer connection number and returns
     * without touching state.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subReconEvent(ReconnectEvent event){
        closeSocket();
        connect();
    }

    /**
     * Runs the whole connection on a new thread: open the socket, send authentication, then read
     * packets until something throws. The catch decides whether this failure should reconnect.
     */
    public void connect() {
        new Thread(new Runnable() {
            public void run() {
                // Returns at once after onDestroy, or while another connection holds RUNNING, so
                // repeated reconnect requests cannot start two readers.
                if (destroyed || !state.compareAndSet(ConnState.STOPPED, ConnState.RUNNING)) {
                    return;
                }
                final int connection = ++connections;
                // Reset so that an unplanned failure of this new connection triggers a reconnect.
                closing = false;
                try {
                    // Always takes the first address. An empty list throws here and is handled
                    // like any failure, with a retry 1 s later.
                    QuoteAddr addr = app.getQuoteAddrs().get(0);
                    socket = new Socket(addr.getQuoteHost(), addr.getQuotePort());
                    // A read blocked for more than 180 s throws a SocketTimeoutException, handled
                    // as a failure. A server that stops answering the 10-second pings therefore
                    // leads to a reconnect.
                    socket.setSoTimeout(readTimeoutMs);
                    outputStream.set(new DataOutputStream(socket
                            .getOutputStream()));
                    inputStream.set(new DataInputStream(socket
                            .getInputStream()));

                    // Token 直接明文传
                    authenticate();
           // Authentication was requested just above, so its reply arrives through this loop. The
           // state is tested only on entry, and the inner loop has no exit of its own, so a
           // connection ends only when a read or parse throws, as after closeSocket or a network
           // error.
           OUT: while (state.get() == ConnState.RUNNING) {
                        // Collects the 16 header bytes of the next packet.
                        List<Byte> _temp = new ArrayList<>();
                        while (true) {
                            // Header bytes are read one at a time. End of stream (-1) becomes an
                            // EOFException, handled in the catch below.
                            for (int y=0; y<16; y++) {
                                int i = inputStream.get().read();
                                if (-1 == i) {
                                    throw new EOFException();
                                }
                                if (y <= 15) {
                                    _temp.add((byte) i);
                                }
                                if (15 == y) {
                                    // After the sixteenth byte, the list is copied into an array
                                    // and cleared for the next header.
                                    byte[] bs = new byte[_temp.size()];     //包头字节
                                    Iterator iterator = _temp.iterator();
                                    int iat=0;
                                    while (iat < _temp.size()){
                                        bs[iat] = (byte) iterator.next();
                                        iat++;
                                    }
                                    // Header layout: bytes 0–3 total length, 4–5 header length,
                                    // 6–7 protocol, 8–11 operation, 12–15 sequence. These are the
                                    // fields sendMessage, sendPing and sendAuthToken write, in
                                    // that order.
                                    _temp.clear();                          //清零

                                    //  包总长度
                                    long packageLength = (long)ByteArrayUtils.bytesToLong(bs,0,4);

                                    //  包头长度
                                    long headLength = (long)ByteArrayUtils.bytesToLong(bs,4,2);
                                    //  协议
                                    long protocol = (long)ByteArrayUtils.bytesToLong(bs,6,2);
                                    //  操作
                                    long operation = (long)ByteArrayUtils.bytesToLong(bs,8,4);
                                    //  序号
                                    long sequence = (long)ByteArrayUtils.bytesToLong(bs,12,4);
                                    // A header length other than 16 closes the socket and queues a
                                    // reconnect in 1 s. The body read that follows then fails on
                                    // the closed stream, and the catch returns because closing is
                                    // set.
                                    if (!isHeaderValid(operation,headLength)) {
                                        closeSocket();
                                        handler.sendEmptyMessageDelayed(0, 1000);
                                        // 重新从包头开始计数
                                        y = 0;
                                    }
                                    // The body length is the total minus the header, so a 36-byte
                                    // package carries 20 body bytes. readBody takes exactly that
                                    // many, so the next header starts at the right byte.
                                    byte[] msg = readBody(inputStream.get(), packageLength - headLength);
                                    // The text form uses the platform default charset and is
                                    // trimmed. The JSON cases parse it, while operation 16 works
                                    // on the raw bytes.
                                    String temp =new String(msg).trim();
                                    if (0!= msg.length && !GzipUtils.isGzipped(msg)) {
                                        String received = "QuoteSocket收到数据：" + temp;
                                    }
                                    // Operations without a case are read and ignored, as are 15
                                    // and 13.
                                    switch((int)operation){
                                        case 15:
                                            break;
                                        // SimpleRes data "-1" posts a LoginOutEvent, and "-2"
                                        // shows a toast. Whatever the data, login is marked false,
                                        // the socket closed and a reconnect queued for 1 s later;
                                        // authenticate then sends a visitor token.
                                        case 58:
                                            SimpleRes parseSimple = JSON.parseObject(temp, SimpleRes.class);
                                            if (parseSimple.getData().equals("-1")) {
                                                EventBus.getDefault().post(new LoginOutEvent("登出成功"));
                                            }else if (parseSimple.getData().equals("-2")){
                                                // Toasts must be shown from the main thread, hence
                                                // the post to the handler created there.
                                                handler.post(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        Toasty.error(getApplicationContext(), "账户已经在其他端登录", Toast.LENGTH_SHORT, true).show();
                                                    }
                                                });
                                            }
                                            app.getLoginData().setLogin(false);
                                            closeSocket();
                                            handler.sendEmptyMessageDelayed(0, 1000);
                                            break;
                                        // Shows a warning, then does the same as above: marks the
                                        // login false, closes the socket and reconnects as a
                                        // visitor 1 s later.
                                        case 100:
                                            handler.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    Toasty.warning(getApplicationContext(),"您的账户在其他设备上登录。若非您本人操作，请立即修改密码",Toast.LENGTH_SHORT,true).show();
                                                }
                                            });
                                            app.getLoginData().setLogin(false);
                                            closeSocket();
                                            handler.sendEmptyMessageDelayed(0, 1000);
                                            break;
                                        // The body is JSON for a CorrKlineEvent, which is posted
                                        // to subscribers as is.
                                        case 17:
                                            CorrKlineEvent event = JSON.parseObject(temp, CorrKlineEvent.class);
                                            EventBus.getDefault().post(event);
                                            break;
                                        case 13://心跳反馈
                                            break;
                                        // Only a reply with code 0 sets loggedIn. A null or failed
                                        // reply leaves it false, so later subscriptions are only
                                        // stored. On success the stored subscription is sent again
                                        // through the handler, which restores it after every
                                        // reconnect.
                                        case 11://认证反馈
                                            TcpRes tcpRes = JSON.parseObject(temp, TcpRes.class);
                                            if (tcpRes != null && tcpRes.getCode() == 0) {
                                                loggedIn = true;
                                                if (!lastSubscribedJson.equals("")) {
                                                    handler.sendMessage(handler.obtainMessage(3, 14, 0, lastSubscribedJson));
                                                }
                                            }
                                            break;
                                        case 16:
                                            // Only gzipped bodies are treated as quotes; a plain
                                            // body under this operation is dropped.
                                            if (GzipUtils.isGzipped(msg)) {
                                                String uncompressed = GzipUtils.gunzipToString(msg, "UTF-8");
                                                parseQuoteLine(uncompressed);
                                            }
                                            break;
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // A connection replaced since was closed on purpose; its end changes nothing.
                    if (connection != connections) return;
                    // Goes back to STOPPED so the next connect can pass its compare-and-set.
                    state.set(ConnState.STOPPED);
                    // closeSocket has already run elsewhere, and that caller queues any reconnect
                    // itself.
                    if (closing) return;
                    // An unplanned failure closes what remains and tries again after 1000 ms on
                    // the main thread.
                    closeSocket();
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }).start();
    }
    /**
     * Sends a JSON body with data "ping" as operation 12, sequence 3, on its own thread, and
     * returns true before the write happens. A failed write stops the connection and queues the
     * reconnect here, because the closing flag set by closeSocket keeps the reader from doing so.
     */
    public Boolean sendPing() throws IOException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> jsonparams = new HashMap<>();
                jsonparams.put("data", "ping");
                String json = new JsonBuilder().toJson(jsonparams);
                // The length field is the JSON's character count plus the 16-byte header.
                long packLength = json.length() + 16;
                long headLength = 16;
                long protocolVersion = 1;
                long operation = 12;
                long sequenceId = Long.parseLong("3");

                // The header is written in the order the reader parses it: 4, 2, 2, 4 and 4 bytes.
                // Each writeLong returns the next offset, 0 to 4, 6, 8, 12 and finally 16.
                byte[] header = new byte[16];
                int offset = 0;
                offset = ByteArrayUtils.writeLong(header, packLength, offset, 4);
                offset = ByteArrayUtils.writeLong(header, headLength, offset, 2);
                offset = ByteArrayUtils.writeLong(header, protocolVersion, offset, 2);
                offset = ByteArrayUtils.writeLong(header, operation, offset, 4);
                offset = ByteArrayUtils.writeLong(header, sequenceId, offset, 4);

                // Before the first connection there is no stream, and the ping is skipped.
                if (outputStream.get() != null) {
                    try {
                        outputStream.get().write(ByteArrayUtils.concat(header, json.getBytes()));
                        outputStream.get().flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        state.set(ConnState.STOPPED);
                        closeSocket();
                        handler.sendEmptyMessageDelayed(0, 1000);
                    }
                }
            }
        }).start();
        return true;
    }
    /**
     * Clears loggedIn so subscriptions wait for the next auth. With a socket, it marks STOPPED so
     * connect can run again and sets closing so the reader's failure does not queue a reconnect;
     * the caller does that if needed. Without a socket, only loggedIn changes. Errors from
     * shutting down an already closed socket are printed and ignored.
     */
    private void closeSocket() {
        loggedIn = false;
        if (null != socket) {
            try {
                state.set(ConnState.STOPPED);
                closing = true;
                socket.shutdownInput();
                socket.shutdownOutput();
                socket.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Frames message with operation messageType and sequence -100, and writes it on a new thread.
     * The FutureTask's result is never read, so a write error stays inside it; dead connections
     * are detected by the reader and heartbeat. Nothing is written while no stream exists.
     */
    public void sendMessage(final String message,
                            final long messageType) {
        try {
            FutureTask<String> futureTask = new FutureTask<>(
                    new Callable<String>() {
                        @Override
                        public String call() throws IOException {
                            // Counts the bytes of the default-charset encoding, so the length
                            // field matches the bytes written, even for non-ASCII text.
                            long packLength = message.getBytes().length + 16;
                            long headLength = 16;
                            long protocolVersion = 1;
                            long operation = messageType;
                            long sequenceId = -100;
                            byte[] header = new byte[16];
                            int offset = 0;
                            offset = ByteArrayUtils.writeLong(header, packLength,
                                    offset, 4);
                            offset = ByteArrayUtils.writeLong(header, headLength,
                                    offset, 2);
                            offset = ByteArrayUtils.writeLong(header,
                                    protocolVersion, offset, 2);
                            offset = ByteArrayUtils.writeLong(header, operation, offset,
                                    4);
                           offset = ByteArrayUtils.writeLong(header, sequenceId,
                                   offset, 4);
                            if (outputStream.get() != null) {
                                outputStream.get().write(
                                        ByteArrayUtils.concat(header, message.getBytes()));
                                outputStream.get().flush();
                            }
                            return "";
                        }
                    });
            new Thread(futureTask).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Set by the reader thread when an auth reply succeeds, read on the main thread by
     * subQuoteEvent, and cleared by closeSocket.
     */
    private boolean loggedIn = false;

    private HashMap<Integer, String> hashMap =  new HashMap<>();

    /**
     * Created in onCreate, so it runs on the main thread and handles, one at a time, what other
     * threads post. what 0 reconnects; what 3 sends obj as the body, with arg1 as the operation.
     */
    private class SocketHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    connect();
                    break;
                case 3:
                    String sendstr = (String) msg.obj;
                    // An empty text, such as the initial subscription value, is not sent.
                    if (!sendstr.equals("")) {
                        GJQHFirmServiceQuote.this.sendMessage(sendstr, msg.arg1);
                    }
                    break;
            }
        }
    }
    /**
     * Sleeps before each ping, so the first ping goes out 10 s after onCreate; an interrupt only
     * cuts that wait short. destroyed is checked only after each sleep-and-ping round, so the loop
     * may send one last ping after onDestroy.
     */
    class HeartbeatTask implements Runnable {

        @Override
        public void run() {
            while (!destroyed) {
                try {
                    Thread.sleep(heartbeatIntervalMs);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    sendPing();
                } catch (IOException e) {
                    e.printStackTrace();
                    state.set(ConnState.STOPPED);
                    closeSocket();
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    }
    /**
     * Called once, from onCreate. Each call would start another independent ping loop.
     */
    private void startHeartbeat() {
        new Thread(new HeartbeatTask()).start();
    }
    /**
     * Ignores operation and accepts only a 16-byte header.
     */
    private boolean isHeaderValid(long operation, long headLength) {
        // 只校验包头长度
        return headLength == 16;
    }
    /**
     * Reads exactly length bytes. A negative length, or one larger than an int can index, throws
     * before any read. For 20000 bytes, full reads would take 8192, 8192 and then 3616. Short
     * reads just loop, and end of stream throws EOFException.
     */
    private static byte[] readBody(DataInputStream in, long length) throws IOException {
        if (length < 0 || length > Integer.MAX_VALUE) {
            throw new IOException("invalid package length: " + length);
        }
        byte[] buf = new byte[8192];
        // Initial capacity is the smaller of the length and the buffer, so a 20-byte body
        // allocates only 20.
        ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.min(length, buf.length));
        long remaining = length;
        while (remaining > 0) {
            // Never asks for more than what remains, so the bytes of the following packet stay in
            // the stream for the next header read.
            int n = in.read(buf, 0, (int) Math.min(buf.length, remaining));
            if (n == -1) {
                throw new EOFException();
            }
            out.write(buf, 0, n);
            remaining -= n;
        }
        return out.toByteArray();
    }
    /**
     * Updates the cached contract named by the line's first four fields, one field per index. An
     * empty field leaves the contract's previous value. Any exception drops the line without
     * updateContract or QuoteEvent, though setters already called stay on the object getContract
     * returned.
     */
    private void parseQuoteLine(String uncompressed) {
        // 逗号分隔的行情字段，按下标解析
        if (uncompressed == null) return;
        try{
            // split drops trailing empty strings, so a line ending in commas just has fewer
            // fields. Indexes past the end are never visited.
            String[] parts = uncompressed.split(",");
            String exchange = parts[0];
            String contractName = parts[2];
            String contractSub = parts[3];
            // A line with fewer than four fields, or a non-integer contract code, throws here and
            // is dropped.
            int contractCode = Integer.parseInt(parts[1]);
            // Keeps only the last four characters, so "X12345" becomes "2345" before the lookup.
            if (contractSub.length()>4){
                contractSub = contractSub.substring(contractSub.length() - 4, contractSub.length());
            }
            // The lookup key joins the product and shortened sub code, so "AB" and "2345" give
            // "AB2345". An unknown contract makes the line ignored.
            Contract contract = app.getContract(exchange, contractName+contractSub, contractCode);
            if (contract == null)
                return;
            // Every field is visited by index, including 0 to 3 again. Indexes above 129 have no
            // case and are skipped.
            for (int i = 0; i < parts.length; i++) {
                switch (i) {
                    case 0://交易所代码
                        if (!parts[i].equals("")) {
                            exchange = parts[i];
                        }
                        break;
                    case 1://合约代码
                        if (!parts[i].equals("")) {
                        }
                        break;
                    case 2://品种代码
                        if (!parts[i].equals("")) {
                            contractName = parts[i];
                        }
                        break;
                    case 3://合约子码
                        String contractSubCode = parts[i];
                        if (!contractSubCode.equals("")) {
                        }
                        break;
                    case 4://执行价，期权有用
                        if (!parts[i].equals("")) {
                            contract.setExecPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 5://合约涨跌标识
                        if (!parts[i].equals("")) {
                            contract.setChangeFlag(parts[i]);
                        }
                        break;
                    case 6://显示精度
                        if (!parts[i].equals("")) {
                        }
                        break;
                    case 7://交易货币
                        if (!parts[i].equals("")) {
                            // The trading-currency value is parsed and discarded, so a non-numeric
                            // value here still aborts the line.
                            double trade_coin = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 8://交易所颜色标示
                        if (!parts[i].equals("")) {
                        }
                        break;
                    case 9://市种，钱类型
                        if (!parts[i].equals("")) {
                            contract.setCurrency(parts[i]);
                        }
                        break;
                    case 10://交易状态
                        if (!parts[i].equals("")) {
                            contract.setTradeState(parts[i]);
                        }
                        break;
                    case 11://时间戳
                        if (!parts[i].equals("")) {
                            String _time = parts[i];
                            contract.setTimeStr(_time);
                            // The raw time text is kept, and its Unix-second form from DateUtils
                            // is parsed as a long. A result that is not a whole number aborts the
                            // line.
                            contract.setTimeStamps(Long.parseLong(helper.toUnixSeconds(_time)));
                        }
                        break;
                    case 12://昨收
                        if (!parts[i].equals("")) {
                            contract.setPrePrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 13://昨结，
                        if (!parts[i].equals("")) {
                            double preSettle = Double.parseDouble(parts[i]);
                            // A pre-settle of 0 keeps the previous value instead of overwriting
                            // it.
                            if (preSettle != 0){
                                contract.setPreSettlePrice(preSettle);
                            }
                         }
                        break;
                    case 14://昨仓
                        if (!parts[i].equals("")) {
                            contract.setPrePosition(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 15://今开
                        if (!parts[i].equals("")) {
                            contract.setOpenPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 16://最新价
                        if (!parts[i].equals("")) {
                            contract.setLastPrice(Double.parseDouble(parts[i]));
                            String price = contractSub + "最新价" + parts[i];
                        }
                        break;
                    case 17://最高
                        if (!parts[i].equals("")) {
                            contract.setHighPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 18://最低
                        if (!parts[i].equals("")) {
                            contract.setLowPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 19://上限价
                        if (!parts[i].equals("")) {
                            contract.setHisHigh(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 20://下限价
                        if (!parts[i].equals("")) {
                            contract.setHisLow(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 21://涨停
                        if (!parts[i].equals("")) {
                            contract.setLimitPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 22://跌停
                        if (!parts[i].equals("")) {
                            contract.setStopPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 23://总量
                        if (!parts[i].equals("")) {
                            contract.setVolume(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 24://总金额
                        if (!parts[i].equals("")) {
                            contract.setTurnOver(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 25://仓位
                        if (!parts[i].equals("")) {
                            contract.setPosition(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 26://均价
                        if (!parts[i].equals("")) {
                            contract.setAverPrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 27://内盘量
                        if (!parts[i].equals("")) {
                            // Parsed and discarded; the inside volume is set from index 116
                            // instead.
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 28://今结
                        if (!parts[i].equals("")) {
                            contract.setSettlePrice(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 29://现量
                        if (!parts[i].equals("")) {
                            contract.setLastVolume(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 30://买一
                        if (!parts[i].equals("")) {
                            double buyPrice = Double.parseDouble(parts[i]);
                            Contract.Level2 buy0 = new Contract.Level2();
                            buy0.setPrice(buyPrice);
                            contract.setLevel2(buy0, 0);
                            // The best bid is stored as buyPrice and, as a new Level2 holding only
                            // the price, at slot 0.
                            contract.setBuyPrice(buyPrice);
                            String s = contractSub + "买价" + parts[i];
                        }
                        break;
                    case 31://买量
                        if (!parts[i].equals("")) {
                            int volume = Integer.parseInt(parts[i]);
                            Contract.Level2 buy1 = new Contract.Level2();
                            buy1.setVolume(volume);
                            // Slot 0 is set again, with a new Level2 holding only the volume.
                            // parseInt means a decimal text such as "5.0" throws and drops the
                            // line.
                            contract.setLevel2(buy1, 0);
                        }
                        break;
                    // Indexes 32 to 69 are parsed and discarded. They change no field, but a value
                    // that is not a number still aborts the whole line.
                    case 32://买二
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 33://买三
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 34://买四
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 35://买五
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 36://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 37://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 38://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 39://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 40://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 41://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 42://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 43://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 44://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 45://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 46://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 47://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 48://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 49://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 50://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 51://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 52://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 53://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 54://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 55://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 56://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 57://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 58://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 59://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 60://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 61://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 62://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 63://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 64://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 65://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 66://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 67://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 68://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 69://买量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 70://卖一
                        if (!parts[i].equals("")) {
                            double salePrice = Double.parseDouble(parts[i]);
                            // The best offer is stored as salePrice.
                            contract.setSalePrice(salePrice);
                            String s = contractSub + "卖价" + parts[i];
                        }
                        break;
                    case 71://卖量
                        if (!parts[i].equals("")) {
                            int volume = Integer.parseInt(parts[i]);
                            Contract.Level2 sale = new Contract.Level2();
                            sale.setVolume(volume);
                            // The offer volume goes into slot 20, as a new Level2 holding only the
                            // volume.
                            contract.setLevel2(sale, 20);
                        }
                        break;
                    // Indexes 72 to 109 are likewise parsed and discarded, and a non-number there
                    // aborts the line.
                    case 72://卖二
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 73://卖三
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 74://卖四
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 75://卖五
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 76://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 77://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 78://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 79://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 80://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 81://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 82://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 83://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 84://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 85://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 86://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 87://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 88://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 89://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 90://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 91://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 92://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 93://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 94://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 95://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 96://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 97://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 98://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 99://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 100://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 101://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 102://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 103://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 104://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 105://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 106://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 107://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 108://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 109://卖量
                        if (!parts[i].equals("")) {
                            double data = Double.parseDouble(parts[i]);
                        }
                        break;
                    case 110://隐含买
                        if (!parts[i].equals("")) {
                            contract.setImplieBuy(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 111://隐含买量
                        if (!parts[i].equals("")) {
                            // The implied quantities at 111 and 113 must be whole numbers; a
                            // decimal text drops the line.
                            contract.setImplieBuyNum(Integer.parseInt(parts[i]));
                        }
                        break;
                    case 112://隐含卖
                        if (!parts[i].equals("")) {
                            contract.setImplieSale(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 113:
                        if (!parts[i].equals("")) {
                            contract.setImplieSaleNum(Integer.parseInt(parts[i]));
                        }
                        break;
                    case 114:
                        if (!parts[i].equals("")) {
                            contract.setPreVirtuality(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 115:
                        if (!parts[i].equals("")) {
                            contract.setVirtuality(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 116://内盘量
                        if (!parts[i].equals("")) {
                            // Inside volume is taken from here, while index 27 is parsed and
                            // dropped.
                            contract.setIn_vouume(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 117://外盘量
                        if (!parts[i].equals("")) {
                            contract.setOut_vouume(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 118://换手率
                        if (!parts[i].equals("")) {
                            contract.setTurn_rate(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 119://五日均量
                        if (!parts[i].equals("")) {
                            contract.setFive_aver(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 120://市盈率
                        if (!parts[i].equals("")) {
                            contract.setPe_rate(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 121://总市值
                        if (!parts[i].equals("")) {
                            contract.setAll_marketValue(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 122://流动市值
                        if (!parts[i].equals("")) {
                            contract.setCir_marketValue(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 123://仓位变化
                        if (!parts[i].equals("")) {
                            contract.setPositionTrend(parts[i]);
                        }
                        break;
                    case 124://涨速
                        if (!parts[i].equals("")) {
                            contract.setRise_speed(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 125://涨跌幅
                        if (!parts[i].equals("")) {
                            contract.setChangePer(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 126://涨跌额
                        if (!parts[i].equals("")) {
                            contract.setChange(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 127://振幅
                        if (!parts[i].equals("")) {
                            contract.setAmplitude(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 128://委托买入
                        if (!parts[i].equals("")) {
                            contract.setDelegateBuy(Double.parseDouble(parts[i]));
                        }
                        break;
                    case 129://委托卖出
                        if (!parts[i].equals("")) {
                            contract.setDelegateSale(Double.parseDouble(parts[i]));
                        }
                        break;
                }
            }
            // Reached only when every field parsed. The application's contract is updated, then a
            // QuoteEvent is posted from the reader thread, and EventBus hands it to MAIN-mode
            // subscribers on the main thread.
            app.updateContract(contract);
            EventBus.getDefault().post(new QuoteEvent(contract));
        }catch (Exception e){
            // A parse error drops the line; reading continues with the next packet.
            String error = "解析行情异常：" + e.toString();
        }
    }

    /**
     * When logged in, the stored token is sent at once. Otherwise a visitor token is requested
     * over HTTP with argument 1 and sent from its callback. If that request fails, no auth is
     * sent, loggedIn stays false and subscriptions are only stored until the next connection.
     */
    private void authenticate() {
        if (app.getLoginData().isLogin()) {
            try {
                sendAuthToken(app.getLoginData().getToken());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else {
            app.getHttpHelper().getVisitorToken(1, new SimpleCallback<Vistor>() {
                @Override
                public void onSucceed(Vistor vistor) {
                    String token = vistor.getToken();
                    try {
                        sendAuthToken(token);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String msg) {
                }
            });

        }

    }

    /**
     * Sends the token as JSON with operation 10, sequence 1, on a new thread. A write failure is
     * only printed; the reader and heartbeat notice a dead connection.
     */
    private void sendAuthToken(final String token) throws IOException {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, Object> temp = new HashMap<>();

                temp.put("token", token);

                String json = new JsonBuilder().toJson(temp);

                // The length field is the JSON's character count plus 16.
                long packLength = json.length() + 16;
                long headLength = 16;
                long protocolVersion = 1;
                long operation = 10;
                long sequenceId = 1;

                byte[] header = new byte[16];
                int offset = 0;
                offset = ByteArrayUtils.writeLong(header, packLength, offset, 4);
                offset = ByteArrayUtils.writeLong(header, headLength, offset, 2);
                String authhh = "header"+offset;
                offset = ByteArrayUtils.writeLong(header, protocolVersion, offset, 2);
                offset = ByteArrayUtils.writeLong(header, operation, offset, 4);
                offset = ByteArrayUtils.writeLong(header, sequenceId, offset, 4);
                //  进行TCP认证
                try {
                    outputStream.get().write(ByteArrayUtils.concat(header, json.getBytes()));
                    outputStream.get().flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }
    /**
     * Asks the server when the codes last changed; a null or empty answer does nothing. A value
     * different from the one stored under codeUpdateTime triggers a full contract sync. While
     * nothing is stored, any non-empty time differs, so the sync runs at each service start.
     */
    private void checkCodeUpdate(){
        app.getHttpHelper().getCodeUpdateTime(new SimpleCallback<String>() {
            @Override
            public void onSucceed(String data) {
                if (data==null||data.length()==0){
                    return;
                }
                String prefUpdateTime = Hawk.get("codeUpdateTime", "");
                if(!prefUpdateTime.equals(data)){
                    String s = "前：" + prefUpdateTime +" 后："+data;
                    // The time is left for the splash to store once it has synced the exchanges too.
                    syncContractData();
                }
            }
            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }
    /**
     * Replaces three cached tables from the server's answer: contracts, commodities, and
     * ContractChild rows flattened from each commodity's contracts. A table is cleared and
     * refilled only when its new list is non-empty, so an empty response keeps the old cache.
     * Errors are caught per block and ignored.
     */
    private void syncContractData() {
        final long start = System.currentTimeMillis();
        app.getHttpHelper().getContracts(new CommodityCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> data, List<Commodity> commodities) {
                String s = "请求全部合约花费：" + (System.currentTimeMillis() - start) + " 数据量："+data.size();
                if (data.size()!=0) {
                    try {
                        // deleteAll and saveInTx are separate calls. If saving throws, the catch
                        // leaves the table as those two calls left it.
                        app.getDaoSession().getContractDao().deleteAll();
                        app.getDaoSession().getContractDao().saveInTx(data);
                    } catch (Exception e) {
                        String ss = "存储异常：" + e.toString();
                    }
                    String sss = "存储全部合约花费：" + (System.currentTimeMillis() - start) + " 数据量："+data.size();
                }
    //             存储缓存commodity
                if(commodities!=null &&commodities.size()!=0){
                    try {
                        app.getDaoSession().getCommodityDao().deleteAll();
                        app.getDaoSession().getCommodityDao().insertOrReplaceInTx(commodities);
                        String sss = "存储全部商品花费：" + (System.currentTimeMillis() - start) + " 数据量："+commodities.size();
                        ArrayList<ContractChild> children = new ArrayList<>();
                        // Each child row gets cid set to its commodity's id. A commodity with a
                        // null contracts list throws, and the catch is reached after the
                        // commodities were already stored but before the children are replaced.
                        for (Commodity commodity : commodities) {
                            List<Commodity.ContractsBean> contracts = commodity.getContracts();
                            for (Commodity.ContractsBean contract : contracts) {
                                ContractChild contractChild = new ContractChild();
                                contractChild.setCid(commodity.getCommodityId());
                                contractChild.setId(contract.getId());
                                contractChild.setCommodity(contract.getCommodity());
                                contractChild.setContractCode(contract.getContractCode());
                                contractChild.setContractExpDate(contract.getContractExpDate());
                                contractChild.setContractName(contract.getContractName());
                                contractChild.setContractNo(contract.getContractNo());
                                contractChild.setContractType(contract.getContractType());
                                contractChild.setFirstNoticeDate(contract.getFirstNoticeDate());
                                contractChild.setLastTradeDate(contract.getLastTradeDate());
                                contractChild.setTrCount(contract.getTrCount());
                                contractChild.setUpdataStatus(contract.getUpdataStatus());
                                contractChild.setUpdateTime(contract.getUpdateTime());
                                contractChild.setPreClose(contract.getPreClose());
                                children.add(contractChild);
                            }
                        }
                        // ContractChild is replaced only when at least one child was built.
                        if (children.size() != 0) {
                            app.getDaoSession().getContractChildDao().deleteAll();
                            app.getDaoSession().getContractChildDao().insertOrReplaceInTx(children);
                            String ss = "存储子合约花费：" + (System.currentTimeMillis() - start) + " 数据量："+children.size();
                        }
                    }catch (Exception e){
                        String ss = "存储异常：" + e.toString();
                    }
                }
            }
            @Override
            public void onFailed(int code, String msg) {

            }
        });

    }
}
