/*
 * Carries the state of one order as a flat set of fields plus a nested ContractMsgBean describing
 * its contract. Every field has a getter and setter, and no constructor is declared, so an
 * instance starts with zeros, false and nulls and is filled field by field. Nothing here validates
 * or links the values; for example, nothing keeps DealedQty within Quantity or matches Status to
 * StatusDesc. Code reading ContractMsg should expect null until it has been set.
 */
package com.pellatec.future.bean.event;

public class OrderStateEvent {

    /**
     * Nested contract details; this stays null until setContractMsg is called, so a chained call
     * such as getContractMsg().getExchCode() throws NullPointerException on an unfilled event.
     */
    private ContractMsgBean ContractMsg;
    private String CreateTimeDisp;
    /**
     * DealedPrice and DealedQty are stored separately from Quantity; both default to 0, which
     * cannot be told apart from a real zero.
     */
    private double DealedPrice;
    private int DealedQty;
    private int DisplayQty;
    /**
     * Error details arrive as a numeric code plus two texts; the class does not tie them together,
     * so a nonzero code may come with null descriptions.
     */
    private int ErrorCode;
    private String ErrorCodeDesc;
    private String ErrorSource;
    private int ID;
    /**
     * OpenClose, OrderFlag and OrderType are plain ints; the class defines no constants or checks
     * for their values.
     */
    private int OpenClose;
    private int OrderFlag;
    private int OrderType;
    /**
     * CreateTimeDisp and ProcessTimeDisp hold times as ready-made strings rather than numeric
     * timestamps, so they must be parsed before they can be compared or sorted by time.
     */
    private String ProcessTimeDisp;
    private int Quantity;
    private String SecurityDesc;
    /**
     * Side is a boolean and so has only two states; following the bean convention for booleans,
     * its getter is isSide rather than getSide.
     */
    private boolean Side;
    /**
     * Status is a numeric code that comes with the StatusDesc text; no mapping between the two is
     * kept here.
     */
    private int Status;
    private String StatusDesc;

    public ContractMsgBean getContractMsg() {
        return ContractMsg;
    }

    public String getCreateTimeDisp() {
        return CreateTimeDisp;
    }

    public double getDealedPrice() {
        return DealedPrice;
    }

    public int getDealedQty() {
        return DealedQty;
    }

    public int getDisplayQty() {
        return DisplayQty;
    }

    public int getErrorCode() {
        return ErrorCode;
    }

    public String getErrorCodeDesc() {
        return ErrorCodeDesc;
    }

    public String getErrorSource() {
        return ErrorSource;
    }

    public int getID() {
        return ID;
    }

    public int getOpenClose() {
        return OpenClose;
    }

    public int getOrderFlag() {
        return OrderFlag;
    }

    public int getOrderType() {
        return OrderType;
    }

    public String getProcessTimeDisp() {
        return ProcessTimeDisp;
    }

    public int getQuantity() {
        return Quantity;
    }

    public String getSecurityDesc() {
        return SecurityDesc;
    }

    public int getStatus() {
        return Status;
    }

    public String getStatusDesc() {
        return StatusDesc;
    }

    public boolean isSide() {
        return Side;
    }

    public void setContractMsg(ContractMsgBean ContractMsg) {
        this.ContractMsg = ContractMsg;
    }

    public void setCreateTimeDisp(String CreateTimeDisp) {
        this.CreateTimeDisp = CreateTimeDisp;
    }

    public void setDealedPrice(double DealedPrice) {
        this.DealedPrice = DealedPrice;
    }

    public void setDealedQty(int DealedQty) {
        this.DealedQty = DealedQty;
    }

    public void setDisplayQty(int DisplayQty) {
        this.DisplayQty = DisplayQty;
    }

    public void setErrorCode(int ErrorCode) {
        this.ErrorCode = ErrorCode;
    }

    public void setErrorCodeDesc(String ErrorCodeDesc) {
        this.ErrorCodeDesc = ErrorCodeDesc;
    }

    public void setErrorSource(String ErrorSource) {
        this.ErrorSource = ErrorSource;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setOpenClose(int OpenClose) {
        this.OpenClose = OpenClose;
    }

    public void setOrderFlag(int OrderFlag) {
        this.OrderFlag = OrderFlag;
    }

    public void setOrderType(int OrderType) {
        this.OrderType = OrderType;
    }

    public void setProcessTimeDisp(String ProcessTimeDisp) {
        this.ProcessTimeDisp = ProcessTimeDisp;
    }

    public void setQuantity(int Quantity) {
        this.Quantity = Quantity;
    }

    public void setSecurityDesc(String SecurityDesc) {
        this.SecurityDesc = SecurityDesc;
    }

    public void setSide(boolean Side) {
        this.Side = Side;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public void setStatusDesc(String StatusDesc) {
        this.StatusDesc = StatusDesc;
    }

    /**
     * Static nested class holding the contract fields; like its outer class it declares no
     * constructor, so its values start at zero or null.
     */
    public static class ContractMsgBean {

        private int ContractID;
        private String CurrencyType;
        private String Description;
        private String ExchCode;
        /**
         * FutureContractSize is an int while FutureTickSize and Initial are doubles, so the size
         * is always a whole number but the tick and initial values may be fractional.
         */
        private int FutureContractSize;
        private double FutureTickSize;
        private double Initial;
        /**
         * Kind is numeric while Type, Period and TrTime are strings; the class interprets none of
         * them.
         */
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

        public void setContractID(int ContractID) {
            this.ContractID = ContractID;
        }

        public void setCurrencyType(String CurrencyType) {
            this.CurrencyType = CurrencyType;
        }

        public void setDescription(String Description) {
            this.Description = Description;
        }

        public void setExchCode(String ExchCode) {
            this.ExchCode = ExchCode;
        }

        public void setFutureContractSize(int FutureContractSize) {
            this.FutureContractSize = FutureContractSize;
        }

        public void setFutureTickSize(double FutureTickSize) {
            this.FutureTickSize = FutureTickSize;
        }

        public void setInitial(double Initial) {
            this.Initial = Initial;
        }

        public void setKind(int Kind) {
            this.Kind = Kind;
        }

        public void setPFCode(String PFCode) {
            this.PFCode = PFCode;
        }

        public void setPeriod(String Period) {
            this.Period = Period;
        }

        public void setTrTime(String TrTime) {
            this.TrTime = TrTime;
        }

        public void setType(String Type) {
            this.Type = Type;
        }
    }
}
