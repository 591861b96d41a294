/*
 * Carries the name, length, flags, sort order and selection and deletion state of one chart
 * period, plus two static helpers that take only a tab type and a period number. getSubPeriod maps
 * the pair to a period value, and isCusPeriod tells whether the pair lies outside the fixed set.
 * For tab 1, the periods getSubPeriod remaps are exactly those isCusPeriod reports as not custom,
 * so the two lists must change together.
 */
package com.pellatec.future.bean;

/**
 *
 * 描述：K线周期实体类
 *
 */
public class KPeriod {

    /**
     * 分页类型
     */
    private int tabType;

    /**
     * ID;
     */
    private Long id;
    /**
     * K线名称
     */
    private String name;
    /**
     * K线周期
     */
    private int period;
    /**
     * 自定义类型
     */
    private int cusType;
    /**
     * K线标识：日线 ，周线等
     */
    private int kpFlag;
    /**
     * 排序
     */
    private int order;

    /**
     * 是否选中
     */
    private boolean isSelected;

    /**
     * 是否删除
     */
    private boolean isDel;

    /**
     * No constructor sets isSelected, so every new instance starts unselected; the tabType
     * constructor leaves everything else null or 0, and the six-argument one leaves id null and
     * tabType 0.
     */
    public KPeriod() {
    }

    public KPeriod(int tabType) {
        this.tabType = tabType;
    }

    public KPeriod(Long id, String name, int period, int cusType, int kpFlag, int order, boolean isDel) {
        this.id = id;
        this.name = name;
        this.period = period;
        this.cusType = cusType;
        this.kpFlag = kpFlag;
        this.order = order;
        this.isDel = isDel;
    }

    public KPeriod(String name, int period, int cusType, int kpFlag, int order, boolean isDel) {
        this.name = name;
        this.period = period;
        this.cusType = cusType;
        this.kpFlag = kpFlag;
        this.order = order;
        this.isDel = isDel;
    }

    public int getCusType() {
        return cusType;
    }

    public Long getId() {
        return id;
    }

    public boolean getIsDel() {
        return isDel;
    }

    public boolean getIsSelected() {
        return isSelected;
    }

    public int getKpFlag() {
        return kpFlag;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public int getPeriod() {
        return period;
    }

    public int getTabType() {
        return tabType;
    }

    public boolean isDel() {
        return isDel;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setCusType(int cusType) {
        this.cusType = cusType;
    }

    /**
     * setDel and setIsDel write the same field that isDel() and getIsDel() both read; isSelected
     * likewise has two getters for one field.
     */
    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsDel(boolean isDel) {
        this.isDel = isDel;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public void setKpFlag(int kpFlag) {
        this.kpFlag = kpFlag;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setTabType(int tabType) {
        this.tabType = tabType;
    }

    /**
     * 获取自定义周期类型
     *
     * @param tabType 周期类型
     * @param period  周期
     * @return 周期值
     */
    public static int getSubPeriod(int tabType, int period) {
        // Starts from the given period, so any unmatched tab type or period comes back unchanged:
        // getSubPeriod(1, 2) returns 2 and getSubPeriod(7, 9) returns 9.
        int per = period;
        switch (tabType) {
            // Periods 1, 3, 5, 10, 15, 30 and 60 map to 0, 7, 1, 2, 3, 4 and 5; for example
            // getSubPeriod(1, 15) returns 3.
            case 1:
                if (period == 1) {
                    per = 0;
                } else if (period == 3) {
                    per = 7;
                } else if (period == 5) {
                    per = 1;
                } else if (period == 10) {
                    per = 2;
                } else if (period == 15) {
                    per = 3;
                } else if (period == 30) {
                    per = 4;
                } else if (period == 60) {
                    per = 5;
                }

                break;
            // Tabs 2 and 3 ignore the period: getSubPeriod(2, 1) and getSubPeriod(2, 7) both
            // return 5, the same as tab 1 with period 60.
            case 2:
                per = 5;
                break;
            case 3:
                per = 6;
                break;
            case 4:
                per = period;
                break;
        }

        return per;
    }

    /**
     * 是否是自定义压栈类型
     *
     * @param tabType 周期类型
     * @param period  周期
     * @return 周期值
     */
    public static boolean isCusPeriod(int tabType, int period) {
        // Starts true, so tab 4 and any unlisted tab type always count as custom; isCusPeriod(4,
        // 1) is true.
        boolean isCus = true;
        switch (tabType) {
            case 1:
                if (period == 1 || period == 3 || period == 5
                        || period == 10
                        || period == 15
                        || period == 30
                        || period == 60
                ) {
                    isCus = false;
                }
                break;
            case 2:
            case 3:
                // For tabs 2 and 3 only period 1 is not custom, so isCusPeriod(2, 3) is true even
                // though getSubPeriod(2, 3) still returns 5.
                if (period == 1) {
                    isCus = false;
                }
                break;
        }

        return isCus;
    }
}
