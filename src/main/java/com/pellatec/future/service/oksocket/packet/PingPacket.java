/*
 * Builds the heartbeat frame: a short text body framed with the same 32-byte little-endian header
 * as the other packets, but with a fixed command code of 10000. It implements the library's
 * pulse-sending interface rather than the plain sendable one.
 */
package com.pellatec.future.service.oksocket.packet;

import app.kline.CryptoUtils;
import com.xuhao.didi.core.iocore.interfaces.IPulseSendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;

/**
 * 心跳包.
 */
public class PingPacket implements  IPulseSendable {

    //数据内容
    protected String content="";

    protected long timestamp=0L;
    /**
     * Replaced by each parse with the checksum of the encoded body.
     */
    protected int adler32=0;

    public PingPacket(){
        // The body is the text ping unless setContent replaces it before parse.
        this.content="ping";
    }

    public int getAdler32() {
        return adler32;
    }

    public String getContent() {
        return content;
    }

    public long getTimestamp() {
        return timestamp;
    }

    /**
     * 解析，把这个对象里面的属性，字符串内容解析成2进制数组，
     * Socket底层通讯传输基于字节，
     * 最后接口回调把2进制的数据返回给外层，从而做到跟具体的通讯方式解耦
     */
    @Override
    public final byte[] parse() {
        // Encoding uses the platform default charset, which is UTF-8 on Android, so ping gives a
        // 4-byte body and a 36-byte frame.
        byte[] body = content.getBytes(Charset.defaultCharset());
        //计算数据校验
        adler32= (int)CryptoUtils.adler32(body);

        // 使用小端序，来保证字节排列
        ByteBuffer byteBuffer = ByteBuffer.allocate(32 + body.length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(0x20202020);     //Magic
        byteBuffer.putInt(0x1210);     //Version
        byteBuffer.putInt(1);     //MpubKey
        byteBuffer.putInt(1);         //Ext
        byteBuffer.putInt(10000);        //Cmd
        byteBuffer.putInt(1);         //ConnKey
        byteBuffer.putShort((short)(body.length));       //Bodylen
        // The constructor never sets the timestamp, so this slot is 0 unless setTimestamp was
        // called.
        byteBuffer.putShort((short)timestamp);       //CheckCode
        byteBuffer.putInt(adler32);       //Checksum
        byteBuffer.put(body);
        return byteBuffer.array();
    }

    public void setAdler32(int adler32) {
        this.adler32 = adler32;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
