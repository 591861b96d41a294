/*
 * Holds one system message: a creation-time string, detail text, level, type, trade state and an
 * item type. clone gives a shallow field-by-field copy through Object.clone. The copy shares the
 * same String instances, and its int fields are copied by value.
 */
package com.pellatec.future.bean;

public class SysMsg implements Cloneable {

	/**
	 * The class implements Cloneable and so do its subclasses, so super.clone does not throw here.
	 * The catch branch, which would print the trace and return null, is therefore not reached.
	 */
	@Override
	public Object clone() {
		SysMsg o = null;
		try {
			o = (SysMsg) super.clone();
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return o;
	}
	private String CreateAt;

	private String Detail;

	private int itemType;

	private int Level;

	private int Type;

	private int TradeState;

	public String getCreateAt() {
		return CreateAt;
	}

	public String getDetail() {
		return Detail;
	}

	public int getItemType() {
		return itemType;
	}

	public int getLevel() {
		return Level;
	}

	public int getTradeState() {
		return TradeState;
	}

	public int getType() {
		return Type;
	}

	public void setCreateAt(String createAt) {
		CreateAt = createAt;
	}

	public void setDetail(String detail) {
		Detail = detail;
	}

	public void setItemType(int itemType) {
		this.itemType = itemType;
	}

	public void setLevel(int level) {
		Level = level;
	}

	public void setTradeState(int tradeState) {
		TradeState = tradeState;
	}

	public void setType(int type) {
		Type = type;
	}
}
