/*
 * Models one contract's market snapshot as a mutable bean: identifiers and names, quote prices and
 * volumes, derived statistics, option links and a fixed-depth order book. Both constructors start
 * with a list of 40 zeroed Level2 price and volume pairs, which setLevel2 later fills in place by
 * index. setLevel2 copies only the positive values from the incoming entry. Contract.clone is
 * shallow, so a cloned Contract shares its depth list and child list with its source until a
 * setter replaces either list.
 */
package com.pellatec.future.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 类 名：Contract
 * 功 能：合约
 */

public class Contract implements Serializable, Cloneable {
    /**
     * Set explicitly so the serialized form does not depend on a hash the runtime would otherwise
     * compute from the class layout.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A boxed Long, so it stays null on a Contract built with the no-argument constructor until
     * setId is called, and getId can return null.
     */
    private Long id;//id
    private String name;//合约名称
    private String comName;//品种名称
    private String code;//品种编码
    private String exCode;//国际代码
    private int comType;//合约类别（1：期货；2：期权；3：现货）
    private String subComCode;//对应的交易编码，需要更新代码的时候用到
    private String subConCode;//合约代码
    private String timeStr;//最新成交行情的时间
    private String TrTime;  // TradeTime
    private String changeFlag;//行情跳动时根据这个标志更新对应的颜色
    private String currency;//交易货币（cny:人民币,...）
    private String tradeState;//交易状态（0：不可交易；1：可交易；2：即将交易；）
    private String positionTrend;//期货仓位趋势（向上，向下）
    private long comId;//品种编码
    private long conId;//交易对应编码
    private long optionId;//该产品属于主力，仅期权合约有，存其Id值
    private int optionSort;//在合约期权中的排位
    /**
     * Unlike id, this is a primitive and reads 0 until set.
     */
    private long ContractID;// 合约id
    private long timeStamps;//行情产生的时间（毫秒）
    private double lastPrice;//最新价
    /**
     * change and changePer are stored independently; nothing in this class derives them from
     * lastPrice or prePrice, so callers must set each one.
     */
    private double change;//涨跌值
    private double changePer;//涨跌幅
    private double buyPrice;//买入价格1
    private double salePrice;//卖出价格1
    private double volume;//期货的总持仓量
    private double lastVolume;//末笔成交量（现手）
    private double turnOver;//成交额
    private double highPrice;//最高价
    private double lowPrice;//最低价
    private double prePrice;//昨收(价)
    private double preSettlePrice;//昨结(价)
    private double settlePrice;//今结(价)
    private double openPrice;//开盘(价)
    private double execPrice;//执行价(仅期权有)
    private double prePosition;//昨持仓量
    private double position;//持仓量
    private double hisHigh;//历史最高
    private double hisLow;//历史最低
    private double limitPrice;//涨板(价)
    private double stopPrice;//跌板(价)
    private double averPrice;//均价(股指期货,指期权有)
    private double implieBuy;//主动式买
    private int implieBuyNum;//主动式买量
    private double implieSale;//主动式卖(价)
    private int implieSaleNum;//主动式卖量
    private double virtuality;//虚实度
    private double preVirtuality;//昨日虚实度
    private double in_vouume;//内盘
    private double out_vouume;//外盘
    private double turn_rate;//换手率
    private double five_aver;//5日均量
    private double pe_rate;//市盈率
    private double all_marketValue;//总市值
    private double cir_marketValue;//流通市值
    private double rise_speed;//涨速
    private double amplitude;//振幅
    private double delegateBuy;//委比
    private double delegateSale;//委差
    private double FutureTickSize;   // 最小变动单位
    private double ContractSize;
    private double Initial; // 定金
    private int TrCount; // 笔数
    private int OrderNum; // 买入卖出总和
    private boolean isMain; // 主力
    private boolean isOption; // 是否是期权
    /**
     * Never created by this class: getChildList returns null until setChildList is called, and
     * setChildList stores the list it is given rather than a copy.
     */
    private List<Contract> childList; // 行情的所有合约，即全部期权
    /**
     * The constructor fills this list with 40 entries, and setLevel2 writes into those entries by
     * position, so the list's size bounds the indexes setLevel2 accepts.
     */
    private List<Level2> level2List;   // 深度
    /**
     * expand and itemType have no constructor parameter; only their setters change them.
     */
    private boolean expand;
    private int itemType;

