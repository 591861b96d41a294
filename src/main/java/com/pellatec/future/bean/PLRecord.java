/*
 * Holds one record with create and close time strings, int codes for close type, match side and
 * state, an int quantity, double loss and stop values, and a selection flag. All of it goes
 * through plain accessors, and nothing links the fields or checks their ranges.
 */
package com.pellatec.future.bean;

public class PLRecord {

    private String CloseTime;
    private int CloseType;
    private String CreateAt;
    private double FloatLoss;
    /**
     * This is a primitive long, so an unset Id reads 0 rather than null.
     */
    private long Id;
    private int MatchSide;
    private int RealQty;
    private int State;
    /**
     * StopLoss and StopWin are doubles that default to 0.0, so an unset stop cannot be told apart
     * from a stop at zero.
     */
    private double StopLoss;
    private double StopWin;
    /**
     * isSelected() and setSelected form a boolean bean property named "selected", which starts
     * false.
     */
    private boolean isSelected;

    public String getCloseTime() {
        return CloseTime;
    }

    public int getCloseType() {
        return CloseType;
    }

    public String getCreateAt() {
        return CreateAt;
    }

    public double getFloatLoss() {
        return FloatLoss;
    }

    public long getId() {
        return Id;
    }

    public int getMatchSide() {
        return MatchSide;
    }

    public int getRealQty() {
        return RealQty;
    }

    public int getState() {
        return State;
    }

    public double getStopLoss() {
        return StopLoss;
    }

    public double getStopWin() {
        return StopWin;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCloseTime(String CloseTime) {
        this.CloseTime = CloseTime;
    }

    public void setCloseType(int CloseType) {
        this.CloseType = CloseType;
    }

    public void setCreateAt(String CreateAt) {
        this.CreateAt = CreateAt;
    }

    public void setFloatLoss(double FloatLoss) {
        this.FloatLoss = FloatLoss;
    }

    public void setId(long Id) {
        this.Id = Id;
    }

    public void setMatchSide(int MatchSide) {
        this.MatchSide = MatchSide;
    }

    public void setRealQty(int RealQty) {
        this.RealQty = RealQty;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setState(int State) {
        this.State = State;
    }

    public void setStopLoss(double StopLoss) {
        this.StopLoss = StopLoss;
    }

    public void setStopWin(double StopWin) {
        this.StopWin = StopWin;
    }
}
