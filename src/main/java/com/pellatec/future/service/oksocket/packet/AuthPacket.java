/*
 * Builds the binary frame that carries an authentication value. The constructor wraps the string
 * in an AuthMessage protobuf, and parse serializes that message behind a fixed 32-byte
 * little-endian header holding a checksum of the body and the low 16 bits of the timestamp.
 */
package com.pellatec.future.service.oksocket.packet;

import app.kline.CryptoUtils;
import app.core.base.proto.AuthMessage;
import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 认证包.
 */
public class AuthPacket implements  ISendable {

    //数据内容
    protected AuthMessage auth;

    protected long timestamp=0L;
    /**
     * Overwritten by every parse call with the checksum of the current body, so a value from
     * setAdler32 only lasts until the next parse.
     */
    protected int adler32=0;

    public AuthPacket(String auth,long timestamp){
        //把接收到的数据内容，记录下来
        this.timestamp=timestamp;
        AuthMessage.Builder afb = AuthMessage.newBuilder();
        afb.setValue(auth);
        this.auth= afb.build();
    }

    public int getAdler32() {
        return adler32;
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
        // The protobuf serialization is the body whose length and checksum fill the header below.
        byte[] body = auth.toByteArray();
        //计算数据校验
        adler32= (int)CryptoUtils.adler32(body);
        String adler32prompt = "认证adler32：" + adler32;
        // 使用小端序，来保证字节排列
        ByteBuffer byteBuffer = ByteBuffer.allocate(32 + body.length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(0x20202020);     //Magic
        byteBuffer.putInt(0x1210);     //Version
        byteBuffer.putInt(1);     //MpubKey
        byteBuffer.putInt(1);         //Ext
        byteBuffer.putInt(2);        //Cmd
        byteBuffer.putInt(1);         //ConnKey
        // Only the low 16 bits of the length are stored; a 70000-byte body would be recorded as
        // 4464.
        byteBuffer.putShort((short)(body.length));       //Bodylen
        // The timestamp is cut to its low 16 bits, so 65537 is written as 1.
        byteBuffer.putShort((short)timestamp);       //CheckCode
        byteBuffer.putInt(adler32);       //Checksum
        byteBuffer.put(body);
        return byteBuffer.array();
    }

    public void setAdler32(int adler32) {
        this.adler32 = adler32;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

}