    public Contract() {
        // No field initializer sets level2List, so it is always null when this runs and the branch
        // always executes. Each new Contract therefore gets its own 40 Level2 objects with price
        // and volume both 0.
        if (level2List == null || level2List.size() == 0) {
            level2List = new ArrayList<>();
            // 深度行情，预置40档
            for (int i = 0; i < 40; i++) {
                level2List.add(new Level2());
            }
        }
    }

    /**
     * This constructor starts with the same 40 empty depth levels as the no-argument one and leaves
     * childList, isMain, isOption, expand and itemType at their defaults.
     */
    public Contract(Long id, String name, String comName, String code, String exCode, int comType, String subComCode, String subConCode, String timeStr, String tradeTime, String changeFlag, String currency, String tradeState, String positionTrend, long comId, long conId, long optionId, int optionSort, long contractID, long timeStamps, double lastPrice, double change, double changePer, double buyPrice, double salePrice, double volume, double lastVolume, double turnOver, double highPrice, double lowPrice, double prePrice, double preSettlePrice, double settlePrice, double openPrice, double execPrice, double prePosition, double position, double hisHigh, double hisLow, double limitPrice, double stopPrice, double averPrice, double implieBuy, int implieBuyNum, double implieSale, int implieSaleNum, double virtuality, double preVirtuality, double in_vouume, double out_vouume, double turn_rate, double five_aver, double pe_rate, double all_marketValue, double cir_marketValue, double rise_speed, double amplitude, double delegateBuy, double delegateSale, double futureTickSize, double contractSize, double initial, int trCount, int orderNum) {
        // this() has to come first, both by the language's rule and because it builds the 40-entry
        // depth list that none of the assignments below touch. The tradeTime argument ends up in
        // the TrTime field.
        this();
        this.id = id;
        this.name = name;
        this.comName = comName;
        this.code = code;
        this.exCode = exCode;
        this.comType = comType;
        this.subComCode = subComCode;
        this.subConCode = subConCode;
        this.timeStr = timeStr;
        this.TrTime = tradeTime;
        this.changeFlag = changeFlag;
        this.currency = currency;
        this.tradeState = tradeState;
        this.positionTrend = positionTrend;
        this.comId = comId;
        this.conId = conId;
        this.optionId = optionId;
        this.optionSort = optionSort;
        this.ContractID = contractID;
        this.timeStamps = timeStamps;
        this.lastPrice = lastPrice;
        this.change = change;
        this.changePer = changePer;
        this.buyPrice = buyPrice;
        this.salePrice = salePrice;
        this.volume = volume;
        this.lastVolume = lastVolume;
        this.turnOver = turnOver;
        this.highPrice = highPrice;
        this.lowPrice = lowPrice;
        this.prePrice = prePrice;
        this.preSettlePrice = preSettlePrice;
        this.settlePrice = settlePrice;
        this.openPrice = openPrice;
        this.execPrice = execPrice;
        this.prePosition = prePosition;
        this.position = position;
        this.hisHigh = hisHigh;
        this.hisLow = hisLow;
        this.limitPrice = limitPrice;
        this.stopPrice = stopPrice;
        this.averPrice = averPrice;
        this.implieBuy = implieBuy;
        this.implieBuyNum = implieBuyNum;
        this.implieSale = implieSale;
        this.implieSaleNum = implieSaleNum;
        this.virtuality = virtuality;
        this.preVirtuality = preVirtuality;
        this.in_vouume = in_vouume;
        this.out_vouume = out_vouume;
        this.turn_rate = turn_rate;
        this.five_aver = five_aver;
        this.pe_rate = pe_rate;
        this.all_marketValue = all_marketValue;
        this.cir_marketValue = cir_marketValue;
        this.rise_speed = rise_speed;
        this.amplitude = amplitude;
        this.delegateBuy = delegateBuy;
        this.delegateSale = delegateSale;
        this.FutureTickSize = futureTickSize;
        this.ContractSize = contractSize;
        this.Initial = initial;
        this.TrCount = trCount;
        this.OrderNum = orderNum;
    }

