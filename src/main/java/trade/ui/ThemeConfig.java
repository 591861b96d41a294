/*
 * Holds chart theme and indicator settings as public static mutable fields shared by the whole
 * process: colors from Color.rgb, indicator periods and selector codes, visibility flags, per-line
 * width arrays and four record lists. Nothing is final, so every reader sees the latest assignment
 * made anywhere, and no code here resets a value once changed. Many names repeat ChartStyle's, but
 * they are separate fields, and some defaults differ, such as the moving-average lengths. At class
 * load the static block runs first, then the field initializers in textual order.
 */
package trade.ui;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import app.chart.williams.model.ParamItem;
import app.chart.williams.model.SignalDetail;
import app.chart.williams.model.SignalInfo;
import app.chart.williams.model.ViewItem;

public class ThemeConfig {
    // Values computed at class load; the results are not stored.
    static {
        Color.rgb(115, 137, 138);
        new ArrayList<>();
    }

    /**
     * Color.rgb packs an opaque ARGB int, so rgb(255, 32, 74) gives 0xFFFF204A, a negative int
     * because the full alpha byte sets the sign bit.
     */
    public static int themeRiSing = Color.rgb(255, 32, 74);
    /**
     * Starts with the same value as fallColor and themeLowerN1, but each is a separate field.
     */
    public static int themeDecline = Color.rgb(115, 248, 250);
    public static double defaultCandleWidth = 6;
    /**
     * gridColor and gridLineColor start equal, yet reassigning one leaves the other unchanged.
     */
    public static int gridColor = Color.rgb(110, 0, 0);
    public static int primaryColor = Color.rgb(255, 32, 74);
    public static int gridLineColor = Color.rgb(110, 0, 0);
    public static int backgroundColor = Color.rgb(21, 24, 37);
    public static int secondaryColor = Color.rgb(255, 32, 74);
    public static int accentColor = Color.rgb(255, 240, 0);
    public static int indicatorTextColor = Color.rgb(172, 172, 172);
    /**
     * themeColor, transverseLineColor, verticalLineColor and lineColor all start with the same
     * value and change independently.
     */
    public static int themeColor = Color.rgb(255, 0, 0);
    public static int transverseLineColor = Color.rgb(255, 0, 0);
    public static int verticalLineColor = Color.rgb(255, 0, 0);
    public static int lineColor = Color.rgb(255, 0, 0);
    /**
     * Each list starts empty and is one shared ArrayList for all callers; ArrayList does no
     * synchronization, so callers on different threads must coordinate their own access.
     */
    public static List<ParamItem> orderRecords = new ArrayList<>();
    public static List<ViewItem> fillRecords = new ArrayList<>();
    public static List<SignalDetail> positionRecords = new ArrayList<>();
    public static List<SignalInfo> alertRecords = new ArrayList<>();

