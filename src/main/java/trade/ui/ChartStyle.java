/*
 * Holds indicator parameter defaults as public static mutable fields, all ints except the float
 * bollDeviation, which any code in the process can read and write directly. Nothing is final, so
 * an assignment anywhere is seen by every later reader, and nothing restores a default.
 * ThemeConfig declares fields with many of the same names, but they are separate statics: writing
 * ChartStyle.ma1 leaves ThemeConfig.ma1 unchanged, and some defaults differ between the two
 * classes.
 */
package trade.ui;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

public class ChartStyle {
    public static int mikePeriod = 12;
    public static int kdjPeriod = 9;
    /**
     * kdjM1 and kdjM2 both start at 3, so mixing them up has no visible effect until one of them
     * is changed.
     */
    public static int kdjM1 = 3;
    public static int kdjM2 = 3;
    /**
     * wr1 starts larger than wr2, 10 against 6, so the first-numbered value is not the shorter
     * one.
     */
    public static int wr1 = 10;
    public static int wr2 = 6;
    public static int cciPeriod = 14;
    public static int atrPeriod = 14;
    public static int bias1 = 6;
    public static int bias2 = 12;
    public static int bias3 = 24;
    public static int psy = 12;
    public static int psyMa = 6;
    public static int trix = 12;
    public static int matrix = 9;
    /**
     * The twelve gubiPeriod values rise strictly from 3 to 60, but no code keeps that order when
     * one is reassigned.
     */
    public static int gubiPeriod1 = 3;
    public static int gubiPeriod2 = 5;
    public static int gubiPeriod3 = 8;
    public static int gubiPeriod4 = 10;
    public static int gubiPeriod5 = 12;
    public static int gubiPeriod6 = 15;
    public static int gubiPeriod7 = 30;
    public static int gubiPeriod8 = 35;
    public static int gubiPeriod9 = 40;
    public static int gubiPeriod10 = 45;
    public static int gubiPeriod11 = 50;
    /**
     * By default the slow value, 26, is above macdFastEma's 12; nothing enforces that relation
     * after reassignment.
     */
    public static int macdSlowEma = 26;
    public static int gubiPeriod12 = 60;
    public static int macdFastEma = 12;
    /**
     * maMethod and gubiMethod start at 0, and every ApplyTo field starts at 2.
     */
    public static int maMethod = 0;
    public static int macdSma = 9;
    public static int maApplyTo = 2;
    public static int dmiPeriod = 14;
    public static int bollApplyTo = 2;
    public static int rsiPeriod = 14;
    public static int fallApplyTo = 2;
    public static int dkx = 26;
    public static int macdApplyTo = 2;
    /**
     * The only float here, so assigning it to an int needs an explicit cast that drops the
     * fraction.
     */
    public static float bollDeviation = 2;
    public static int rsiApplyTo = 2;
    public static int bollPeriod = 20;
    public static int biasApplyTo = 2;
    public static int madkx = 10;
    public static int gubiMethod = 0;
    /**
     * The five ma lengths rise 5, 14, 30, 60, 120; ThemeConfig's defaults for ma2 to ma5 are 10,
     * 20, 40 and 60 instead.
     */
    public static int ma1 = 5;
    public static int ma2 = 14;
    public static int ma3 = 30;
    public static int ma4 = 60;
    public static int ma5 = 120;
    /**
     * fallPeriod1 to fallPeriod6 rise 4, 6, 9, 13, 18, 24, the same defaults as ThemeConfig.
     */
    public static int fallPeriod1 = 4;
    public static int fallPeriod2 = 6;
    public static int fallPeriod3 = 9;
    public static int fallPeriod4 = 13;
    public static int fallPeriod5 = 18;
    public static int fallPeriod6 = 24;
    /**
     * Period and shift both shrink from jaw to teeth to lips: 13 and 8, then 8 and 5, then 5 and
     * 3.
     */
    public static int alliJawPeriod = 13;
    public static int alliJawShift = 8;
    public static int alliTeethPeriod = 8;
    public static int alliTeethShift = 5;
    public static int alliLipsPeriod = 5;
    public static int alliLipsShift = 3;

    // Values computed at class load; the results are not stored.
    static {
        Color.rgb(115, 137, 138);
        Color.rgb(230, 56, 89);
        Color.rgb(115, 248, 250);
        Color.rgb(98, 97, 101);
        Color.rgb(230, 56, 89);
        Color.rgb(98, 97, 101);
        Color.rgb(30, 29, 35);
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(58, 255, 32);
        Color.rgb(28, 220, 255);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(255, 255, 255);
        Color.rgb(130, 240, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(58, 255, 32);
        Color.rgb(28, 220, 255);
        Color.rgb(255, 120, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 32, 74);
        Color.rgb(115, 248, 250);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 14, 235);
        Color.rgb(58, 255, 32);
        Color.rgb(28, 220, 255);
        Color.rgb(255, 120, 0);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 240, 0);
        Color.rgb(255, 32, 74);
        Color.rgb(115, 248, 250);
        Color.rgb(255, 255, 255);
        Color.rgb(255, 32, 74);
        // Four prefixes each take the same 13 trailing letters, giving 52 codes in a fixed-size
        // list.
        Arrays.asList(
                "SLNC", "SLNF", "SLNG", "SLNH", "SLNJ",
                "SLNK", "SLNM", "SLNN", "SLNQ", "SLNU",
                "SLNV", "SLNX", "SLNZ",
                "CHCC", "CHCF", "CHCG", "CHCH", "CHCJ",
                "CHCK", "CHCM", "CHCN", "CHCQ", "CHCU",
                "CHCV", "CHCX", "CHCZ",
                "OILC", "OILF", "OILG", "OILH", "OILJ",
                "OILK", "OILM", "OILN", "OILQ", "OILU",
                "OILV", "OILX", "OILZ",
                "GALC", "GALF", "GALG", "GALH", "GALJ",
                "GALK", "GALM", "GALN", "GALQ", "GALU",
                "GALV", "GALX", "GALZ"
        );
    }
}