    @Override
    public Object clone() {
        Contract contract = null;
        try {
            // Object.clone copies fields shallowly, so the copy holds the same level2List and
            // childList objects. A setLevel2 call on the copy therefore changes the depth seen
            // through the original as well. The catch branch is not reached because the class
            // implements Cloneable.
            contract = (Contract) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return contract;
    }

    public double getAll_marketValue() {
        return all_marketValue;
    }

    public double getAmplitude() {
        return amplitude;
    }

    public double getAverPrice() {
        return averPrice;
    }

    public double getBuyPrice() {
        return buyPrice;
    }

    public double getChange() {
        return change;
    }

    public String getChangeFlag() {
        return changeFlag;
    }

    public double getChangePer() {
        return changePer;
    }

    /**
     * Returns the stored list itself, or null if setChildList has not been called.
     */
    public List<Contract> getChildList() {
        return childList;
    }

    public double getCir_marketValue() {
        return cir_marketValue;
    }

    public String getCode() {
        return code;
    }

    public long getComId() {
        return comId;
    }

    public String getComName() {
        return comName;
    }

    public int getComType() {
        return comType;
    }

    public long getConId() {
        return conId;
    }

    public long getContractID() {
        return ContractID;
    }

    public double getContractSize() {
        return ContractSize;
    }

    public String getCurrency() {
        return currency;
    }

    public double getDelegateBuy() {
        return delegateBuy;
    }

    public double getDelegateSale() {
        return delegateSale;
    }

    public String getExCode() {
        return exCode;
    }

    public double getExecPrice() {
        return execPrice;
    }

    public double getFive_aver() {
        return five_aver;
    }

    public double getFutureTickSize() {
        return FutureTickSize;
    }

    public double getHighPrice() {
        return highPrice;
    }

    public double getHisHigh() {
        return hisHigh;
    }

    public double getHisLow() {
        return hisLow;
    }

    public Long getId() {
        return id;
    }

    public double getImplieBuy() {
        return implieBuy;
    }

    public int getImplieBuyNum() {
        return implieBuyNum;
    }

    public double getImplieSale() {
        return implieSale;
    }

    public int getImplieSaleNum() {
        return implieSaleNum;
    }

    public double getIn_vouume() {
        return in_vouume;
    }

    public double getInitial() {
        return Initial;
    }

    public int getItemType() {
        return itemType;
    }

    public double getLastPrice() {
        return lastPrice;
    }

    public double getLastVolume() {
        return lastVolume;
    }

    public List<Level2> getLevel2List() {
        // level2List is null here only after setLevel2List(null). In that case an empty list is
        // stored and returned, and setLevel2 then fails for every index until entries are added.
        // The live list is returned, so changes a caller makes to it show up in this Contract.
        if (level2List == null) {
            level2List = new ArrayList<>();
        }
        return level2List;
    }

    public double getLimitPrice() {
        return limitPrice;
    }

    public double getLowPrice() {
        return lowPrice;
    }

    public String getName() {
        return name;
    }

    public double getOpenPrice() {
        return openPrice;
    }

    public long getOptionId() {
        return optionId;
    }

    public int getOptionSort() {
        return optionSort;
    }

    public int getOrderNum() {
        return OrderNum;
    }

    public double getOut_vouume() {
        return out_vouume;
    }

    public double getPe_rate() {
        return pe_rate;
    }

    public double getPosition() {
        return position;
    }

    public String getPositionTrend() {
        return positionTrend;
    }

    public double getPrePosition() {
        return prePosition;
    }

    public double getPrePrice() {
        return prePrice;
    }

    public double getPreSettlePrice() {
        return preSettlePrice;
    }

    public double getPreVirtuality() {
        return preVirtuality;
    }

    public double getRise_speed() {
        return rise_speed;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getSettlePrice() {
        return settlePrice;
    }

    public double getStopPrice() {
        return stopPrice;
    }

    public String getSubComCode() {
        return subComCode;
    }

    public String getSubConCode() {
        return subConCode;
    }

    public long getTimeStamps() {
        return timeStamps;
    }

    public String getTimeStr() {
        return timeStr;
    }

    public int getTrCount() {
        return TrCount;
    }

    public String getTrTime() {
        return TrTime;
    }

    public String getTradeState() {
        return tradeState;
    }

    public double getTurnOver() {
        return turnOver;
    }

    public double getTurn_rate() {
        return turn_rate;
    }

    public double getVirtuality() {
        return virtuality;
    }

    public double getVolume() {
        return volume;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isMain() {
        return isMain;
    }

    public boolean isOption() {
        return isOption;
    }

    /**
     * 设置总市值
     *
     * @param all_marketValue
     */
    public void setAll_marketValue(double all_marketValue) {
        this.all_marketValue = all_marketValue;
    }

    public void setAmplitude(double amplitude) {
        this.amplitude = amplitude;
    }

    public void setAverPrice(double averPrice) {
        this.averPrice = averPrice;
    }

    public void setBuyPrice(double buyPrice) {
        this.buyPrice = buyPrice;
    }

    public void setChange(double change) {
        this.change = change;
    }

    public void setChangeFlag(String changeFlag) {
        this.changeFlag = changeFlag;
    }

    public void setChangePer(double changePer) {
        this.changePer = changePer;
    }

    public void setChildList(List<Contract> childList) {
        this.childList = childList;
    }

    public void setCir_marketValue(double cir_marketValue) {
        this.cir_marketValue = cir_marketValue;
    }

    /**
     * 设置品种编码
     *
     * @param code
     */
    public void setCode(String code) {
        this.code = code;
    }

    /**
     * 设置品种编码
     *
     * @param comId
     */
    public void setComId(long comId) {
        this.comId = comId;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public void setComType(int comType) {
        this.comType = comType;
    }

    /**
     * 设置交易对应编码
     *
     * @param conId
     */
    public void setConId(long conId) {
        this.conId = conId;
    }

    public void setContractID(long contractID) {
        ContractID = contractID;
    }

    public void setContractSize(double contractSize) {
        ContractSize = contractSize;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDelegateBuy(double delegateBuy) {
        this.delegateBuy = delegateBuy;
    }

    public void setDelegateSale(double delegateSale) {
        this.delegateSale = delegateSale;
    }

    public void setExCode(String exCode) {
        this.exCode = exCode;
    }

    public void setExecPrice(double execPrice) {
        this.execPrice = execPrice;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setFive_aver(double five_aver) {
        this.five_aver = five_aver;
    }

    public void setFutureTickSize(double futureTickSize) {
        FutureTickSize = futureTickSize;
    }

    public void setHighPrice(double highPrice) {
        this.highPrice = highPrice;
    }

    public void setHisHigh(double hisHigh) {
        this.hisHigh = hisHigh;
    }

    public void setHisLow(double hisLow) {
        this.hisLow = hisLow;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setImplieBuy(double implieBuy) {
        this.implieBuy = implieBuy;
    }

    public void setImplieBuyNum(int implieBuyNum) {
        this.implieBuyNum = implieBuyNum;
    }

    public void setImplieSale(double implieSale) {
        this.implieSale = implieSale;
    }

    public void setImplieSaleNum(int implieSaleNum) {
        this.implieSaleNum = implieSaleNum;
    }

    public void setIn_vouume(double in_vouume) {
        this.in_vouume = in_vouume;
    }

    public void setInitial(double Initial) {
        this.Initial = Initial;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setLastPrice(double lastPrice) {
        this.lastPrice = lastPrice;
    }

    public void setLastVolume(double lastVolume) {
        this.lastVolume = lastVolume;
    }

    /**
     * 深度行情
     *
     * @param level
     * @param index
     */
    public void setLevel2(Level2 level, int index) {
        // Zero and negative values are skipped, so an incoming level can update one side only.
        // Example: if entry 3 holds price 101.5 and volume 8, an incoming level with price 0 and
        // volume 12 leaves price 101.5 and sets volume 12. As a result this method can never reset
        // a level back to 0. The index must lie inside the list, 0 to 39 after construction, or
        // ArrayList.get throws IndexOutOfBoundsException. A null level throws
        // NullPointerException. The incoming object is not kept; only its numbers are copied into
        // the existing entry.
        if (level.getPrice() > 0) {
            level2List.get(index).setPrice(level.getPrice());
        }
        if (level.getVolume() > 0) {
            level2List.get(index).setVolume(level.getVolume());
        }
    }

    public void setLevel2List(List<Level2> level2List) {
        // Stores the given list as is, so its size replaces the 40-entry default and sets the
        // range of indexes setLevel2 accepts. Passing null makes the next getLevel2List call
        // install an empty list, and setLevel2 throws NullPointerException until then.
        this.level2List = level2List;
    }

    /**
     * 涨板（价）
     *
     * @param limitPrice
     */
    public void setLimitPrice(double limitPrice) {
        this.limitPrice = limitPrice;
    }

    public void setLowPrice(double lowPrice) {
        this.lowPrice = lowPrice;
    }

    public void setMain(boolean main) {
        isMain = main;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * 开盘（价）
     *
     * @param openPrice
     */
    public void setOpenPrice(double openPrice) {
        this.openPrice = openPrice;
    }

    /**
     * 是否是期权
     *
     * @param option
     */
    public void setOption(boolean option) {
        isOption = option;
    }

    public void setOptionId(long optionId) {
        this.optionId = optionId;
    }

    public void setOptionSort(int optionSort) {
        this.optionSort = optionSort;
    }

    public void setOrderNum(int orderNum) {
        OrderNum = orderNum;
    }

    /**
     * 外盘
     *
     * @param out_vouume
     */
    public void setOut_vouume(double out_vouume) {
        this.out_vouume = out_vouume;
    }

    public void setPe_rate(double pe_rate) {
        this.pe_rate = pe_rate;
    }

    public void setPosition(double position) {
        this.position = position;
    }

    public void setPositionTrend(String positionTrend) {
        this.positionTrend = positionTrend;
    }

    public void setPrePosition(double prePosition) {
        this.prePosition = prePosition;
    }

    public void setPrePrice(double prePrice) {
        this.prePrice = prePrice;
    }

    /**
     * 昨结（价）
     *
     * @param preSettlePrice
     */
    public void setPreSettlePrice(double preSettlePrice) {
        this.preSettlePrice = preSettlePrice;
    }

    public void setPreVirtuality(double preVirtuality) {
        this.preVirtuality = preVirtuality;
    }

    public void setRise_speed(double rise_speed) {
        this.rise_speed = rise_speed;
    }

    public void setSalePrice(double salePrice) {
        this.salePrice = salePrice;
    }

    /**
     * 今结（价）
     *
     * @param settlePrice
     */
    public void setSettlePrice(double settlePrice) {
        this.settlePrice = settlePrice;
    }

    /**
     * 跌板（价）
     *
     * @param stopPrice
     */
    public void setStopPrice(double stopPrice) {
        this.stopPrice = stopPrice;
    }

    /**
     * 设置对应的交易编码，需要更新代码的时候用到
     *
     * @param subComCode
     */
    public void setSubComCode(String subComCode) {
        this.subComCode = subComCode;
    }

    /**
     * 设置合约代码
     *
     * @param subConCode
     */
    public void setSubConCode(String subConCode) {
        this.subConCode = subConCode;
    }

    public void setTimeStamps(long timeStamps) {
        this.timeStamps = timeStamps;
    }

    public void setTimeStr(String timeStr) {
        this.timeStr = timeStr;
    }

    public void setTrCount(int trCount) {
        TrCount = trCount;
    }

    public void setTrTime(String trTime) {
        this.TrTime = trTime;
    }

    public void setTradeState(String tradeState) {
        this.tradeState = tradeState;
    }

    public void setTurnOver(double turnOver) {
        this.turnOver = turnOver;
    }

    public void setTurn_rate(double turn_rate) {
        this.turn_rate = turn_rate;
    }

    public void setVirtuality(double virtuality) {
        this.virtuality = virtuality;
    }

    public void setVolume(double volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        // childList and level2List are printed through their own toString. The output therefore
        // grows with every child contract, and each child prints its own 40-entry depth list.
        // Level2 does not override toString, so each depth entry prints in Object's
        // class-name-and-hash form rather than as its price and volume. comName, ContractSize,
        // TrCount, OrderNum and isMain do not appear in the output.
        return "Contract{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                ", exCode='" + exCode + '\'' +
                ", comType=" + comType +
                ", subComCode='" + subComCode + '\'' +
                ", subConCode='" + subConCode + '\'' +
                ", timeStr='" + timeStr + '\'' +
                ", TrTime='" + TrTime + '\'' +
                ", changeFlag='" + changeFlag + '\'' +
                ", currency='" + currency + '\'' +
                ", tradeState='" + tradeState + '\'' +
                ", positionTrend='" + positionTrend + '\'' +
                ", comId=" + comId +
                ", conId=" + conId +
                ", optionId=" + optionId +
                ", optionSort=" + optionSort +
                ", ContractID=" + ContractID +
                ", timeStamps=" + timeStamps +
                ", lastPrice=" + lastPrice +
                ", change=" + change +
                ", changePer=" + changePer +
                ", buyPrice=" + buyPrice +
                ", salePrice=" + salePrice +
                ", volume=" + volume +
                ", lastVolume=" + lastVolume +
                ", turnOver=" + turnOver +
                ", highPrice=" + highPrice +
                ", lowPrice=" + lowPrice +
                ", prePrice=" + prePrice +
                ", preSettlePrice=" + preSettlePrice +
                ", settlePrice=" + settlePrice +
                ", openPrice=" + openPrice +
                ", execPrice=" + execPrice +
                ", prePosition=" + prePosition +
                ", position=" + position +
                ", hisHigh=" + hisHigh +
                ", hisLow=" + hisLow +
                ", limitPrice=" + limitPrice +
                ", stopPrice=" + stopPrice +
                ", averPrice=" + averPrice +
                ", implieBuy=" + implieBuy +
                ", implieBuyNum=" + implieBuyNum +
                ", implieSale=" + implieSale +
                ", implieSaleNum=" + implieSaleNum +
                ", virtuality=" + virtuality +
                ", preVirtuality=" + preVirtuality +
                ", in_vouume=" + in_vouume +
                ", out_vouume=" + out_vouume +
                ", turn_rate=" + turn_rate +
                ", five_aver=" + five_aver +
                ", pe_rate=" + pe_rate +
                ", all_marketValue=" + all_marketValue +
                ", cir_marketValue=" + cir_marketValue +
                ", rise_speed=" + rise_speed +
                ", amplitude=" + amplitude +
                ", delegateBuy=" + delegateBuy +
                ", delegateSale=" + delegateSale +
                ", FutureTickSize=" + FutureTickSize +
                ", Initial=" + Initial +
                ", childList=" + childList +
                ", level2List=" + level2List +
                ", expand=" + expand +
                ", isOption=" + isOption +
                ", itemType=" + itemType +
                '}';
    }

    /**
     * One depth level: a price and a volume, both 0 when created. Contract keeps 40 of these per
     * instance and overwrites their values in place through setLevel2 instead of replacing the
     * objects.
     */
    public static class Level2 implements Serializable, Cloneable {
        private static final long serialVersionUID = 1L;
        private double price;
        private double volume;

        @Override
        public Object clone() {
            // Both fields are primitives, so a copy made here is fully independent of its source,
            // unlike a cloned Contract, which shares its depth entries. The catch branch is not
            // reached because Level2 implements Cloneable.
            Level2 level2 = null;
            try {
                level2 = (Level2) super.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            return level2;
        }

        public double getPrice() {
            return price;
        }

        public double getVolume() {
            return volume;
        }

        public void setPrice(double price) {
            this.price = price;
        }

        public void setVolume(double volume) {
            this.volume = volume;
        }
    }
}
