/*
 * Groups analysis results into one object that holds three parts: one summary bean, one bean of
 * counts, money and ratios split into four groups, and a list of per-product ratio entries. The
 * outer class only holds references to these parts, and each part is its own mutable bean with
 * plain getters and setters and no checks. A caller builds the nested beans, fills them, and
 * attaches them through the outer setters; until then each part is null. The list is stored and
 * returned by reference, so edits made through either side show up in the other.
 */
package com.pellatec.future.bean;

import java.util.List;

/**
 * Every part starts as null, so readers must null-check getManyEmpty, getOverview and
 * getProductProportion before walking into them.
 */
public class ResAnaPie {
    private ManyEmptyBean ManyEmpty;
    private OverviewBean Overview;
    /**
     * Holds any number of entries, possibly none; nothing stops two entries from having the same
     * product code, and nothing checks that the ratios add up to any total.
     */
    private List<ProductProportionBean> ProductProportion;

    public ManyEmptyBean getManyEmpty() {
        return this.ManyEmpty;
    }

    public OverviewBean getOverview() {
        return this.Overview;
    }

    /**
     * Returns the stored list itself, so adding or removing entries through the result changes
     * this object's contents directly.
     */
    public List<ProductProportionBean> getProductProportion() {
        return this.ProductProportion;
    }

    public void setManyEmpty(ManyEmptyBean manyEmpty) {
        this.ManyEmpty = manyEmpty;
    }

    public void setOverview(OverviewBean overview) {
        this.Overview = overview;
    }

    /**
     * Keeps the caller's list reference as-is, so later changes the caller makes to that list are
     * seen here, and passing null clears the part.
     */
    public void setProductProportion(List<ProductProportionBean> productProportion) {
        this.ProductProportion = productProportion;
    }

    /**
     * Static nested class, so it can be created without an outer instance; one entry pairs a
     * product code string with its ratio as a double.
     */
    public static class ProductProportionBean {
        private String ProductCode;
        /**
         * Stored exactly as given; nothing here scales it or limits it to any range.
         */
        private double ProductRatio;

        public String getProductCode() {
            return this.ProductCode;
        }

        public double getProductRatio() {
            return this.ProductRatio;
        }

        public void setProductCode(String str) {
            this.ProductCode = str;
        }

        public void setProductRatio(double d) {
            this.ProductRatio = d;
        }
    }

    /**
     * Holds summary statistics as independent fields: averages and ratios as doubles, and counts
     * and change values as ints. Nothing derives one field from another, for example no ratio is
     * computed from the averages, so the values can disagree unless they were set consistently.
     */
    public static class OverviewBean {
        private double AverageLoss;
        private double AverageProfit;
        private int Cycle;
        /**
         * The change and count fields are ints, so any fractional value is lost before it reaches
         * this object, and negative values are accepted as they are.
         */
        private int LossChange;
        private int MaxLossCount;
        private double MaxLossRatio;
        private int MaxProfitCount;
        private double MaxProfitRatio;
        private int ProfitChange;
        private double ProfitLossRatio;
        private int Quantity;
        private int TransactionChange;
        /**
         * Stored as a raw double with no range check.
         */
        private double Victory;

        public double getAverageLoss() {
            return this.AverageLoss;
        }

        public double getAverageProfit() {
            return this.AverageProfit;
        }

        public int getCycle() {
            return this.Cycle;
        }

        public int getLossChange() {
            return this.LossChange;
        }

        public int getMaxLossCount() {
            return this.MaxLossCount;
        }

        public double getMaxLossRatio() {
            return this.MaxLossRatio;
        }

        public int getMaxProfitCount() {
            return this.MaxProfitCount;
        }

        public double getMaxProfitRatio() {
            return this.MaxProfitRatio;
        }

        public int getProfitChange() {
            return this.ProfitChange;
        }

        public double getProfitLossRatio() {
            return this.ProfitLossRatio;
        }

        public int getQuantity() {
            return this.Quantity;
        }

        public int getTransactionChange() {
            return this.TransactionChange;
        }

