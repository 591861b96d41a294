/*
 * Keeps one TCP connection to a trade server and signs in over it with the login token, or with a
 * visitor token fetched over HTTP. Server frames become bean objects that are posted on EventBus.
 * Each frame has a 32-byte little-endian header holding the opcode, result code, body length and
 * an adler32 digest of the body, and frames whose digest does not match are dropped. Control runs
 * from onCreate or StartTradeTCPEvent to connectSocket, then to the connect callback, authenticate
 * and sendLogin. A successful auth reply starts the heartbeat and queues subscription packets
 * through MessageHandler, which sends only while connected. The subscriptions map is persisted
 * with Hawk and replayed after every login, and a separate path reconciles the local greenDAO
 * option table with the server's option contracts.
 */
package com.pellatec.future.service.oksocket;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import com.pellatec.future.app.MyApplication;
import com.pellatec.future.bean.Broker;
import com.pellatec.future.bean.Contract;
import com.pellatec.future.bean.Option;
import com.pellatec.future.bean.ResComOrder;
import com.pellatec.future.bean.ResDelOrder;
import com.pellatec.future.bean.ResFloatProfit;
import com.pellatec.future.bean.ResFund;
import com.pellatec.future.bean.ResHoldOrder;
import com.pellatec.future.bean.ResRate;
import com.pellatec.future.bean.Vistor;
import com.pellatec.future.bean.event.DelRecordEvent;
import com.pellatec.future.bean.event.LoginOutEvent;
import com.pellatec.future.bean.event.StartTradeTCPEvent;
import com.pellatec.future.bean.event.StopTradeTCPEvent;
import com.pellatec.future.bean.event.SubEvent;
import com.pellatec.future.bean.event.SyncOptionEvent;
import com.pellatec.future.db.ContractDao;
import com.pellatec.future.db.OptionDao;
import com.pellatec.future.service.oksocket.packet.AuthPacket;
import com.pellatec.future.service.oksocket.packet.OperationPacket;
import com.pellatec.future.service.oksocket.packet.PingPacket;

import app.kline.CryptoUtils;
import app.kline.DateUtils;
import app.kline.KLineUtil;
import app.listener.SimpleCallback;
import app.proto.LocationFix;
import app.proto.LogoutNotice;
import app.proto.PositionChange;
import app.proto.ProtoFactory;
import app.proto.ReadingEnvelope;
import app.proto.SensorReading;
import app.proto.TelemetryReport;
import app.proto.TimedLabel;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A started service with no binding; EventBus events from the rest of the app drive its
 * connection, subscription and option-sync work.
 */
