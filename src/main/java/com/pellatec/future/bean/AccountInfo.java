/*
 * Mutable holder for an account's capital, profit, fee and risk figures, with the user and lock
 * details that go with them. Every field is private and reached through a plain getter and setter.
 * Nothing is derived or checked here: AbleCapital, TotalCapital and the other amounts are stored
 * exactly as a caller sets them. The lock state has two getter names and two setter names, and all
 * four touch the one IsLockedOut field.
 */
package com.pellatec.future.bean;

public class AccountInfo {

  private double AbleCapital;
  /**
   * An int that reads 0 when never set, so inside this class a real ID of 0 cannot be told apart
   * from a missing one.
   */
  private int AccountID;
  private String AccountName;
  private double AccountRisk;
  private double FloatingPL;
  private double InitalCapital;
  /**
   * Single backing field for the lock flag. isIsLockedOut and isLockedOut both return it, and
   * setIsLockedOut and setLockedOut both write it, so a value set through either setter is seen by
   * both getters.
   */
  private boolean IsLockedOut;
  private double LastCapital;
  private String LockUsername;
  private double LockupCapital;
  /**
   * Kept as a raw double with no scale attached, so this class does not say whether 0.5 means half
   * or half a percent.
   */
  private double MarginOverheadRate;
  private String NativeCurrency;
  private double PutAndOutCurrency;
  private double RealizedPL;
  private double SecuritiesOnDeposit;
  private double ServiceCharge;
  private double TotalCapital;
  private String UserName;

  public double getAbleCapital() {
    return AbleCapital;
  }

  public int getAccountID() {
    return AccountID;
  }

  public String getAccountName() {
    return AccountName;
  }

  public double getAccountRisk() {
    return AccountRisk;
  }

  public double getFloatingPL() {
    return FloatingPL;
  }

  public double getInitalCapital() {
    return InitalCapital;
  }

  public double getLastCapital() {
    return LastCapital;
  }

  public String getLockUsername() {
    return LockUsername;
  }

  public double getLockupCapital() {
    return LockupCapital;
  }

  public double getMarginOverheadRate() {
    return MarginOverheadRate;
  }

  public String getNativeCurrency() {
    return NativeCurrency;
  }

  public double getPutAndOutCurrency() {
    return PutAndOutCurrency;
  }

  public double getRealizedPL() {
    return RealizedPL;
  }

  public double getSecuritiesOnDeposit() {
    return SecuritiesOnDeposit;
  }

  public double getServiceCharge() {
    return ServiceCharge;
  }

  public double getTotalCapital() {
    return TotalCapital;
  }

  public String getUserName() {
    return UserName;
  }

  public boolean isIsLockedOut() {
    return IsLockedOut;
  }

  public boolean isLockedOut() {
    return IsLockedOut;
  }

  public void setAbleCapital(double AbleCapital) {
    this.AbleCapital = AbleCapital;
  }

  public void setAccountID(int AccountID) {
    this.AccountID = AccountID;
  }

  public void setAccountName(String AccountName) {
    this.AccountName = AccountName;
  }

  public void setAccountRisk(double AccountRisk) {
    this.AccountRisk = AccountRisk;
  }

  public void setFloatingPL(double FloatingPL) {
    this.FloatingPL = FloatingPL;
  }

  public void setInitalCapital(double InitalCapital) {
    this.InitalCapital = InitalCapital;
  }

  public void setIsLockedOut(boolean IsLockedOut) {
    this.IsLockedOut = IsLockedOut;
  }

  public void setLastCapital(double LastCapital) {
    this.LastCapital = LastCapital;
  }

  public void setLockUsername(String LockUsername) {
    this.LockUsername = LockUsername;
  }

  /**
   * Assigns without this. because the parameter is named LockedOut and does not shadow
   * IsLockedOut. setIsLockedOut, whose parameter has the field's own name, needs the qualifier.
   */
  public void setLockedOut(boolean LockedOut) {
    IsLockedOut = LockedOut;
  }

  public void setLockupCapital(double LockupCapital) {
    this.LockupCapital = LockupCapital;
  }

  public void setMarginOverheadRate(double MarginOverheadRate) {
    this.MarginOverheadRate = MarginOverheadRate;
  }

  public void setNativeCurrency(String NativeCurrency) {
    this.NativeCurrency = NativeCurrency;
  }

  public void setPutAndOutCurrency(double PutAndOutCurrency) {
    this.PutAndOutCurrency = PutAndOutCurrency;
  }

  public void setRealizedPL(double RealizedPL) {
    this.RealizedPL = RealizedPL;
  }

  public void setSecuritiesOnDeposit(double SecuritiesOnDeposit) {
    this.SecuritiesOnDeposit = SecuritiesOnDeposit;
  }

  public void setServiceCharge(double ServiceCharge) {
    this.ServiceCharge = ServiceCharge;
  }

  public void setTotalCapital(double TotalCapital) {
    this.TotalCapital = TotalCapital;
  }

  public void setUserName(String UserName) {
    this.UserName = UserName;
  }


}
