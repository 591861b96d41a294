/*
 * Defines int message codes, numbered from 0 upward with a few gaps; the class holds no state or
 * behaviour. Each value is a compile-time constant, so compilers copy it into every class that
 * uses it, and changing a number means rebuilding those users too. If two constants shared a value
 * and both were used as case labels in one switch, the compiler would reject it as a duplicate
 * label.
 */
package com.pellatec.future.bean;

public class MyMessage {
    /**
     * Nothing checks that the values stay unique. The free numbers below 90 are 28, 32 and 63 to
     * 69, and every value from 90 up is unused.
     */
    public final static int REFRASH_HISTORY = 0;
    public final static int REFRASH_VIEW = 1;
    public final static int SWITH_MINUTE = 2;
    public final static int SWITH_MINUTE5 = 3;
    public final static int SWITH_MINUTE15 = 4;
    public final static int SWITH_MINUTE30 = 5;
    public final static int SWITH_HOUR = 6;
    public final static int SWITH_HOUR4 = 7;
    public final static int SWITH_DAY = 8;
    public final static int SWITH_WEEK = 9;
    public final static int SWITH_MONTH = 10;
    public final static int SWITH_CANDLE = 11;
    public final static int SWITH_TOWER = 12;
    public final static int SWITH_HN = 13;
    public final static int DRAW_HORIZONTAL = 14;
    public final static int DRAW_VERTICAL = 15;
    public final static int DRAW_OBLIQUE = 16;
    public final static int DRAW_GOLDEN = 17;
    public final static int REFRASH_TRANSVERSE = 18;
    public final static int REFRASH_VERTICAL = 19;
    public final static int REFRASH_OBLIQUE = 20;
    public final static int REFRASH_GOLDEN = 21;
    public final static int DELETE_ASSISTLINE = 22;
    public final static int DELETE_ALL_ASSISTLINE = 23;
    public final static int REQUEST_AGAIN = 24;
    public final static int REQUEST_ADD = 25;
    public final static int SUBLINE_SET = 26;
    public final static int INTERFACE_SET = 27;
    /**
     * Numbering skips 28 here, going from 27 straight to 29.
     */
    public final static int ORIENATION_CHANGE = 29;
    public final static int REFRASH_STOP_VIEW = 30;
    public final static int SWITH_FENSHI = 31;
    public static final int PRODUCE_DUODAN = 33;
    public final static int PRODUCE_KONGDAN = 34;
    public final static int PRODUCE_TRANSSITION = 35;
    public final static int REACH_DUO_STOP = 36;
    public final static int REACH_DUO_GOAL1 = 37;
    public final static int REACH_DUO_GOAL2 = 38;
    public final static int REACH_DUO_GOAL3 = 39;
    public final static int REACH_KONG_STOP = 40;
    public final static int REACH_KONG_GOAL1 = 41;
    public final static int REACH_KONG_GOAL2 = 42;
    public final static int REACH_KONG_GOAL3 = 43;
    public static final int SMART_SET = 44;
    public static final int ROTATE_MENU = 45;
    public static final int SWITH_PROUDCT = 46;
    public static final int DATA_INITIALED = 47;
    public final static int SPOT_REALTIME = 48;
    public static final int SPOT_DETAIL = 49;
    public static final int DALIAN_REALTIME = 50;
    public static final int YGJ_REALTIME = 51;
    public static final int ZJGJ_REALTIME = 52;
    public static final int QS_REALTIME = 53;
    public static final int QS_INITIALED = 54;
    public static final int CJ_INITIALED = 55;
    public static final int CJ_REALTIME = 56;
    public static final int QDJZ_REALTIME = 57;
    public static final int QDJZ_INITIALED = 58;
    public static final int INTENT_CHART = 59;
    public static final int HYJA_REALTIME = 60;
    public static final int SPOT_INIT = 61;
    public static final int CHART_START = 62;
    /**
     * Numbering jumps from 62 to 70 here, so 63 to 69 belong to no constant in this class.
     */
    public static final int DALIAN_SINGLE_REALTIME = 70;
    public static final int ZJGJ_SINGLE_REALTIME = 71;
    public static final int DBY_SINGLE_REALTIME = 72;
    public static final int DBY_INITIALED = 73;
    public static final int TRADE_DETAIL_INITIALED = 74;
    public static final int BFXM_INITIALED = 75;
    public static final int RESET_TEXT = 76;
    /**
     * From here the SUCCESS_ and FAILED_ codes come in adjacent pairs. The success code is odd and
     * its failure code is one higher, for example 77 and 78, or 87 and 88.
     */
    public static final int SUCCESS_GET_FS = 77;
    public static final int FAILED_GET_FS = 78;
    public static final int SUCCESS_GET_FSKLINE = 79;
    public static final int FAILED_GET_FSKLINE = 80;
    public static final int SUCCESS_GET_KLINE = 81;
    public static final int FAILED_GET_KLINE = 82;
    public static final int SUCCESS_ADD_KLINE = 83;
    public static final int FAILED_ADD_KLINE = 84;
    public static final int RECEIVE_NEW_DATA = 85;
    public static final int SWITCH_SMART = 86;
    public static final int SUCCESS_GET_DETAIL = 87;
    public static final int FAILED_GET_DETAIL = 88;
    /**
     * INIT_SYMBOLS holds the highest value in the class, 89.
     */
    public final static int INIT_SYMBOLS = 89;
}
