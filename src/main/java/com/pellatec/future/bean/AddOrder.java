/*
 * Describes one order to be placed. It names the contract by exchange, commodity and contract
 * number and carries the type and time-in-force codes, side, prices, quantity and open/close
 * effect. It also holds optional take-profit and stop-loss distances. The numeric codes listed
 * beside the fields are not enforced, so any int can be stored through the setters. toString
 * prints the contract and order fields but leaves out ProfitPriceTicks, LossPriceTicks, code and
 * name.
 */
package com.pellatec.future.bean;

public class AddOrder {

  private String ExchangeNo;     // 交易所代码
  private String CommodityNo;    // 商品代码
  private String ContractNo;     // 合约代码

  //     0 - 期货
  //     1 - 期权
  //     2 - 股票/基金
  //  选项型：0 - 期货 1 - 期权
  //  证券型：2 - 股票/基金
  private int CommodityType;

  //  0 – 限价
  //  1 – 市价
  //  2 – 反向市价
  //  3 – 止损/执行
  //  4 – 止损限价/执行限价
  //  5-市价止损单
  //  6-触发限价
  //  7-触发市价
  //  8-冰山单
  //  9-幽灵单
  private int OrderType;

  //  0 - 当日下单当日有效
  //  1 - 成交为止
  //  2 - 即时全部成交否则自动撤单
  //  3 - 即时全部成交并撤销剩余订单
  //  4 - 指定日期前有效
  //  5 - 当日有效，期货、期权及其组合单，有效期至交易时间结束
  private int TimeInForce;

  //  如果TIF为0， 可设置有效期至交易时间结束，分为如下几种：
  //  GFD –当日有效：当日交易时间结束有效
  //  GFS – 本节有效：当节交易时间结束有效
  //  GFN – 当晚有效：当晚21点有效
  private String ExpireTime;

  //  1 - 买
  //  2 - 卖
  private int OrderSide;//买卖方向

  private double OrderPrice;//委托价

  /**
   * This is a field separate from OrderPrice, so one order can carry both a trigger price and a
   * limit price. If it is never set it stays 0.0, and toString still prints that value.
   */
  private double StopPrice;//触发价 for 市价止损单

  /**
   * An int lot count with no lower bound enforced here. It reads 0 until set.
   */
  private int OrderQty;//下单数量

  //  1 - 平今
  //  2 - 平昨
  //  3 - 开仓
  //  4 - 备兑平仓
  //  5 - 备兑开仓
  private int PositionEffect;//开平

  //  止盈价位 – 价位点数 洗护价位
  private double ProfitPriceTicks;//止盈

  //  止损价位 – 价位点数 洗护价位
  private double LossPriceTicks;//止损

  /**
   * The lower-case code and name sit beside the capitalised order fields. They are written only
   * through setCode, whose parameter is named cip, and through setName.
   */
  private String code;//cip

  public String getCode() {
    return code;
  }

  public String getCommodityNo() {
    return CommodityNo;
  }

  public int getCommodityType() {
    return CommodityType;
  }

  public String getContractNo() {
    return ContractNo;
  }

  public String getExchangeNo() {
    return ExchangeNo;
  }

  public String getExpireTime() {
    return ExpireTime;
  }

  public double getLossPriceTicks() {
    return LossPriceTicks;
  }

  private String name;

  public String getName() {
    return name;
  }

  public double getOrderPrice() {
    return OrderPrice;
  }

  public int getOrderQty() {
    return OrderQty;
  }

  public int getOrderSide() {
    return OrderSide;
  }

  public int getOrderType() {
    return OrderType;
  }

  public int getPositionEffect() {
    return PositionEffect;
  }

  public double getProfitPriceTicks() {
    return ProfitPriceTicks;
  }

  public double getStopPrice() {
    return StopPrice;
  }

  public int getTimeInForce() {
    return TimeInForce;
  }

  public void setCode(String cip) {
    this.code = cip;
  }

  public void setCommodityNo(String CommodityNo) {
    this.CommodityNo = CommodityNo;
  }

  public void setCommodityType(int CommodityType) {
    this.CommodityType = CommodityType;
  }

  public void setContractNo(String ContractNo) {
    this.ContractNo = ContractNo;
  }

  public void setExchangeNo(String ExchangeNo) {
    this.ExchangeNo = ExchangeNo;
  }

  /**
   * The parameter is the lower-case expireTime, so the bare name ExpireTime can only mean the
   * field. setPositionEffect and setTimeInForce rely on the same thing.
   */
  public void setExpireTime(String expireTime) {
    ExpireTime = expireTime;
  }

  public void setLossPriceTicks(double LossPriceTicks) {
    this.LossPriceTicks = LossPriceTicks;
  }

  public void setName(String name) {
    this.name = name;
  }

  public void setOrderPrice(double OrderPrice) {
    this.OrderPrice = OrderPrice;
  }

  public void setOrderQty(int OrderQty) {
    this.OrderQty = OrderQty;
  }

  public void setOrderSide(int OrderSide) {
    this.OrderSide = OrderSide;
  }

  public void setOrderType(int OrderType) {
    this.OrderType = OrderType;
  }

  public void setPositionEffect(int positionEffect) {
    PositionEffect = positionEffect;
  }

  public void setProfitPriceTicks(double ProfitPriceTicks) {
    this.ProfitPriceTicks = ProfitPriceTicks;
  }

  public void setStopPrice(double StopPrice) {
    this.StopPrice = StopPrice;
  }

  public void setTimeInForce(int timeInForce) {
    TimeInForce = timeInForce;
  }


  @Override
  public String toString() {
    // String concatenation turns a null String field into the text null and prints doubles in
    // Java's default form. An unset order therefore shows ExchangeNo='null' and OrderPrice=0.0.
    return "AddOrder{" +
        "ExchangeNo='" + ExchangeNo + '\'' +
        ", CommodityNo='" + CommodityNo + '\'' +
        ", ContractNo='" + ContractNo + '\'' +
        ", CommodityType=" + CommodityType +
        ", OrderType=" + OrderType +
        ", TimeInForce=" + TimeInForce +
        ", ExpireTime='" + ExpireTime + '\'' +
        ", OrderSide=" + OrderSide +
        ", OrderPrice=" + OrderPrice +
        ", StopPrice=" + StopPrice +
        ", OrderQty=" + OrderQty +
        ", PositionEffect=" + PositionEffect +
        '}';
  }
}
