package com.pellatec.future.bean.event;

/**
 * 关闭交易TCP连接
 */

public class StopTradeTCPEvent {
}
