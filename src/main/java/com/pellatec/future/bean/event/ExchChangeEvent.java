package com.pellatec.future.bean.event;

/**
 * 交易所切换
 */

public class ExchChangeEvent {
}
