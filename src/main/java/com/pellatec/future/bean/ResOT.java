/*
 * Represents one executed fill: price, quantity, commission, open or close code, side and
 * processing time, plus a nested ContractMsgBean describing the traded contract. Both classes are
 * plain mutable holders whose getters return what their setters stored. The class keeps no
 * consistency between related fields, so each one is trusted exactly as filled.
 */
package com.pellatec.future.bean;

public class ResOT {

    private double Commission;
    private String CommissionCode;
    private ContractMsgBean ContractMsg;
    private double DealedPrice;
    /**
     * DealedQty and TotalDealedQty are independent ints, and setting one never updates the other.
     */
    private int DealedQty;
    private String ExecID;
    private long ID;
    private int OpenClose;
    /**
     * OrderID is an int while ID is a long, so an order id beyond the int range cannot be held
     * here.
     */
    private int OrderID;
    /**
     * ProcessTime and ProcessTimeDisp are stored separately; the display string is never derived
     * from the numeric time.
     */
    private long ProcessTime;
    private String ProcessTimeDisp;
    /**
     * Side is a boolean, so its getter follows the bean convention isSide rather than getSide.
     */
    private boolean Side;
    private int TotalDealedQty;

    public double getCommission() {
        return Commission;
    }

    public String getCommissionCode() {
        return CommissionCode;
    }

    public ContractMsgBean getContractMsg() {
        return ContractMsg;
    }

    public double getDealedPrice() {
        return DealedPrice;
    }

    public int getDealedQty() {
        return DealedQty;
    }

    public String getExecID() {
        return ExecID;
    }

    public long getID() {
        return ID;
    }

    public int getOpenClose() {
        return OpenClose;
    }

    public int getOrderID() {
        return OrderID;
    }

    public long getProcessTime() {
        return ProcessTime;
    }

    public String getProcessTimeDisp() {
        return ProcessTimeDisp;
    }

    public int getTotalDealedQty() {
        return TotalDealedQty;
    }

    public boolean isSide() {
        return Side;
    }

    public void setCommission(double commission) {
        Commission = commission;
    }

    public void setCommissionCode(String commissionCode) {
        CommissionCode = commissionCode;
    }

    public void setContractMsg(ContractMsgBean contractMsg) {
        ContractMsg = contractMsg;
    }

    public void setDealedPrice(double dealedPrice) {
        DealedPrice = dealedPrice;
    }

    public void setDealedQty(int dealedQty) {
        DealedQty = dealedQty;
    }

    public void setExecID(String execID) {
        ExecID = execID;
    }

    public void setID(long ID) {
        this.ID = ID;
    }

    public void setOpenClose(int openClose) {
        OpenClose = openClose;
    }

    public void setOrderID(int orderID) {
        OrderID = orderID;
    }

    public void setProcessTime(long processTime) {
        ProcessTime = processTime;
    }

    public void setProcessTimeDisp(String processTimeDisp) {
        ProcessTimeDisp = processTimeDisp;
    }

    public void setSide(boolean side) {
        Side = side;
    }

    public void setTotalDealedQty(int totalDealedQty) {
        TotalDealedQty = totalDealedQty;
    }

    /**
     * Contract details for the fill. The class holds these values only and computes none of them.
     */
    public static class ContractMsgBean {

        private int ContractID;
        private String CurrencyType;
        private String Description;
        private String ExchCode;
        /**
         * FutureContractSize is an int, whereas ResHoldOrder keeps ContractSize as a double, so a
         * fractional contract size cannot be stored here.
         */
        private int FutureContractSize;
        private double FutureTickSize;
        /**
         * Initial is a plain double that is only stored; nothing in the class derives or uses it.
         */
        private double Initial;
        private int Kind;
        private String PFCode;
        private String Period;
        private String TrTime;
        private String Type;

        public int getContractID() {
            return ContractID;
        }

        public String getCurrencyType() {
            return CurrencyType;
        }

        public String getDescription() {
            return Description;
        }

        public String getExchCode() {
            return ExchCode;
        }

        public int getFutureContractSize() {
            return FutureContractSize;
        }

        public double getFutureTickSize() {
            return FutureTickSize;
        }

        public double getInitial() {
            return Initial;
        }

        public int getKind() {
            return Kind;
        }

        public String getPFCode() {
            return PFCode;
        }

        public String getPeriod() {
            return Period;
        }

        public String getTrTime() {
            return TrTime;
        }

        public String getType() {
            return Type;
        }

        public void setContractID(int contractID) {
            ContractID = contractID;
        }

        public void setCurrencyType(String currencyType) {
            CurrencyType = currencyType;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public void setExchCode(String exchCode) {
            ExchCode = exchCode;
        }

        public void setFutureContractSize(int futureContractSize) {
            FutureContractSize = futureContractSize;
        }

        public void setFutureTickSize(double futureTickSize) {
            FutureTickSize = futureTickSize;
        }

        public void setInitial(double initial) {
            Initial = initial;
        }

        public void setKind(int kind) {
            Kind = kind;
        }

        /**
         * The parameter shadows the field, so this. is needed for the assignment to reach the
         * field.
         */
        public void setPFCode(String PFCode) {
            this.PFCode = PFCode;
        }

        public void setPeriod(String period) {
            Period = period;
        }

        public void setTrTime(String trTime) {
            TrTime = trTime;
        }

        public void setType(String type) {
            Type = type;
        }
    }
}
