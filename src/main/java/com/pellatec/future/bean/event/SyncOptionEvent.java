package com.pellatec.future.bean.event;

/**
 * 登录后同步自选
 */
public class SyncOptionEvent {
}
