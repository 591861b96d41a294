/*
 * Carries one order-status update: an order id, a state code, a matched quantity, and an error
 * code with its text. Each field is a plain property with no checks, and the fields hold null or 0
 * until their setters run.
 */
package com.pellatec.future.bean;

public class StateChange {

    private int ErrorCode;

    private String ErrorText;

    /**
     * A whole-number quantity, so it defaults to 0, which cannot be told apart from an explicit
     * zero.
     */
    private int MatchQty;

    private String OrderId;

    private int OrderState;

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorText() {
        return ErrorText;
    }

    public int getMatchQty() {
        return MatchQty;
    }

    public String getOrderId() {
        return OrderId;
    }

    public int getOrderState() {
        return OrderState;
    }

    public void setErrorCode(int errorCode) {
        ErrorCode = errorCode;
    }

    public void setErrorText(String errorText) {
        ErrorText = errorText;
    }

    public void setMatchQty(int matchQty) {
        MatchQty = matchQty;
    }

    public void setOrderId(String orderId) {
        OrderId = orderId;
    }

    public void setOrderState(int orderState) {
        OrderState = orderState;
    }
}