    public static int alliLipsPeriod = 5;
    public static int alliLipsShift = 3;
    public static int mikePeriod = 12;
    public static int kdjPeriod = 9;
    public static int kdjM1 = 3;
    public static int kdjM2 = 3;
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
    public static int themeR = 26;
    /**
     * The twelve gubiPeriod values rise strictly from 3 to 60 when read in numeric order, although
     * other fields are interleaved among them.
     */
    public static int gubiPeriod1 = 3;
    public static int gubiPeriod2 = 5;
    public static int gubiPeriod3 = 8;
    public static int gubiPeriod4 = 10;
    public static int gubiPeriod5 = 12;
    public static int gubiPeriod6 = 15;
    public static int gubiPeriod7 = 30;
    public static int gubiPeriod8 = 35;
    public static int screenOrientation = 0;
    public static int gubiPeriod9 = 40;
    public static int gubiPeriod10 = 45;
    /**
     * The slow value, 26, starts above macdFastEma's 12, and nothing keeps that relation after
     * reassignment.
     */
    public static int macdSlowEma = 26;
    public static int gubiPeriod11 = 50;
    public static int macdFastEma = 12;
    public static int gubiPeriod12 = 60;
    public static int macdSma = 9;
    /**
     * The themeLower flags are independent booleans: E0, G0 and Q0 start true, and F0, H0, N0, O0,
     * P0 and R0 start false.
     */
    public static boolean themeLowerE0 = true;
    public static int dmiPeriod = 14;
    public static boolean themeLowerF0 = false;
    public static int rsiPeriod = 14;
    public static boolean themeLowerG0 = true;
    public static int dkx = 26;
    public static boolean themeLowerH0 = false;
    public static float bollDeviation = 2;
    /**
     * Each of the five ma visibility flags starts true, one for each of the lengths ma1 to ma5.
     */
    public static boolean ma1Visible = true;
    public static int bollPeriod = 20;
    public static boolean ma2Visible = true;
    public static int madkx = 10;
    public static boolean ma3Visible = true;
    /**
     * The ma lengths rise 5, 10, 20, 40, 60, whereas ChartStyle starts ma2 to ma5 at 14, 30, 60
     * and 120.
     */
    public static int ma1 = 5;
    public static boolean ma4Visible = true;
    public static int ma2 = 10;
    public static boolean ma5Visible = true;
    public static int ma3 = 20;
    public static boolean themeLowerN0 = false;
    public static int ma4 = 40;
    public static boolean themeLowerO0 = false;
    public static int ma5 = 60;
    public static boolean themeLowerP0 = false;
    /**
     * The six fallPeriod values rise 4, 6, 9, 13, 18, 24, the same as in ChartStyle.
     */
    public static int fallPeriod1 = 4;
    public static boolean themeLowerQ0 = true;
    public static int fallPeriod2 = 6;
    public static boolean themeLowerR0 = false;
    public static int fallPeriod3 = 9;
    /**
     * maMethod and gubiMethod start at 0, and every ApplyTo field starts at 2, matching
     * ChartStyle's defaults.
     */
    public static int maMethod = 0;
    public static int fallPeriod4 = 13;
    public static int maApplyTo = 2;
    public static int fallPeriod5 = 18;
    public static int bollApplyTo = 2;
    public static int fallPeriod6 = 24;
    public static int fallApplyTo = 2;
    public static int alliJawPeriod = 13;
    public static int macdApplyTo = 2;
    public static int alliJawShift = 8;
    public static int rsiApplyTo = 2;
    public static int alliTeethPeriod = 8;
    public static int biasApplyTo = 2;
    public static int alliTeethShift = 5;
    public static int gubiMethod = 0;

