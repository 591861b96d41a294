/*
 * Keeps a long-lived TCP session to the trade server and turns its frames into app events.
 * connect() opens an OkSocket connection that splits the stream into 32-byte little-endian headers
 * plus bodies. Each successful connect leads to authenticate(), and a successful reply to
 * operation 3 starts the pulse and replays remembered subscriptions through TradeHandler, which
 * also runs the delayed reconnects. Incoming frames must pass an Adler-32 check on the body;
 * dispatchResponse then decodes them into beans that are posted on EventBus or stored on
 * MyApplication. EventBus events restart, stop or resubscribe the session, and subscribedOptions
 * is kept in Hawk between service lifetimes.
 */
package com.pellatec.future.service.oksocket;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.widget.Toast;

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
import com.pellatec.future.db.OptionDao;
import com.pellatec.future.service.oksocket.packet.AuthPacket;
import com.pellatec.future.service.oksocket.packet.OperationPacket;
import com.pellatec.future.service.oksocket.packet.PingPacket;

import app.proto.HeartbeatMessage;
import app.proto.HoldPositionMessage;
import app.proto.LocationFix;
import app.proto.LogoutMessage;
import app.proto.ReadingEnvelope;
import app.proto.SensorReading;
import app.proto.TelemetryReport;
import app.proto.TimedLabel;
import app.api.ApiPaths;
import app.kline.CryptoUtils;
import app.kline.DateUtils;
import app.kline.KLineUtil;
import app.listener.SimpleCallback;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GJQHFirmServiceTrade extends Service {
    /**
     * Host and port of the current session, rebuilt by every connect() call from whatever quoteUrl
     * and quotePort hold at that moment.
     */
    private com.xuhao.didi.socket.client.sdk.client.ConnectionInfo client;
    /**
     * Pulse packet for the current session. connect() makes a new one each time, and the pulse
     * manager is only given it after the server accepts the login.
     */
    private PingPacket tradeListener;


    final String tag = GJQHFirmServiceTrade.class.getSimpleName();
    /**
     * Defaults, used until loadConfig finds a cached broker or a StartTradeTCPEvent supplies a
     * server: the host is the API host that ApiPaths is set to.
     */
    private String quoteUrl = Uri.parse(ApiPaths.apiUrl).getHost();
    private int quotePort = 6800;
    MyApplication app;

    /**
     * Null until the first connect(). After that it keeps pointing at the latest manager even once
     * disconnected, so the handler and callbacks test isConnect() and not just null.
     */
    private com.xuhao.didi.socket.client.sdk.client.connection.IConnectionManager connection;
    /**
     * Created in onCreate, so its messages run on the thread that runs the service lifecycle,
     * which is the main thread.
     */
    private TradeHandler handler;
    /**
     * Remembered subscriptions: the key "FloatPosSub" or "FloatTotalSub" maps to the option code
     * (10 or 16) to resend after login. dispatchResponse casts each value to Integer, so values
     * restored from Hawk must be Integers too.
     */
    private HashMap<String,Object> subscribedOptions;
    /**
     * Set when the server refuses authentication and cleared by connect(). While it is set, a
     * disconnect schedules no reconnect. It is volatile because it is written and read from socket
     * callbacks.
     */
    private volatile boolean loginRejected;

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null makes this a started-only service that clients cannot bind to.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registered before anything else so the @Subscribe methods below receive events for the
        // whole life of the service. onDestroy unregisters it.
        EventBus.getDefault().register(this);
        handler = new TradeHandler();
        app = (MyApplication) getApplication();
        new DateUtils();

        subscribedOptions = new HashMap<>();
        // Must run before connect() so that a cached broker's host and port, and any persisted
        // subscriptions, are in place for the first session.
        loadConfig();


        // Without a login the service stays idle until a StartTradeTCPEvent arrives.
        if(app.getLoginData().isLogin()){
            connect();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(connection!=null){
            connection.disconnect();
            connection.unRegisterReceiver(connectionListener);
        }
        // Drops any pending MSG_RECONNECT or MSG_HEART so that nothing touches the connection
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        // Writes each remembered subscription back to Hawk under its own key, where loadConfig
        // finds it in the next onCreate. Keys removed by option 12 or 18 were already deleted from
        // Hawk when they were removed.
        Iterator<String> it = subscribedOptions.keySet().iterator();
        while(it.hasNext()){
            String key = it.next();
            com.orhanobut.hawk.Hawk.put(key, subscribedOptions.get(key));
        }

    }

    private void loadConfig(){
        // Only the two subscription keys are restored here. The value under either key is later
        // cast to Integer when it is replayed.
        if(com.orhanobut.hawk.Hawk.contains("FloatPosSub")){
            Object option = com.orhanobut.hawk.Hawk.get("FloatPosSub");
            subscribedOptions.put("FloatPosSub",option);
        }
        if(com.orhanobut.hawk.Hawk.contains("FloatTotalSub")){
            Object option = com.orhanobut.hawk.Hawk.get("FloatTotalSub");
            subscribedOptions.put("FloatTotalSub",option);
        }


        Broker broker = KLineUtil.getCachedBroker();
        if (broker != null) {
            quoteUrl = broker.getQuoteUrl();
            // parseInt throws NumberFormatException on a non-numeric port, and nothing here
            // catches it, so it escapes loadConfig and onCreate.
            quotePort = Integer.parseInt(broker.getQuotePort());
        }
    }

    private void connect() {
        // A fresh pulse packet is made and loginRejected is cleared, so a refused login in an
        // earlier session does not block reconnects in this one.
        tradeListener = new PingPacket();
        loginRejected = false;
        client = new com.xuhao.didi.socket.client.sdk.client.ConnectionInfo(quoteUrl, quotePort);
        connection = com.xuhao.didi.socket.client.sdk.OkSocket.open(client);
        com.xuhao.didi.socket.client.sdk.client.OkSocketOptions options = connection.getOption();
        com.xuhao.didi.socket.client.sdk.client.OkSocketOptions.Builder builder = new com.xuhao.didi.socket.client.sdk.client.OkSocketOptions.Builder(options);
        // frameDecoder splits the incoming bytes into frames. Both directions use little-endian
        // order, which getBodyLength and onSocketReadResponse rely on when they read header
        // fields.
        builder.setReaderProtocol(frameDecoder);
        builder.setReadByteOrder(ByteOrder.LITTLE_ENDIAN);
        builder.setWriteByteOrder(ByteOrder.LITTLE_ENDIAN);
        connection.option(builder.build());


        //set socket connection callback
        connection.registerReceiver(connectionListener);
        // The connect is asynchronous. Authentication starts from onSocketConnectionSuccess once
        // the socket is up.
        connection.connect();

    }

    /**
     * Each frame has a 32-byte header whose body length is a 16-bit value at offset 24. Example: a
     * 300-byte body arrives with header bytes 24–25 set to 0x2C 0x01; getShort reads these in
     * little-endian order as 300, so the next 300 bytes are read as the body. Because the field is
     * a signed short, it can describe lengths up to 32767.
     */
    private com.xuhao.didi.core.protocol.IReaderProtocol frameDecoder = new com.xuhao.didi.core.protocol.IReaderProtocol() {
        @Override
        public int getHeaderLength() {
            return 32;
        }

        @Override
        public int getBodyLength(byte[] headBuffer, ByteOrder order) {
            ByteBuffer buffer = ByteBuffer.wrap(headBuffer);
            buffer.order(order);
            //包头第24字节起为包体长度
            short bodyLength = buffer.getShort(24);
            String msg = "收到包体长度：" + bodyLength;
            return bodyLength;
        }
    };


    private com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter connectionListener = new com.xuhao.didi.socket.client.sdk.client.action.SocketActionAdapter() {

        @Override
        public void onSocketDisconnection(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo info, String action, Exception e) {

            // On a RedirectException, its redirectInfo is applied to the same connection and the method returns,
            // so no delayed reconnect is queued.
            if (e != null){
                if (e instanceof com.xuhao.didi.socket.client.impl.exceptions.RedirectException) {
                    //重定向
                    connection.switchConnectionInfo(((com.xuhao.didi.socket.client.impl.exceptions.RedirectException) e).redirectInfo);
                    connection.connect();
                    return;
                } else {
                    String msg = "异常断开:" + e.getMessage();
                }
            }
            // Reached both for any other exception and for a null one, unless the login was
            // rejected.
            if (loginRejected) return;
            // When the delay runs out, TradeHandler reconnects only if the manager is still not
            // connected.
            handler.sendEmptyMessageDelayed(MSG_RECONNECT, 1000);//1秒后重连
        }

        @Override
        public void onSocketReadResponse(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo info, String action, com.xuhao.didi.core.pojo.OriginalData message) {
            super.onSocketReadResponse(info, action, message);
            // Header fields sit at fixed offsets and are read in the configured order: the
            // operation int at 16, the result short at 20 and the checksum int at 28.
            ByteBuffer buffer = ByteBuffer.wrap(message.getHeadBytes());
            buffer.order(connection.getOption().getReadByteOrder());
            int Opertion = buffer.getInt(16);
            short result = buffer.getShort(20);

            //成功回复新添加业务数据包，取验证数值
            int serverCheckSum= buffer.getInt(28);
            //计算本地的数据包校验码
            int localCheckSum = (int) CryptoUtils.adler32( message.getBodyBytes());
            // A frame whose body does not match the header's Adler-32 value is dropped without
            // dispatch. The int cast keeps the low 32 bits so the local value compares with the
            // signed int read from the header.
            if(serverCheckSum != localCheckSum){
                String msg = "adler32加密数据不一致，Opertion:" + Opertion +" 服务器：" + serverCheckSum+" 本地："+localCheckSum;
                return;
            }

            // The body is also decoded as UTF-8 text for the string-based cases. The protobuf
            // cases parse the raw body bytes from message instead.
            String body = new String(message.getBodyBytes(), Charset.forName("utf-8"));
            String readMsg = "收到Opertion:"+Opertion;

            dispatchResponse(body, Opertion,result, message);
        }

        @Override
        public void onSocketConnectionFailed(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo info, String action, Exception e) {

        }

        @Override
        public void onSocketWriteResponse(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo info, String action, com.xuhao.didi.core.iocore.interfaces.ISendable packet) {
            super.onSocketWriteResponse(info, action, packet);
            // parse() yields the header plus the body, so cutting off the first 32 bytes leaves
            // only the body.
            byte[] bytes = packet.parse();
            bytes =  Arrays.copyOfRange(bytes, 32, bytes.length);
            String result = new String(bytes, Charset.forName("utf-8"));
            String sendMsg = "发送数据:" + result;

        }

        @Override
        public void onSocketConnectionSuccess(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo info, String action) {
            // Every successful connect authenticates again, reconnects and redirects included, so
            // subscriptions are replayed after each one.
            authenticate();
        }

        @Override
        public void onPulseSend(com.xuhao.didi.socket.client.sdk.client.ConnectionInfo info, com.xuhao.didi.core.iocore.interfaces.IPulseSendable data) {
            super.onPulseSend(info, data);
            byte[] bytes = data.parse();
            bytes =  Arrays.copyOfRange(bytes, 32, bytes.length);
            String result = new String(bytes, Charset.forName("utf-8"));
            String sendMsg = "发送心跳包:" + result;
        }
    };

    private static final int MSG_HEART = 3;
    private static final int MSG_RECONNECT = 0;

    /**
     * Runs reconnect checks and outgoing operation requests one at a time on the handler's thread.
     */
    private class TradeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_RECONNECT:
                    if (connection != null) {
                        if (!connection.isConnect()) {//判断是否已经与服务器连接，断开则重连
                            // Skipped when the manager is already connected, so several queued
                            // reconnect messages lead to one connect.
                            connection.connect();
                        }
                    }
                    break;
                case MSG_HEART:
                    // When connection.isConnect() returns false, this payload is not queued again; only
                    // MSG_RECONNECT is sent.
                    if(connection != null && !connection.isConnect()){//判断是否已经与服务器连接，断开则重连
                        handler.sendEmptyMessage(MSG_RECONNECT);
                        return;
                    }
                    // obj carries the body bytes and arg1 the operation code. The packet is
                    // stamped with the current Unix time in whole seconds.
                    byte[] data = (byte[]) msg.obj;
                    if (data != null && connection != null) {
                        connection.send(new OperationPacket(data, msg.arg1, System.currentTimeMillis() / 1000));
                    }
                    break;
            }
        }
    }

    private void sendLogin(String token) throws IOException {
        // Needs connection to be set. It is only called from authenticate, which runs after
        // connect() has created the manager. The timestamp is Unix seconds.
        connection.send(new AuthPacket(token, System.currentTimeMillis() / 1000));
    }

    private void closeConnection() {
        // Leaves connectionListener registered, so onSocketDisconnection still runs and only
        // loginRejected stops it from queuing a reconnect.
        if (connection != null) {
            connection.disconnect();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StartTradeTCPEvent(StartTradeTCPEvent event) {
        // The server from the event replaces the current host and port for this session and for
        // later reconnects. Clearing subscribedOptions means the new session replays nothing,
        // although the copies already in Hawk are not deleted here.
        quoteUrl = event.getServer().getQuoteUrl();
        quotePort = Integer.parseInt(event.getServer().getQuotePort());
        subscribedOptions.clear();
        if(connection!=null){
            // The old manager is disconnected and detached from connectionListener before
            // connect() builds the new one.
            connection.disconnect();
            connection.unRegisterReceiver(connectionListener);
        }

        // Connects whether or not the user is logged in; authenticate then chooses between the
        // login token and a visitor token.
        connect();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void StopTradeTCPEvent(StopTradeTCPEvent event) {
        // Leaves subscribedOptions, quoteUrl and quotePort as they are for any later connect.
        if(connection!=null){
            connection.disconnect();
            connection.unRegisterReceiver(connectionListener);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SyncOptionEvent(SyncOptionEvent event) {
        // Sync runs only for a logged-in user; otherwise the local option rows stay as they are.
        if(app.getLoginData().isLogin()){
            startOptionSync();
        }
    }

    /**
     * 接收订阅事件
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void subQuoteEvent(SubEvent event) {
        // Only codes 10, 12, 16 and 18 reach the server. Codes 10 and 16 are remembered and
        // replayed after every successful authentication; 12 and 18 are sent and forget them.
        int option = event.getOption();
        // Example: option 16 stores FloatTotalSub=16 and queues MSG_HEART with arg1 = 16, which
        // goes out as operation 16 with an empty HeartbeatMessage body. Any code other than these
        // four is ignored.
        if (option == 10 ||
                option == 12 ||
                option == 16 ||
                option == 18) {
            String msg = "  Option:" + option;
            if(option == 10)
                subscribedOptions.put("FloatPosSub",option);
            if(option == 16)
                subscribedOptions.put("FloatTotalSub",option);
            if(option == 12){
                subscribedOptions.remove("FloatPosSub");
                // Also removed from Hawk, because onDestroy only writes keys still in the map and
                // would otherwise leave the old value for loadConfig to restore.
                com.orhanobut.hawk.Hawk.delete("FloatPosSub");
            }
            if(option == 18){
                subscribedOptions.remove("FloatTotalSub");
                com.orhanobut.hawk.Hawk.delete("FloatTotalSub");
            }

            byte[] heart = HeartbeatMessage.newBuilder().build().toByteArray();
            // Sent through the handler, not directly, so a request made while disconnected
            // triggers a reconnect instead of a send.
            handler.sendMessage(handler.obtainMessage(MSG_HEART, option, 0, heart));

        }
    }


    /**
     * Routes a checked frame by operation code. response is the body as text, and orgMessage gives
     * the raw bytes that the protobuf cases parse. Each case catches its own exceptions, so a
     * frame that fails to parse is dropped and reading goes on; codes with no case are ignored.
     */
    private void dispatchResponse(String response, int Opertion,int result, com.xuhao.didi.core.pojo.OriginalData orgMessage) {
        switch (Opertion) {
            //认证请求
            case 3:
                try {
                    if (result == 0) {

                        if (connection != null) {
                            com.xuhao.didi.socket.client.impl.client.PulseManager options = connection.getPulseManager();

                            // The heartbeat starts only after the server accepts the login, and it
                            // uses this session's PingPacket.
                            options.setPulseSendable(tradeListener);//设置心跳包
                            options.pulse();//启动心跳
                        }

                        // Operation 8 is requested after every accepted login. It is queued on the
                        // handler ahead of the remembered subscriptions, and they are sent in that
                        // order.
                        handler.sendMessage(handler.obtainMessage(MSG_HEART, 8, 0, HeartbeatMessage.newBuilder().build().toByteArray()));

                        // Replays the codes stored by subQuoteEvent or restored by loadConfig. A
                        // value that is not an Integer makes the cast throw; the surrounding catch
                        // swallows it and skips the replays after it.
                        if(subscribedOptions.containsKey("FloatPosSub")){
                            int option = (Integer) subscribedOptions.get("FloatPosSub");
                            handler.sendMessage(handler.obtainMessage(MSG_HEART, option, 0, HeartbeatMessage.newBuilder().build().toByteArray()));
                        }
                        if(subscribedOptions.containsKey("FloatTotalSub")){
                            int option = (Integer) subscribedOptions.get("FloatTotalSub");
                            handler.sendMessage(handler.obtainMessage(MSG_HEART, option, 0, HeartbeatMessage.newBuilder().build().toByteArray()));
                        }
                    } else {
                        String errMsg = "认证失败，当前链接地址：" + quoteUrl + "  端口：" + quotePort + "错误信息：" + response;

                        // Any non-zero result closes the connection without a reconnect.
                        loginRejected = true;
                        // loginRejected is set before closing so that the onSocketDisconnection
                        // this causes does not queue a reconnect.
                        closeConnection();
                    }
                } catch (Exception e) {
                    String jsonError = "认证反馈解析异常：" + Opertion + e.toString();

                }
                break;
            case 10001:
                // Heartbeat reply: feeding the pulse manager stops it from counting the last pulse
                // as lost.
                connection.getPulseManager().feed();
                String heartMsg = "收到心跳反馈,喂狗成功" + response;
                break;
            case 5:
                String reqMsg = "收到登出反馈：" + Opertion+"";
                try {
                    // Parsed from the raw body bytes, not from the text form.
                    LogoutMessage logout = LogoutMessage.parseFrom(orgMessage.getBodyBytes());
                    if(logout.getInitiator()== LogoutMessage.Initiator.INITIATIVE)
                        EventBus.getDefault().post(new LoginOutEvent("登出成功"));
                    else if(logout.getInitiator()== LogoutMessage.Initiator.PASSIVE){
                        String serverMsg = "服务器主动断开：" + response;
                        // The toast is posted through the handler so it shows on the main thread.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                showToast(logout.getMessage());
                            }
                        });
                        // This StopTradeTCPEvent also reaches this service's own subscriber, which
                        // disconnects and unregisters connectionListener.
                        EventBus.getDefault().post(new StopTradeTCPEvent());
                        EventBus.getDefault().post(new LoginOutEvent(logout.getMessage()));

                    }

                    // Runs for every logout that parses, whatever its initiator, so later onCreate
                    // and SyncOptionEvent calls treat the user as logged out.
                    app.getLoginData().setLogin(false);
                    closeConnection();
                }catch (Exception e){
                    String loginOutMsg = "登出异解析异常：" + Opertion + e.toString();
                }
                break;
            case 103:
                try {
                    String Msg = "资金变化：" + Opertion+"";
                    ReadingEnvelope reading =  ReadingEnvelope.parseBytes(orgMessage.getBodyBytes());
                    // Nothing is posted when the parse yields null.
                    if(reading!=null){
                        ResFund resFund = new ResFund();
                        // Both cname and currency take the fund's currency value.
                        resFund.setCname(reading.getFund().getCurrency());
                        resFund.setCurrency(reading.getFund().getCurrency());
                        resFund.setPreEquity(reading.getFund().getPreEquity());
                        resFund.setFrozenDeposit(reading.getFund().getFrozenDeposit());
                        resFund.setFee(reading.getFund().getFee());
                        resFund.setOccupyDeposit(reading.getFund().getOccupyDeposit());
                        resFund.setTermInitial(reading.getFund().getTermInitial());
                        resFund.setCashInValue(reading.getFund().getCashInValue());
                        resFund.setCashOutValue(reading.getFund().getCashOutValue());
                        resFund.setCloseProfit(reading.getFund().getCloseProfit());
                        resFund.setEquity(reading.getFund().getEquity());
                        resFund.setAvailable(reading.getFund().getAvailable());
                        resFund.setFloatProfit(reading.getFund().getFloatProfit());
                        EventBus.getDefault().post(resFund);

                    }
                }catch (Exception e){
                    String errorsMsg = "资金变化解析异常：" + Opertion + e.toString();
                }

                break;
            case 104:
                try {
                   String ordeersMsg = "订单状态改变：" + Opertion+"";

                    TelemetryReport order = TelemetryReport.parseFrom(orgMessage.getBodyBytes());
                    if(order!=null){
                        ResDelOrder resDelOrder = new ResDelOrder();
                        resDelOrder.setCommodityNo(order.getCommodityNo());
                        resDelOrder.setCommodityType(order.getCommodityType());
                        resDelOrder.setCommodityTickSize(order.getCommodityTickSize());
                        resDelOrder.setContractName(order.getContractName());
                        resDelOrder.setContractNo(order.getContractNo());
                        resDelOrder.setCreateTime(order.getCreateTime());
                        resDelOrder.setErrorCode(order.getErrorCode());
                        resDelOrder.setErrorText(order.getErrorText());
                        resDelOrder.setExchangeNo(order.getExchangeNo());
                        resDelOrder.setExpireTime(order.getExpireTime());
                        resDelOrder.setOrderId(order.getOrderId());
                        resDelOrder.setTradeCurrency(order.getTradeCurrency());
                        resDelOrder.setOrderPrice(order.getOrderPrice());
                        resDelOrder.setOrderQty(order.getOrderQty());
                        resDelOrder.setMatchQty(order.getMatchQty());
                        resDelOrder.setOrderSide(order.getOrderSide());
                        resDelOrder.setOrderState(order.getOrderState());
                        resDelOrder.setOrderType(order.getOrderType());
                        resDelOrder.setPositionEffect( order.getPositionEffect());
                        resDelOrder.setStopPrice(order.getStopPrice());
                        resDelOrder.setTimeInForce(order.getTimeInForce());
                        resDelOrder.setOrderOpType(order.getOrderOpType());
                        // The order change is posted wrapped in DelRecordEvent, not as a bare
                        // ResDelOrder.
                        EventBus.getDefault().post(new DelRecordEvent(resDelOrder));
                    }
                }catch (Exception e){
                    String delfMsg = "订单状态改变解析异异常：" + Opertion + e.toString();
                }

                break;
                case 105:
                try {
                    String Msg = "订单成交通知：" + Opertion+"";
                    SensorReading ts =  SensorReading.parseBytes(orgMessage.getBodyBytes());
                    if(ts!=null){
                        ResComOrder resComOrder = new ResComOrder();
                        resComOrder.setCommodityNo(ts.getCommodityNo());
                        resComOrder.setCommodityType(ts.getCommodityType());
                        resComOrder.setContractName(ts.getContractName());
                        resComOrder.setContractNo(ts.getContractNo());
                        resComOrder.setFeeCurrency(ts.getFeeCurrency());
                        resComOrder.setFeeValue(ts.getFeeValue());
                        resComOrder.setMatchNo(ts.getMatchNo());
                        resComOrder.setMatchPrice(ts.getMatchPrice());
                        resComOrder.setMatchQty(ts.getMatchQty());
                        resComOrder.setMatchSide(ts.getMatchSide());
                        resComOrder.setMatchTime(ts.getMatchTime());
                        resComOrder.setOrderId(ts.getOrderId());
                        resComOrder.setPositionEffect(ts.getPositionEffect());
                        resComOrder.setCommodityTickSize(ts.getCommodityTickSize());
                        // The fill is posted as the ResComOrder bean itself.
                        EventBus.getDefault().post(resComOrder);
                    }

                }catch (Exception e){
                    String jsonError = "订单成交通知解析异常：" + Opertion + e.toString();
                }

                break;
                case 106:
                    try {
                        String Msg = "新增持仓信息：" + Opertion+"";
                        HoldPositionMessage hs =  HoldPositionMessage.parseFrom(orgMessage.getBodyBytes());
                        if(hs!=null){
                            ResHoldOrder resHoldOrder = new ResHoldOrder();
                            resHoldOrder.setCommodityNo(hs.getCommodityNo());
                            resHoldOrder.setCommodityType(hs.getCommodityType());
                            resHoldOrder.setContractName(hs.getContractName());
                            resHoldOrder.setContractNo(hs.getContractNo());
                            // The contract code is the commodity number followed by the contract
                            // number; for example, "AB" and "01" give "AB01".
                            resHoldOrder.setContractCode(hs.getCommodityNo()+hs.getContractNo());
                            resHoldOrder.setExchangeNo(hs.getExchangeNo());
                            resHoldOrder.setMatchSide(hs.getMatchSide());
                            resHoldOrder.setPositionPrice(hs.getPositionPrice());
                            resHoldOrder.setPositionProfit(hs.getPositionProfit());
                            resHoldOrder.setPositionQty(hs.getPositionQty());
                            resHoldOrder.setTradeCurrency(hs.getTradeCurrency());
                            resHoldOrder.setPositionNo(hs.getPositionNo());
                            resHoldOrder.setCreateTime(hs.getCreateTime());
                            // The trade time is filled from the create time as well.
                            resHoldOrder.setTradeTime(hs.getCreateTime());
                            resHoldOrder.setContractSize(hs.getContractSize());
                            resHoldOrder.setMarginValue(hs.getMarginValue());
                            resHoldOrder.setCommodityTickSize(hs.getCommodityTickSize());

                            EventBus.getDefault().post(resHoldOrder);
                        }
                    }catch (Exception e){
                        String jOrderError = "持仓改变解析异常：" + Opertion + e.toString();
                    }

                    break;
                case 107:
                    try {
                        String Msg = "持仓盈亏：" + Opertion+"";
                        LocationFix ps =  LocationFix.parseFrom(orgMessage.getBodyBytes());
                        if(ps!=null){
                            ResFloatProfit resFloatProfit = new ResFloatProfit();
                            resFloatProfit.setCalculatePrice(ps.getCalculatePrice());
                            resFloatProfit.setPositionNo(ps.getPositionNo());
                            resFloatProfit.setPositionProfit(ps.getPositionProfit());
                            resFloatProfit.setUpdateTime(ps.getUpdateTime());
                            // Profit updates carry only the position number, price, profit and
                            // time, so receivers match them to positions by positionNo.
                            EventBus.getDefault().post(resFloatProfit);
                        }
                    }catch (Exception e){
                        String psError = "持仓盈亏解析异常：" + Opertion + e.toString();
                    }
                    break;
                case 108:
                    try {
                        String Msg = "汇率变化：" + Opertion+"";
                        TimedLabel rs =  TimedLabel.parseFrom(orgMessage.getBodyBytes());
                        if(rs!=null){
                            ResRate resRate = new ResRate();
                            // The six values are mapped in order to CNH, USD, HKD, EUR, JPY and
                            // GBP. The rates are stored on MyApplication instead of being posted,
                            // so readers fetch the latest ones from there.
                            resRate.setCNH(rs.getInfo().getFirstValue());
                            resRate.setUSD(rs.getInfo().getSecondValue());
                            resRate.setHKD(rs.getInfo().getThirdValue());
                            resRate.setEUR(rs.getInfo().getFourthValue());
                            resRate.setJPY(rs.getInfo().getFifthValue());
                            resRate.setGBP(rs.getInfo().getSixthValue());
                            app.setResRates(resRate);
                        }
                    }catch (Exception e){
                        String jsonError = "汇率变化解析异常：" + Opertion + e.toString();
                    }
                    break;
            // Replies to subscription requests only look at result. Nothing is posted or retried,
            // whatever it holds.
            case 9: {
                String Msg = "订阅系统部分私有数据响应option：" + Opertion+" code:"+result;
                if(result != 0){
                    String subMsg = "订阅系统部分私有数据响应：" + response;
                }
                break;
            }
            case 11: {
                String Msg = "订阅持仓浮盈响应option：" + Opertion+" code:"+result;
                if(result != 0){
                    String subMsg = "订阅持仓浮盈响应：" + response;
                }
                break;
            }
            case 13: {
                String Msg = "取消订阅持仓浮盈响应option：" + Opertion+" code:"+result;
                if(result != 0){
                    String subMsg = "取消订阅持仓浮盈响应：" + response;
                }
                break;
            }
            case 17: {
                String Msg = "订阅资金信息响应option：" + Opertion+" code:"+result;
                if(result != 0){
                    String subMsg = "订阅资金信息响应：" + response;
                }
                break;
            }
            case 19: {
                String Msg = "取消订阅资金信息响应option：" + Opertion+" code:"+result;
                if(result != 0){
                    String subMsg = "取消订阅资金信息响应：" + response;
                }
                break;
            }
        }
    }

    private void showToast(String msg){
        // Uses the application context, since the service has no activity of its own.
        es.dmoral.toasty.Toasty.warning(getApplicationContext(),msg, Toast.LENGTH_SHORT,true).show();
    }

    /**
     * Full pull: every local option row is deleted first, whatever its UserId, and then the server
     * list is fetched and each contract is inserted for userId. If the fetch fails or returns
     * nothing, the table is left empty. OptionSyncCallback and OptionSyncUploadCallback fall back
     * to this method.
     */
    final void syncOptions(final int userId){
        //当上传同步失败，或者无需上传时执行
        //先删除本地的自选合约
        List<Option> list = app.getDaoSession().getOptionDao().queryBuilder().build().list();
        if(list!=null)
            app.getDaoSession().getOptionDao().deleteInTx(list);
        app.getHttpHelper().getOptionContracts(new SimpleCallback<List<Contract>>() {
            @Override
            public void onSucceed(List<Contract> response) {
                if(response == null || response.size() == 0){//服务器为空，不处理
                }else{
                    for(Contract item :response){
                        try {
                            // Each contract is inserted on its own, and a failure is caught so the
                            // remaining contracts still go in.
                            long result = KLineUtil.insertOrDeleteOption(item,app,true,userId);
                            String ds = "线上同步到本地， 加入自选结果："+ result;
                        }catch (Exception e){
                            String insertError = "线上同步到本地，插入数据库失败"+ e.toString()+item.getName();
                        }

                    }
                }

            }
            @Override
            public void onFailed(int code, String message) {
                //不处理
            }
        });
    }

    /**
     * Drops the rows matched by UserId.notEq(0), then fetches the server list. OptionSyncCallback then
     * decides whether to upload local additions or just pull.
     */
    private void startOptionSync(){
        //获取当前的用户ID
        int userId = app.getLoginData().getId();
        org.greenrobot.greendao.query.QueryBuilder<Option> optnionBuiler = app.getDaoSession().getOptionDao().queryBuilder();
        // Rows with UserId 0 survive this delete; OptionSyncCallback compares them with the server
        // list.
        optnionBuiler.where(OptionDao.Properties.UserId.notEq(0));
        List<Option> list = optnionBuiler.build().list();
        if(list!=null)
            app.getDaoSession().getOptionDao().deleteInTx(list);

        //拉取线上自选合约，对比后上传本地新增的合约
        app.getHttpHelper().getOptionContracts(new OptionSyncCallback(this,userId));
    }

    private void authenticate(){

        // Logged-in users authenticate at once with their stored token.
        if(app.getLoginData().isLogin()){

            try {
                sendLogin(app.getLoginData().getToken());
            } catch (IOException e) {
                // A failed send is only printed. There is no retry until the next connect.
                e.printStackTrace();
            }
        }else {
            // A visitor token comes from an asynchronous HTTP call made with argument 1. If that
            // call fails, no login is sent and the socket stays open without authentication.
            app.getHttpHelper().getVisitorToken(1,new SimpleCallback<Vistor>() {
                @Override
                public void onSucceed(Vistor response) {
                    String token = response.getToken();
                    try {
                        sendLogin(token);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFailed(int code, String message) {
                    String errorMsg = "获取Token失败"+message;
                }
            });
        }
    }
}
