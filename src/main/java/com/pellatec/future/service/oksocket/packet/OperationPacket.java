/*
 * Frames an arbitrary byte payload with a caller-chosen command code for sending over the socket.
 * The constructor stores the payload, command and timestamp as given. parse computes a checksum of
 * the payload, writes the same 32-byte little-endian header layout as the other packets with the
 * operation in the Cmd slot, and appends the payload itself.
 */
package com.pellatec.future.service.oksocket.packet;

import app.kline.CryptoUtils;
import com.xuhao.didi.core.iocore.interfaces.ISendable;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 业务处理包.
 */
public class OperationPacket implements ISendable {

    //数据内容
    protected byte[] content;
    /**
     * Read on each parse into the Cmd header field, so a setOperation call made before parse
     * changes the frame.
     */
    protected int operation = 0;

    protected long timestamp = 0L;
    /**
     * Recomputed from the current content in every parse, replacing any value given to setAdler32.
     */
    protected int adler32 = 0;

    public OperationPacket(byte[] content,int operation,long timestamp){
        //把接收到的数据内容和时间戳，记录下来
        this.content =content;
        this.operation = operation;
        this.timestamp=timestamp;
    }

    public int getAdler32() {
        return adler32;
    }

    public byte[] getContent() {
        return content;
    }

    public int getOperation() {
        return operation;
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
        // The array is not copied, so changes the caller makes to it before parse show up in the
        // frame and its checksum.
        byte[] body = content;
        //计算数据校验
        adler32= (int)CryptoUtils.adler32(body);

        // 使用小端序，来保证字节排列
        ByteBuffer byteBuffer = ByteBuffer.allocate(32 + body.length);
        byteBuffer.order(ByteOrder.LITTLE_ENDIAN);
        byteBuffer.putInt(0x20202020);     //Magic
        byteBuffer.putInt(0x1210);     //Version
        byteBuffer.putInt(1);     //MpubKey
        byteBuffer.putInt(1);         //Ext
        byteBuffer.putInt(operation);        //Cmd
        byteBuffer.putInt(1);         //ConnKey
        // Only the low 16 bits of the length fit, so a 70000-byte payload would be recorded as
        // 4464.
        byteBuffer.putShort((short)(body.length));       //Bodylen
        // Only the low 16 bits of the timestamp are kept; for example 65537 becomes 1.
        byteBuffer.putShort((short)timestamp);       //CheckCode
        byteBuffer.putInt(adler32);       //Checksum
        byteBuffer.put(body);
        return byteBuffer.array();
    }

    public void setAdler32(int adler32) {
        this.adler32 = adler32;
    }

    public void setContent(byte[] content) {
        this.content = content;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