    /**
     * Five colors, the same count as the ma lengths and as the entries in maLineWidths.
     */
    public static int maColor1 = Color.rgb(255, 255, 255);
    public static int maColor2 = Color.rgb(255, 240, 0);
    public static int maColor3 = Color.rgb(255, 14, 235);
    public static int maColor4 = Color.rgb(58, 255, 32);
    public static int maColor5 = Color.rgb(28, 220, 255);
    /**
     * Three colors, the same count as the entries in bollLineWidths.
     */
    public static int bollUpperColor = Color.rgb(255, 255, 255);
    public static int bollMidColor = Color.rgb(255, 240, 0);
    public static int bollLowerColor = Color.rgb(255, 14, 235);
    public static int normalLineColor = Color.rgb(255, 255, 255);
    public static int boldLineColor = Color.rgb(130, 240, 0);
    /**
     * Three colors, the same count as the entries in alligatorLineWidths.
     */
    public static int jawColor = Color.rgb(255, 255, 255);
    public static int teethColor = Color.rgb(255, 240, 0);
    public static int lipColor = Color.rgb(255, 14, 235);
    /**
     * Six colors, the same count as the entries in lineWidths.
     */
    public static int lineColor1 = Color.rgb(255, 255, 255);
    public static int lineColor2 = Color.rgb(255, 240, 0);
    public static int lineColor3 = Color.rgb(255, 14, 235);
    public static int lineColor4 = Color.rgb(58, 255, 32);
    public static int lineColor5 = Color.rgb(28, 220, 255);
    public static int lineColor6 = Color.rgb(255, 120, 0);
    public static int diffColor = Color.rgb(255, 255, 255);
    public static int deaColor = Color.rgb(255, 240, 0);
    public static int themeLowerM1 = Color.rgb(255, 32, 74);
    public static int themeLowerN1 = Color.rgb(115, 248, 250);
    public static int themeLowerO1 = Color.rgb(255, 255, 255);
    public static int themeLowerP1 = Color.rgb(255, 240, 0);
    public static int themeLowerQ1 = Color.rgb(255, 14, 235);
    public static int rsiColor = Color.rgb(255, 255, 255);
    /**
     * Three colors, the same count as the entries in kdjLineWidths.
     */
    public static int kdjKColor = Color.rgb(255, 255, 255);
    public static int kdjDColor = Color.rgb(255, 240, 0);
    public static int kdjJColor = Color.rgb(255, 14, 235);
    public static int themeLowerV1 = Color.rgb(255, 255, 255);
    public static int themeLowerW1 = Color.rgb(255, 240, 0);
    public static int cciLineColor = Color.rgb(255, 255, 255);
    public static int atrLineColor = Color.rgb(255, 255, 255);
    public static int trLineColor = Color.rgb(255, 240, 0);
    /**
     * Three colors, the same count as the bias1 to bias3 periods (6, 12, 24) and the entries in
     * biasLineWidths.
     */
    public static int biasLine1Color = Color.rgb(255, 255, 255);
    public static int biasLine2Color = Color.rgb(255, 240, 0);
    public static int biasLine3Color = Color.rgb(255, 14, 235);
    public static int psyColor = Color.rgb(255, 255, 255);
    public static int psyMaColor = Color.rgb(255, 240, 0);
    public static int trixColor = Color.rgb(255, 255, 255);
    public static int matrixColor = Color.rgb(255, 240, 0);
    /**
     * Six colors, the same count as the entries in mikeLineWidths.
     */
    public static int mikeWrColor = Color.rgb(255, 255, 255);
    public static int mikeMrColor = Color.rgb(255, 240, 0);
    public static int mikeSrColor = Color.rgb(255, 14, 235);
    public static int mikeWsColor = Color.rgb(58, 255, 32);
    public static int mikeMsColor = Color.rgb(28, 220, 255);
    public static int mikeSsColor = Color.rgb(255, 120, 0);
    /**
     * Two colors, the same count as the entries in dkxLineWidths and as the dkx and madkx periods,
     * 26 and 10.
     */
    public static int dkxColor1 = Color.rgb(255, 255, 255);
    public static int dkxColor2 = Color.rgb(255, 240, 0);
    /**
     * riseColor starts equal to themeRiSing, primaryColor, secondaryColor and vrColor, and
     * fallColor starts equal to themeDecline, yet reassigning one leaves the others unchanged.
     */
    public static int riseColor = Color.rgb(255, 32, 74);
    public static int fallColor = Color.rgb(115, 248, 250);
    public static int flatColor = Color.rgb(255, 255, 255);
    public static int vrColor = Color.rgb(255, 32, 74);

    /**
     * These arrays have between one and six entries, so code that indexes them must respect each
     * length. The elements are writable and shared, so changing one changes it for every reader.
     * Only macdLineWidths holds values other than 2.
     */
    public static int[] maLineWidths = new int[]{2, 2, 2, 2, 2};
    public static int[] bollLineWidths = new int[]{2, 2, 2};
    public static int[] themeV1 = new int[]{2, 2};
    public static int[] alligatorLineWidths = new int[]{2, 2, 2};
    public static int[] lineWidths = new int[]{2, 2, 2, 2, 2, 2};
    public static int[] macdLineWidths = new int[]{2, 2, 3, 3};
    public static int[] themeZ1 = new int[]{2, 2, 2};
    public static int[] kdjLineWidths = new int[]{2, 2, 2};
    public static int[] themeLowerB2 = new int[]{2, 2};
    public static int[] cciLineWidths = new int[]{2};
    public static int[] atrLineWidths = new int[]{2, 2};
    public static int[] biasLineWidths = new int[]{2, 2, 2};
    public static int[] psyLineWidths = new int[]{2, 2};
    public static int[] themeLowerG2 = new int[]{2, 2};
    public static int[] mikeLineWidths = new int[]{2, 2, 2, 2, 2, 2};
    public static int[] dkxLineWidths = new int[]{2, 2};

    /**
     * A single int, unlike cciLineWidths, which holds its one width in a one-element array.
     */
    public static int rsiLineWidth = 2;
    public static int indicatorTextSize = 8;
}