public class GJQHSimServiceTrade extends Service {
    final String TAG = GJQHSimServiceTrade.class.getSimpleName();
    /**
     * Replaced by a new manager on each connectSocket call and null until the first one; every use
     * outside connectSocket checks it for null first.
     */
    private com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager socketClient;
    MyApplication app;
    /**
     * Created in onCreate, which runs on the main thread, so its messages, including the posted
     * toast, run on the main looper.
     */
    private MessageHandler handler;
    /**
     * Maps "FloatPosSub" and "FloatTotalSub" to the subscribe opcodes 10 and 16 chosen through
     * subQuoteEvent. After each successful auth, dispatchMessage resends those opcodes.
     */
    private HashMap<String, Object> subscriptions;
    /**
     * Default address, replaced by the cached broker in loadSettings or by the server carried in a
     * StartTradeTCPEvent.
     */
    private String serverHost = "10.58.1.2";
    private int serverPort = 6800;
    private com.xuhao.didi.socket.client.sdk.client.ConnectionInfo tradeConnection;
    /**
     * Installed as the pulse packet only after the server accepts the login, so no heartbeat is
     * sent on an unauthenticated connection.
     */
    private PingPacket subscribeListener;
    /**
     * Set when the auth reply carries a nonzero code and read by the disconnect callback to
     * suppress reconnecting. The two accesses can sit in different callbacks, hence volatile.
     */
    private volatile boolean loginRejected;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        // The order matters here. The EventBus registration, the handler and the subscriptions map
        // must all exist before connectSocket, because the socket callbacks use them. loadSettings
        // must also run before connectSocket so that it picks up the restored host, port and
        // subscriptions.
        super.onCreate();
        EventBus.getDefault().register(this);
        handler = new MessageHandler();
        app = (MyApplication) getApplication();
        DateUtils dateUtils = new DateUtils();
        subscriptions = new HashMap<>();
        loadSettings();
        // When not logged in, no connection is made here; one starts only once a
        // StartTradeTCPEvent arrives.
        if ( app.getLoginData().isLogin()) connectSocket();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        if( socketClient != null){
            socketClient.disconnect();
            socketClient.unRegisterReceiver( connectionListener);
        }
        // Passing null drops every pending message, including a delayed reconnect posted by the
        // disconnect callback and any unsent operation packets.
        handler.removeCallbacksAndMessages(null);
        // Writes each remaining subscription to Hawk under its own key, so loadSettings can
        // restore it the next time the service is created.
        Iterator it = subscriptions.keySet().iterator();
        while (it.hasNext()) {
            String skey = (String) it.next();
            com.orhanobut.hawk.Hawk.put(skey, subscriptions.get(skey));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartTradeTCPEvent(StartTradeTCPEvent ev) {
        // Integer.parseInt throws NumberFormatException if the port text is not a decimal number,
        // and nothing here catches it.
        serverHost = ev.getServer().getQuoteUrl();
        serverPort = Integer.parseInt(ev.getServer().getQuotePort());
        // Only the in-memory map is cleared, so nothing is replayed after this login; Hawk entries
        // are not deleted here.
        subscriptions.clear();
        // The old manager is disconnected and its listener detached before connectSocket builds a
        // replacement on the new address.
        if( socketClient != null){
            socketClient.disconnect();
            socketClient.unRegisterReceiver( connectionListener);
        }
        connectSocket();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopTradeTCPEvent(StopTradeTCPEvent ev) {
        // The reference is kept rather than nulled; the next StartTradeTCPEvent builds a new
        // manager anyway.
        if( socketClient != null){
            socketClient.disconnect();
            socketClient.unRegisterReceiver( connectionListener);
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncOptionEvent(SyncOptionEvent ev){
        // Option syncing needs a real user id, so it is skipped for visitors.
        if (app.getLoginData().isLogin()) {
            resetOptions();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subQuoteEvent(SubEvent ev) {
        int subOpt = ev.getOption();
        // Only opcodes 10 and 16 (subscribe) and 12 and 18 (unsubscribe) are acted on; any other
        // option is ignored. For example, option 12 removes FloatPosSub from the map and from
        // Hawk, so the next login no longer replays opcode 10, and then sends opcode 12.
        if ((subOpt == 10) || (subOpt == 12)
                || (subOpt == 16) || (subOpt == 18)) {
            String content = "  Option:" + subOpt;
            if (subOpt == 10) {
                subscriptions.put("FloatPosSub", subOpt);
            }
            if (subOpt == 16) {
                subscriptions.put("FloatTotalSub", subOpt);
            }
            if (subOpt == 12) {
                subscriptions.remove("FloatPosSub");
                com.orhanobut.hawk.Hawk.delete("FloatPosSub");
            }
            if (subOpt == 18) {
                subscriptions.remove("FloatTotalSub");
                com.orhanobut.hawk.Hawk.delete("FloatTotalSub");
            }

            // The meaning of the request is in the opcode passed as arg1; the body is whatever the
            // builder produces with no fields set.
            byte[] subStr = ProtoFactory.newBuilder().build().toByteArray();
            // Queued rather than sent directly. If the socket is down when the message runs, it
            // asks for a reconnect and drops this packet; stored subscriptions come back through
            // the replay after the next auth.
            handler.sendMessage(handler.obtainMessage(3, subOpt, 0, subStr));
        }
    }

    private void connectSocket(){
        subscribeListener = new PingPacket();
        // Clearing the flag lets onSocketDisconnection schedule reconnects again for the new
        // session.
        loginRejected = false;
        com.xuhao.didi.socket.client.sdk.client.OkSocketOptions okOptions;
        // A fresh client and PingPacket are built on every call. The custom header decoder and
        // little-endian order on both sides must be in place before connect().
        tradeConnection = new com.xuhao.didi.socket.client.sdk.client.ConnectionInfo(serverHost, serverPort);
        socketClient = com.xuhao.didi.socket.client.sdk.OkSocket.open(tradeConnection);
        okOptions = socketClient.getOption();
        com.xuhao.didi.socket.client.sdk.client.OkSocketOptions tempOptions = new com.xuhao.didi.socket.client.sdk.client.OkSocketOptions.Builder(okOptions)
                .setReaderProtocol(headerDecoder)
                .setReadByteOrder(ByteOrder.LITTLE_ENDIAN)
                .setWriteByteOrder(ByteOrder.LITTLE_ENDIAN)
                .build();
        // Applies the rebuilt options, with the header decoder and byte orders, to the new
        // manager.
        socketClient.option(tempOptions);

        // The listener is registered before connect() so the connect callback, which starts
        // authentication, is not missed.
        socketClient.registerReceiver(connectionListener);
        // Once the connection is up, the listener's success callback calls authenticate, so login
        // is sent on every successful connect or reconnect.
        socketClient.connect();
    }

    /**
     * Tells the reader to take 32 header bytes first and then the number of body bytes returned by
     * getBodyLength, which is what keeps frames aligned on the stream.
     */
    private com.xuhao.didi.core.protocol.IReaderProtocol headerDecoder = new com.xuhao.didi.core.protocol.IReaderProtocol() {
        @Override
        public int getHeaderLength() {
//            前面字节所占长度
            return 32;
        }

        // The header is 32 bytes and the body length is read from offset 24 as a signed 16-bit
        // value in the negotiated byte order, so one body can be at most 32767 bytes. Changing the
        // header layout means changing this offset and the 32 returned by getHeaderLength() together.
        @Override
        public int getBodyLength(byte[] bytes, ByteOrder byteOrder) {
            ByteBuffer bb = ByteBuffer.wrap(bytes);
            bb.order(byteOrder);
            // 包头偏移24处为包体长度
            short bodyLength = bb.getShort(24);
            String info = "收到包体长度：" + bodyLength;
            return bodyLength;
        }
    };

    /**
     * One listener instance is shared by every manager that connectSocket creates; it is
     * registered before connect and unregistered on stop, restart and destroy.
     */
    private com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter connectionListener = new com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter() {
        @Override
        public void onSocketConnectionSuccess(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo connectInfo, String action) {
            // Re-authenticating on every connection also restarts the heartbeat and resends
            // subscriptions once the server replies with op 3.
            authenticate();
        }

        // Any disconnect other than a redirect or a rejected login asks the handler to reconnect after 1000 ms. A
        // redirect switches to the address the exception carries and connects at once, without the
        // delay.
        @Override
        public void onSocketDisconnection(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo connectInfo, String action, Exception e) {
            if (e != null) {
                if (e instanceof com.xuhao.didi.socket.client.impl.exceptions.RedirectException) {
                    // The redirect's address replaces the manager's connection info, and the
                    // connect that follows goes there directly.
                    socketClient.switchConnectionInfo((((com.xuhao.didi.socket.client.impl.exceptions.RedirectException) e).redirectInfo));
                    socketClient.connect();
                    return;
                }
            }
            // A rejected login stays disconnected until connectSocket resets the flag. Otherwise
            // the delayed what=0 message reconnects only if the socket is still down, so several
            // queued reconnect requests lead to a single connect.
            if (loginRejected) return;
            // 1秒后重连
            handler.sendEmptyMessageDelayed(0, 1000);
        }

        @Override
        public void onSocketConnectionFailed(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo connectInfo, String action, Exception e) {
        }

        @Override
        public void onSocketWriteResponse(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo connectInfo, String action, com.xuhao.didi.core.iocore.interfaces.ISendable packet) {
            super.onSocketWriteResponse(connectInfo, action, packet);
            byte[] fullContent = packet.parse();
            // Skips the 32-byte header to view the body as UTF-8 text. copyOfRange throws if
            // parse() returns fewer than 32 bytes.
            byte[] body = Arrays.copyOfRange(fullContent, 32, fullContent.length);
            String content = new String(body, Charset.forName("utf-8"));
        }

        @Override
        public void onPulseSend(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo connectInfo, com.xuhao.didi.core.iocore.interfaces.IPulseSendable packet) {
            super.onPulseSend(connectInfo, packet);
            // The pulse packet is framed the same way, so the body again starts after 32 header
            // bytes.
            byte[] fullContent = packet.parse();
            byte[] body = Arrays.copyOfRange(fullContent, 32, fullContent.length);
            String content = new String(body, Charset.forName("utf-8"));
        }

        @Override
        public void onSocketReadResponse(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo connectInfo, String action, com.xuhao.didi.core.pojo.OriginalData msg) {
            super.onSocketReadResponse(connectInfo, action, msg);
            ByteBuffer bb = ByteBuffer.wrap(msg.getHeadBytes());
            // Reads the header with the configured read order, which connectSocket set to
            // little-endian, so the offsets match what the server writes.
            bb.order(socketClient.getOption().getReadByteOrder());
            // 包头：16 操作码，20 返回码，28 包体 adler32 校验值
            int operation = bb.getInt(16);
            short code = bb.getShort(20);
            int remoteDigest = bb.getInt(28);
            // The cast keeps the digest as a signed 32-bit value, matching the int read from the
            // header. A mismatching frame is ignored without any reply or reconnect.
            int localDigest = (int) CryptoUtils.adler32(msg.getBodyBytes());
            if (remoteDigest == localDigest) {
                String json = new String(msg.getBodyBytes(), Charset.forName("utf-8"));
                // The UTF-8 text only feeds status strings; the protobuf cases parse the raw body
                // bytes from msg.
                dispatchMessage(json, operation, code, msg);
            }
        }


    };

    /**
     * Logged-in users sign in with the stored token. Visitors first fetch a token over HTTP, and
     * the login is sent from that callback. If the token request fails, no login is sent, and an
     * IOException from sending is only printed.
     */
    private void authenticate(){
        if (app.getLoginData().isLogin()) {
            try {
                sendLogin(app.getLoginData().getToken());
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            app.getHttpHelper().getVisitorToken(1, new SimpleCallback<Vistor>() {
                @Override
                public void onSucceed(Vistor data) {
                    String tk = data.getToken();
                    try {
                        sendLogin(tk);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                @Override
                public void onFailed(int code, String reason) {
                }
            });
        }
    }

    /**
     * Dispatches on the header opcode. Each handled case parses the body into an app bean, then
     * posts it or stores it, and has its own catch, so a malformed body cannot escape the socket
     * read callback. Unknown opcodes return without doing anything, and tip only carries local
     * status text.
     */
    private void dispatchMessage(String json, final int op, int code, com.xuhao.didi.core.pojo.OriginalData msg) {
        String tip;
        switch (op) {
            case 10001:
                // Opcode 10001 is the heartbeat reply. Feeding the pulse manager keeps it from
                // counting this beat as missed.
                socketClient.getPulseManager().feed();
                tip = "收到心跳反馈,喂狗成功" + json;
                break;
            // Opcode 3 is the auth reply; code 0 means the login was accepted.
            case 3:
                try {
                    if (code == 0) {
                        if (socketClient != null) {
                            com.xuhao.didi.socket.client.impl.client.PulseManager config = socketClient.getPulseManager();
                            // The heartbeat starts before the subscriptions are queued, so it runs
                            // even if a subscription send is dropped.
                            config.setPulseSendable( subscribeListener );
                            config.pulse();
                        }
                        /* 订阅私有数据 */
                        byte[] subStr = ProtoFactory.newBuilder().build().toByteArray();
                        // Opcode 8 is sent after every successful login, whatever the stored
                        // subscriptions are.
                        handler.sendMessage(handler.obtainMessage(3, 8,
                                0, subStr));

                        // The stored values are the opcodes themselves. FloatPosSub holds 10, so
                        // this resends opcode 10. A value that is not an Integer throws
                        // ClassCastException, which the catch below turns into a status string.
                        if (subscriptions.containsKey("FloatPosSub")) {
                            handler.sendMessage(handler.obtainMessage(3, (Integer)subscriptions.get("FloatPosSub"), 0, subStr));
                        }
                        if (subscriptions.containsKey("FloatTotalSub")) {
                            handler.sendMessage(handler.obtainMessage(3,  (Integer)subscriptions.get("FloatTotalSub"), 0, subStr));
                        }
                        // Returning here skips the rejected-login path below.
                        return;
                    } else {
                        tip = "认证失败，当前链接地址：" + serverHost + "  端口：" + serverPort + "错误信息：" + json;
                        // The flag is set before disconnecting so that the disconnect callback
                        // sees it and does not schedule a reconnect to the same server.
                        loginRejected = true;
                        disconnect();
                    }
                } catch (Exception ex) {
                    tip = "认证反馈解析异常：" + op + ex.toString();
                }
                break;
            // Opcode 5 is a logout notice. A self-initiated logout only reports success. A
            // server-initiated one shows the server's message, stops this connection through
            // StopTradeTCPEvent and reports the logout with that message.
            case 5:
                tip = "收到登出反馈：" + op;
                try {
                    LogoutNotice notice = LogoutNotice.parseBytes(msg.getBodyBytes());
                    if( notice.getInitiator() == LogoutNotice.Initiator.INITIATIVE ){
                        EventBus.getDefault().post(new LoginOutEvent("登出成功"));
                    }else if( notice.getInitiator() == LogoutNotice.Initiator.PASSIVE ){
                        tip = "服务器主动断开：" + json;
                        // Posted to the main-looper handler so the toast is shown on the UI
                        // thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                es.dmoral.toasty.Toasty.warning( getApplicationContext(), notice.getMessage(), 0, true).show();
                            }
                        });
                        // This service also receives StopTradeTCPEvent on the main thread, and
                        // that handler disconnects and unregisters the listener.
                        EventBus.getDefault().post(new StopTradeTCPEvent());
                        EventBus.getDefault().post(new LoginOutEvent(notice.getMessage()));
                    }

                    // Runs whatever the initiator is, so any parsed notice marks the user logged
                    // out before the socket is closed.
                    app.getLoginData().setLogin(false);
                    /* 退出登录以后主动断开 */
                    disconnect();
                } catch (Exception ex) {
                    tip = "登出异解析异常：" + op + ex.toString();
                }
                break;
            // Replies to subscription requests use the request opcode plus one: 8 gives 9, 10
            // gives 11, 12 gives 13, 16 gives 17 and 18 gives 19. These cases only build status
            // text and change no state.
            case 9:
                tip = "订阅系统部分私有数据响应option：" + op + " code:" + code;
                if (code != 0) {
                    tip = "订阅系统部分私有数据响应：" + json;
                }
                break;
            case 11:
                tip = "订阅持仓浮盈响应option：" + op + " code:" + code;
                if (code != 0) {
                    tip = "订阅持仓浮盈响应：" + json;
                }
                break;
            case 13:
                tip = "取消订阅持仓浮盈响应option：" + op + " code:" + code;
                if (code != 0) {
                    tip = "取消订阅持仓浮盈响应：" + json;
                }
                break;
            case 17:
                tip = "订阅资金信息响应option：" + op + " code:" + code;
                if (code != 0) {
                    tip = "订阅资金信息响应：" + json;
                }
                break;
            case 19:
                tip = "取消订阅资金信息响应option：" + op + " code:" + code;
                if (code != 0) {
                    tip = "取消订阅资金信息响应：" + json;
                }
                break;
            // Opcode 103 is a fund update. The detail fields are copied into a ResFund and posted
            // for subscribers.
            case 103:
                tip = "资金变化：" + op;
                try {
                    ReadingEnvelope fundchangeinfo = ReadingEnvelope.parseBytes(msg.getBodyBytes());
                    if (fundchangeinfo != null) {
                        ResFund resFund = new ResFund();
                        // The currency code fills both the name and the currency field of the
                        // bean.
                        resFund.setCname(fundchangeinfo.getDetail().getCurrency());
                        resFund.setCurrency(fundchangeinfo.getDetail().getCurrency());
                        resFund.setPreEquity(fundchangeinfo.getDetail().getPreEquity());
                        resFund.setFrozenDeposit(fundchangeinfo.getDetail().getFrozenDeposit());
                        resFund.setFee(fundchangeinfo.getDetail().getFee());
                        resFund.setOccupyDeposit(fundchangeinfo.getDetail().getOccupyDeposit());
                        resFund.setTermInitial(fundchangeinfo.getDetail().getTermInitial());
                        resFund.setCashInValue(fundchangeinfo.getDetail().getCashInValue());
                        resFund.setCashOutValue(fundchangeinfo.getDetail().getCashOutValue());
                        resFund.setCloseProfit(fundchangeinfo.getDetail().getCloseProfit());
                        resFund.setEquity(fundchangeinfo.getDetail().getEquity());
                        resFund.setAvailable(fundchangeinfo.getDetail().getAvailable());
                        resFund.setFloatProfit(fundchangeinfo.getDetail().getFloatProfit());
                        EventBus.getDefault().post(resFund);
                    }
                } catch (Exception ex) {
                    tip = "资金变化解析异常：" + op + ex.toString();
                }
                break;
            // Opcode 104 is an order state change. It is posted wrapped in a DelRecordEvent rather
            // than as the bare ResDelOrder.
            case 104:
                tip = "订单状态改变：" + op;
                try {
                    TelemetryReport tb = TelemetryReport.parseFrom(msg.getBodyBytes());
                    if (tb != null) {
                        ResDelOrder entrustrsp = new ResDelOrder();
                        entrustrsp.setCommodityNo(tb.getCommodityNo());
                        entrustrsp.setCommodityType(tb.getCommodityType());
                        entrustrsp.setCommodityTickSize(tb.getCommodityTickSize());
                        entrustrsp.setContractName(tb.getContractName());
                        entrustrsp.setContractNo(tb.getContractNo());
                        entrustrsp.setCreateTime(tb.getCreateTime());
                        entrustrsp.setErrorCode(tb.getErrorCode());
                        entrustrsp.setErrorText(tb.getErrorText());
                        entrustrsp.setExchangeNo(tb.getExchangeNo());
                        entrustrsp.setExpireTime(tb.getExpireTime());
                        entrustrsp.setOrderId(tb.getOrderId());
                        entrustrsp.setTradeCurrency(tb.getTradeCurrency());
                        entrustrsp.setOrderPrice(tb.getOrderPrice());
                        entrustrsp.setOrderQty(tb.getOrderQty());
                        entrustrsp.setMatchQty(tb.getMatchQty());
                        entrustrsp.setOrderSide(tb.getOrderSide());
                        entrustrsp.setOrderState(tb.getOrderState());
                        entrustrsp.setOrderType(tb.getOrderType());
                        entrustrsp.setPositionEffect(tb.getPositionEffect());
                        entrustrsp.setStopPrice(tb.getStopPrice());
                        entrustrsp.setTimeInForce(tb.getTimeInForce());
                        entrustrsp.setOrderOpType(tb.getOrderOpType());
                        EventBus.getDefault().post(new DelRecordEvent(entrustrsp));
                    }
                } catch (Exception ex) {
                    tip = "订单状态改变解析异异常：" + op + ex.toString();
                }
                break;
            // Opcode 105 is a fill notice, posted as a ResComOrder.
            case 105:
                tip = "订单成交通知：" + op;
                try {
                    SensorReading ms = SensorReading.parseBytes(msg.getBodyBytes());
                    if (ms != null) {
                        ResComOrder matchedrsp = new ResComOrder();
                        matchedrsp.setCommodityNo(ms.getCommodityNo());
                        matchedrsp.setCommodityType(ms.getCommodityType());
                        matchedrsp.setContractName(ms.getContractName());
                        matchedrsp.setContractNo(ms.getContractNo());
                        matchedrsp.setFeeCurrency(ms.getFeeCurrency());
                        matchedrsp.setFeeValue(ms.getFeeValue());
                        matchedrsp.setMatchNo(ms.getMatchNo());
                        matchedrsp.setMatchPrice(ms.getMatchPrice());
                        matchedrsp.setMatchQty(ms.getMatchQty());
                        matchedrsp.setMatchSide(ms.getMatchSide());
                        matchedrsp.setMatchTime(ms.getMatchTime());
                        matchedrsp.setOrderId(ms.getOrderId());
                        matchedrsp.setPositionEffect(ms.getPositionEffect());
                        matchedrsp.setCommodityTickSize(ms.getCommodityTickSize());
                        EventBus.getDefault().post(matchedrsp);
                    }
                } catch (Exception ex) {
                    tip = "订单成交通知解析异常：" + op + ex.toString();
                }

                break;
            // Opcode 106 is a position change, posted as a ResHoldOrder.
            case 106:
                tip = "持仓变化信息：" + op;
                try {
                    PositionChange pos = PositionChange.parseBytes(msg.getBodyBytes());
                    if (pos != null) {
                        ResHoldOrder resHoldOrder = new ResHoldOrder();
                        resHoldOrder.setCommodityNo(pos.getCommodityNo());
                        resHoldOrder.setCommodityType(pos.getCommodityType());
                        resHoldOrder.setContractName(pos.getContractName());
                        resHoldOrder.setContractNo(pos.getContractNo());
                        // The contract code is the commodity number followed by the contract
                        // number, so "A" and "01" give "A01".
                        resHoldOrder.setContractCode(pos.getCommodityNo() + pos.getContractNo());
                        resHoldOrder.setExchangeNo(pos.getExchangeNo());
                        resHoldOrder.setMatchSide(pos.getMatchSide());
                        resHoldOrder.setPositionPrice(pos.getPositionPrice());
                        resHoldOrder.setPositionProfit(pos.getPositionProfit());
                        resHoldOrder.setPositionQty(pos.getPositionQty());
                        resHoldOrder.setTradeCurrency(pos.getTradeCurrency());
                        resHoldOrder.setPositionNo(pos.getPositionNo());
                        resHoldOrder.setCreateTime(pos.getCreateTime());
                        // No separate trade time is read, so the trade time is set from the
                        // position's create time.
                        resHoldOrder.setTradeTime(pos.getCreateTime());
                        resHoldOrder.setContractSize(pos.getContractSize());
                        resHoldOrder.setMarginValue(pos.getMarginValue());
                        resHoldOrder.setCommodityTickSize(pos.getCommodityTickSize());
                        EventBus.getDefault().post(resHoldOrder);
                    }
                } catch (Exception ex) {
                    tip = "持仓改变解析异常：" + op + ex.toString();
                }
                break;
            // Opcode 107 is a floating-profit update for a single position, keyed by position
            // number.
            case 107:
                tip = "持仓盈亏：" + op;
                try {
                    LocationFix fh = LocationFix.parseFrom(msg.getBodyBytes());
                    if (fh != null) {
                        ResFloatProfit resFloatProfit = new ResFloatProfit();
                        resFloatProfit.setCalculatePrice(fh.getCalculatePrice());
                        resFloatProfit.setPositionNo(fh.getPositionNo());
                        resFloatProfit.setPositionProfit(fh.getPositionProfit());
                        resFloatProfit.setUpdateTime(fh.getUpdateTime());
                        EventBus.getDefault().post(resFloatProfit);
                    }
                } catch (Exception ex) {
                    tip = "持仓盈亏解析异常：" + op + ex.toString();
                }
                break;
            // Opcode 108 carries exchange rates. They are stored on the application object rather
            // than posted. The six values map in order to CNH, USD, HKD, EUR, JPY and GBP.
            case 108:
                tip = "汇率变化：" + op;
                try {
                    TimedLabel fh = TimedLabel.parseFrom(msg.getBodyBytes());
                    if (fh != null) {
                        ResRate resRate = new ResRate();
                        resRate.setCNH(fh.getInfo().getFirstValue());
                        resRate.setUSD(fh.getInfo().getSecondValue());
                        resRate.setHKD(fh.getInfo().getThirdValue());
                        resRate.setEUR(fh.getInfo().getFourthValue());
                        resRate.setJPY(fh.getInfo().getFifthValue());
                        resRate.setGBP(fh.getInfo().getSixthValue());
                        app.setResRates(resRate);
                    }
                } catch (Exception ex) {
                    tip = "汇率变化解析异常：" + op + ex.toString();
                }
                break;
            default:
                return;
        }
    }

    private void sendLogin( String token) throws IOException {
        // The timestamp is in whole seconds since the epoch; integer division truncates, so 5500
        // ms becomes 5.
        socketClient.send(new AuthPacket(token, System.currentTimeMillis() / 1000));
    }

    /**
     * Unlike the stop and restart paths, the listener stays registered, so onSocketDisconnection
     * still runs and applies its reconnect rule based on loginRejected.
     */
    private void disconnect() {
        if (socketClient != null) {
            socketClient.disconnect();
        }
    }

    /**
     * Receives the server's option contracts after resetOptions. Local options stored under user
     * id 0 whose contract is missing from that list are uploaded first; otherwise the table is
     * refreshed straight from the server. It holds the service and user id explicitly because it
     * is a static class.
     */
    private static class ContractSyncCallback implements SimpleCallback<List<Contract>>{
        final GJQHSimServiceTrade service;
        final int userId;
        ContractSyncCallback(GJQHSimServiceTrade service, int userId){
            this.service = service;
            this.userId = userId;
        }
        /**
         * Runs after the upload. On success it replaces the user-id-0 options with the returned
         * contracts for the user; on failure it falls back to a full syncOptions refresh.
         */
        static class OptionResetCallback implements SimpleCallback<List<Contract>>{
            final ContractSyncCallback parent;
            OptionResetCallback(ContractSyncCallback parent){
                this.parent = parent;
            }
            @Override
            public void onSucceed(List<Contract> contractList) {
                org.greenrobot.greendao.query.QueryBuilder<Option> builder1 = parent.service.app.getDaoSession().getOptionDao().queryBuilder();
                builder1.where(OptionDao.Properties.UserId.eq(0));
                List<Option> optionList = builder1.build().list();
                if (optionList != null) {
                    // All matched rows are deleted in one transaction.
                    parent.service.app.getDaoSession().getOptionDao().deleteInTx(optionList);
                }
                // With an empty or null reply, the user-id-0 options just deleted stay deleted and
                // nothing is inserted.
                if (contractList == null || contractList.size() == 0) return;
                for (Contract contract : contractList) {
                    try {
                        long id = KLineUtil.insertOrDeleteOption(contract, parent.service.app,
                                true, parent.userId);
                    } catch (Exception exception) {
                        // 单个合约写入失败时继续处理其余合约
                    }
                }
            }
            @Override
            public void onFailed(int code, String reason) {
                // A failed upload still leaves the user with the server's option list, through a
                // full replace.
                parent.service.syncOptions(parent.userId);
            }
        }
        @Override
        public void onSucceed(List<Contract> contractList) {
            // Builds the Contract objects behind each user-id-0 option, tagged with that option's
            // id and main flag, for comparison with the server list.
            List<Contract> contracts1 = new ArrayList<>();
            org.greenrobot.greendao.query.QueryBuilder<Option> builder1 = service.app.getDaoSession().getOptionDao().queryBuilder();
            builder1.where(OptionDao.Properties.UserId.eq(0));
            List<Option> optionList = builder1.build().list();
            if (optionList != null) {
                for (Option option : optionList) {
                    // Clearing greenDAO's identity scope makes unique() build a fresh Contract
                    // instead of returning a cached one, so the option id and main flag set below
                    // belong to this option only.
                    service.app.getDaoSession().getContractDao().detachAll();
                    org.greenrobot.greendao.query.QueryBuilder<Contract> builder2 = service.app.getDaoSession().getContractDao().queryBuilder();
                    builder2.where(ContractDao.Properties.ExCode.eq(option.getExcd()),
                            ContractDao.Properties.Code.eq(option.getScode()),
                            ContractDao.Properties.ComType.eq(option.getComType()));
                    // unique() returns null when no local contract matches the exchange, code and
                    // type; such options are skipped and never uploaded.
                    Contract contract1 = builder2.build().unique();
                    if (contract1 != null) {
                        contract1.setOptionId(option.getId());
                        contract1.setMain(option.getIsMain());
                        contracts1.add(contract1);
                    }
                }
            }
            List<Contract> remoteContracts = new ArrayList<>();
            for (Contract option : contracts1) {
                boolean found = false;
                // A local contract counts as present only if exchange code, code, commodity type
                // and main flag all match. The same exchange, code and type with a different main
                // flag is treated as missing and gets uploaded.
                for (Contract opt2 : contractList) {
                    if (opt2.getExCode().equals(option.getExCode()) && opt2.getCode().equals(option.getCode())
                            && opt2.getComType() == option.getComType() && (opt2.isMain() == option.isMain())) {
                        found = true;
                    }
                }
                if (!found) {
                    remoteContracts.add(option);
                }
            }
            // Only the missing contracts are uploaded, and the method returns so the full refresh
            // below does not also run.
            if (remoteContracts.size() != 0) {
                service.app.getHttpHelper().uploadOptionContracts(remoteContracts, new OptionResetCallback(this));
                return;
            }
            service.syncOptions(userId);
        }
        @Override
        public void onFailed(int code, String msg) {
        }
    }

    /**
     * Deletes every option row for all users, then fetches the server's option contracts and
     * inserts each one under userId. An empty or failed fetch leaves the table empty, and a
     * contract that fails to insert is skipped. It is package-visible so the static nested
     * callbacks can call it.
     */
    final void syncOptions(int userId){
        List<Option> optionList = app.getDaoSession().getOptionDao().queryBuilder().build().list();
        if (optionList != null) {
                app.getDaoSession().getOptionDao().deleteInTx(optionList);
        }
        app.getHttpHelper().getOptionContracts(new SimpleCallback<List<Contract>>() {
                    @Override
                    public void onSucceed(List<Contract> data) {
                        if (data == null || data.size() == 0) return;
                        for (Contract contract : data) {
                            try{
                                long id = KLineUtil.insertOrDeleteOption(contract, app,
                                        true, userId);
                            }catch(Exception exception ){
                                // 单个合约写入失败时继续处理其余合约
                            }
                        }
                    }

                    @Override
                    public void onFailed(int code, String reason) {

                    }
                });

    }

    private void resetOptions() {
        // The id is read once here and carried into the callback, so the rows written belong to
        // the user who was logged in when the sync began.
        int userId = app.getLoginData().getId();
        org.greenrobot.greendao.query.QueryBuilder<Option> qb = app.getDaoSession().getOptionDao().queryBuilder();
        // The rows matched by UserId.notEq(0) are deleted before the fetch. ContractSyncCallback then
        // reads the rows matched by UserId.eq(0), so those must still be present when it runs.
        qb.where(OptionDao.Properties.UserId.notEq(0));
        // After the delete below, only user-id-0 rows remain for ContractSyncCallback to compare.
        List<Option> os = qb.build().list();
        if (os != null) {
            app.getDaoSession().getOptionDao().deleteInTx(os);
        }
        app.getHttpHelper().getOptionContracts(new ContractSyncCallback(this, userId));
    }

    /**
     * Restores the subscription opcodes saved by onDestroy and the server address of the cached
     * broker. A non-numeric port throws NumberFormatException from parseInt.
     */
    private void loadSettings(){
        if( com.orhanobut.hawk.Hawk.contains("FloatPosSub"))
            subscriptions.put("FloatPosSub", com.orhanobut.hawk.Hawk.get("FloatPosSub"));
        if( com.orhanobut.hawk.Hawk.contains("FloatTotalSub"))
            subscriptions.put("FloatTotalSub", com.orhanobut.hawk.Hawk.get("FloatTotalSub"));
        Broker broker = KLineUtil.getCachedBroker();
        if( broker != null){
            serverHost = broker.getQuoteUrl();
            serverPort = Integer.parseInt(broker.getQuotePort());
        }
    }

    /**
     * Serialises socket work on the main looper. what=0 reconnects a dropped socket and what=3
     * sends an operation packet, with the opcode in arg1 and the body bytes in obj.
     */
    private class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Connects only when the manager exists and is down, so repeated reconnect
                // messages do not stack connections.
                case 0:
                    // 未连接时重连
                    if( socketClient != null && !socketClient.isConnect())
                        socketClient.connect();
                    break;
                // When the socket is down, the packet is dropped and a reconnect is requested;
                // there is no retry of this particular send.
                case 3:
                    // 发送操作包，arg1 为操作码
                    if( socketClient == null || !socketClient.isConnect()){
                        handler.sendEmptyMessage( 0);
                        break;
                    }
                    byte[] content = (byte[]) msg.obj;
                    if (content == null) return;
                    // Sends an OperationPacket with the body, the opcode from arg1 and the current
                    // time in seconds.
                    if(socketClient != null)
                        socketClient.send(new OperationPacket(content,
                                msg.arg1, System.currentTimeMillis() / 1000));
                    break;
                default:
                    break;
            }
        }
    }

}