        public double getVictory() {
            return this.Victory;
        }

        public void setAverageLoss(double d) {
            this.AverageLoss = d;
        }

        public void setAverageProfit(double d) {
            this.AverageProfit = d;
        }

        public void setCycle(int i) {
            this.Cycle = i;
        }

        public void setLossChange(int i) {
            this.LossChange = i;
        }

        public void setMaxLossCount(int i) {
            this.MaxLossCount = i;
        }

        public void setMaxLossRatio(double d) {
            this.MaxLossRatio = d;
        }

        public void setMaxProfitCount(int i) {
            this.MaxProfitCount = i;
        }

        public void setMaxProfitRatio(double d) {
            this.MaxProfitRatio = d;
        }

        public void setProfitChange(int i) {
            this.ProfitChange = i;
        }

        public void setProfitLossRatio(double d) {
            this.ProfitLossRatio = d;
        }

        public void setQuantity(int i) {
            this.Quantity = i;
        }

        public void setTransactionChange(int i) {
            this.TransactionChange = i;
        }

        public void setVictory(double d) {
            this.Victory = d;
        }
    }

    /**
     * Static nested class with four groups of fields, named Empty or Many crossed with Loss or
     * Profit. Each group has a Money double, a Number int and a Ratio double. None of the ratios
     * is calculated from the money or number fields here, so each of the twelve fields must be set
     * on its own.
     */
    public static class ManyEmptyBean {
        private double EmptyLossMoney;
        private int EmptyLossNumber;
        private double EmptyLossRatio;
        private double EmptyProfitMoney;
        private int EmptyProfitNumber;
        private double EmptyProfitRatio;
        private double ManyLossMoney;
        private int ManyLossNumber;
        private double ManyLossRatio;
        private double ManyProfitMoney;
        private int ManyProfitNumber;
        private double ManyProfitRatio;

        public double getEmptyLossMoney() {
            return this.EmptyLossMoney;
        }

        public int getEmptyLossNumber() {
            return this.EmptyLossNumber;
        }

        public double getEmptyLossRatio() {
            return this.EmptyLossRatio;
        }

        public double getEmptyProfitMoney() {
            return this.EmptyProfitMoney;
        }

        public int getEmptyProfitNumber() {
            return this.EmptyProfitNumber;
        }

        public double getEmptyProfitRatio() {
            return this.EmptyProfitRatio;
        }

        public double getManyLossMoney() {
            return this.ManyLossMoney;
        }

        public int getManyLossNumber() {
            return this.ManyLossNumber;
        }

        public double getManyLossRatio() {
            return this.ManyLossRatio;
        }

        public double getManyProfitMoney() {
            return this.ManyProfitMoney;
        }

        public int getManyProfitNumber() {
            return this.ManyProfitNumber;
        }

        public double getManyProfitRatio() {
            return this.ManyProfitRatio;
        }

        public void setEmptyLossMoney(double d) {
            this.EmptyLossMoney = d;
        }

        public void setEmptyLossNumber(int i) {
            this.EmptyLossNumber = i;
        }

        public void setEmptyLossRatio(double d) {
            this.EmptyLossRatio = d;
        }

        public void setEmptyProfitMoney(double d) {
            this.EmptyProfitMoney = d;
        }

        public void setEmptyProfitNumber(int i) {
            this.EmptyProfitNumber = i;
        }

        public void setEmptyProfitRatio(double d) {
            this.EmptyProfitRatio = d;
        }

        public void setManyLossMoney(double d) {
            this.ManyLossMoney = d;
        }

        public void setManyLossNumber(int i) {
            this.ManyLossNumber = i;
        }

        public void setManyLossRatio(double d) {
            this.ManyLossRatio = d;
        }

        public void setManyProfitMoney(double d) {
            this.ManyProfitMoney = d;
        }

        public void setManyProfitNumber(int i) {
            this.ManyProfitNumber = i;
        }

        public void setManyProfitRatio(double d) {
            this.ManyProfitRatio = d;
        }
    }
}
