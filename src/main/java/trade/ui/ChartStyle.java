package trade.ui;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Process-wide settings: every field is public, static and non-final, so a write from any caller
 * changes what all later reads see. Nothing copies them.
 */
public class ChartStyle {
    public static int styleA = 12;
    public static int styleB = 9;
    public static int styleC = 3;
    public static int styleD = 3;
    public static int styleE = 10;
    public static int styleF = 6;
    public static int styleG = 14;
    public static int styleH = 14;
    public static int styleI = 6;
    public static int styleJ = 12;
    public static int styleK = 24;
    public static int styleL = 12;
    public static int styleM = 6;
    public static int styleN = 12;
    public static int styleO = 9;
    public static int styleP = 3;
    public static int styleQ = 5;
    public static int styleR = 8;
    public static int styleS = 10;
    public static int styleT = 12;
    public static int styleU = 15;
    public static int styleV = 30;
    public static int styleW = 35;
    public static int styleX = 40;
    public static int styleY = 45;
    public static int styleZ = 50;
    public static int styleLowerA = 26;
    public static int styleLowerA0 = 60;
    public static int styleLowerB = 12;
    public static int styleLowerB0 = 0;
    public static int styleLowerC = 9;
    public static int styleLowerC0 = 2;
    public static int styleLowerD = 14;
    public static int styleLowerD0 = 2;
    public static int styleLowerE = 14;
    public static int styleLowerE0 = 2;
    public static int styleLowerF = 26;
    public static int styleLowerF0 = 2;
    /**
     * The only float among these int sizes. Assigning it to an int needs an explicit cast, which
     * drops any fraction.
     */
    public static float styleLowerG = 2;
    public static int styleLowerG0 = 2;
    public static int styleLowerH = 20;
    public static int styleLowerH0 = 2;
    public static int styleLowerI = 10;
    public static int styleLowerI0 = 0;
    public static int styleLowerJ = 5;
    public static int styleLowerK = 14;
    public static int styleLowerL = 30;
    public static int styleLowerM = 60;
    public static int styleLowerN = 120;
    public static int styleLowerO = 4;
    public static int styleLowerP = 6;
    public static int styleLowerQ = 9;
    public static int styleLowerR = 13;
    public static int styleLowerS = 18;
    public static int styleLowerT = 24;
    public static int styleLowerU = 13;
    public static int styleLowerV = 8;
    public static int styleLowerW = 8;
    public static int styleLowerX = 5;
    public static int styleLowerY = 5;
    public static int styleLowerZ = 3;

    // Values computed at class load; the results are not stored.
    static {
        // Runs once when the class is first used and calls android.graphics.Color. If anything
        // here throws, class initialization fails, and every later use of ChartStyle throws
        // NoClassDefFoundError instead of retrying.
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
