package trade.ui;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

import trade.record.AlertRecord;
import trade.record.FillRecord;
import trade.record.OrderRecord;
import trade.record.PositionRecord;

/**
 * Global theme values and record lists, all public, static and non-final. Any caller can reassign
 * a field or change its contents, and every other reader sees the result.
 */
public class ThemeConfig {
    // Values computed at class load; the results are not stored.
    static {
        // Static blocks and field initializers run in source order, so this block runs before any
        // field below is assigned. An exception from Color here fails class initialization, and
        // after that every use of ThemeConfig throws NoClassDefFoundError.
        Color.rgb(115, 137, 138);
        new ArrayList<>();
    }

    /**
     * Color.rgb builds an opaque ARGB int. For example, (255, 32, 74) becomes 0xFFFF204A, which is
     * negative as a Java int, so compare colors by equality, not by sign or size.
     */
    public static int themeRiSing = Color.rgb(255, 32, 74);
    public static int themeDecline = Color.rgb(115, 248, 250);
    /**
     * The only double among these settings. Mixing it into int arithmetic turns the result into a
     * double.
     */
    public static double themeDist = 6;
    public static int themeDeclineInstruction = Color.rgb(110, 0, 0);
    public static int themeRisingInstructionBack = Color.rgb(255, 32, 74);
    public static int themeDeclineInstructionBack = Color.rgb(110, 0, 0);
    public static int themeIndexBack = Color.rgb(21, 24, 37);
    public static int themeRisingInstructionPath = Color.rgb(255, 32, 74);
    public static int themeDeclineInstructionPath = Color.rgb(255, 240, 0);
    public static int themeMA1 = Color.rgb(172, 172, 172);
    public static int themeMAColor46 = Color.rgb(255, 0, 0);
    public static int themeTextColorVertical22 = Color.rgb(255, 0, 0);
    public static int themeTextColorVertical23 = Color.rgb(255, 0, 0);
    public static int themeTriangleColor = Color.rgb(255, 0, 0);
    /**
     * Plain ArrayLists shared across the process with no synchronization, so access from more than
     * one thread needs outside locking. Clearing a list affects every holder of it. Reassigning
     * the field leaves earlier holders with the old list.
     */
    public static List<OrderRecord> orderRecords = new ArrayList<>();
    public static List<FillRecord> fillRecords = new ArrayList<>();
    public static List<PositionRecord> positionRecords = new ArrayList<>();
    public static List<AlertRecord> alertRecords = new ArrayList<>();

    public static int themeA = 5;
    public static int themeB = 3;
    public static int themeC = 12;
    public static int themeD = 9;
    public static int themeE = 3;
    public static int themeF = 3;
    public static int themeG = 10;
    public static int themeH = 6;
    public static int themeI = 14;
    public static int themeJ = 14;
    public static int themeK = 6;
    public static int themeL = 12;
    public static int themeM = 24;
    public static int themeN = 12;
    public static int themeO = 6;
    public static int themeP = 12;
    public static int themeQ = 9;
    public static int themeR = 26;
    public static int themeS = 3;
    public static int themeT = 5;
    public static int themeU = 8;
    public static int themeV = 10;
    public static int themeW = 12;
    public static int themeX = 15;
    public static int themeY = 30;
    public static int themeZ = 35;
    public static int themeLowerA = 0;
    public static int themeLowerA0 = 40;
    public static int themeLowerB0 = 45;
    public static int themeLowerC = 26;
    public static int themeLowerC0 = 50;
    public static int themeLowerD = 12;
    public static int themeLowerD0 = 60;
    public static int themeLowerE = 9;
    /**
     * From here to themeLowerR0, int and boolean settings alternate. The booleans start as
     * written, not all false.
     */
    public static boolean themeLowerE0 = true;
    public static int themeLowerF = 14;
    public static boolean themeLowerF0 = false;
    public static int themeLowerG = 14;
    public static boolean themeLowerG0 = true;
    public static int themeLowerH = 26;
    public static boolean themeLowerH0 = false;
    /**
     * Float, unlike the int sizes around it. Storing it in an int needs a cast.
     */
    public static float themeLowerI = 2;
    public static boolean themeLowerI0 = true;
    public static int themeLowerJ = 20;
    public static boolean themeLowerJ0 = true;
    public static int themeLowerK = 10;
    public static boolean themeLowerK0 = true;
    public static int themeLowerL = 5;
    public static boolean themeLowerL0 = true;
    public static int themeLowerM = 10;
    public static boolean themeLowerM0 = true;
    public static int themeLowerN = 20;
    public static boolean themeLowerN0 = false;
    public static int themeLowerO = 40;
    public static boolean themeLowerO0 = false;
    public static int themeLowerP = 60;
    public static boolean themeLowerP0 = false;
    public static int themeLowerQ = 4;
    public static boolean themeLowerQ0 = true;
    public static int themeLowerR = 6;
    public static boolean themeLowerR0 = false;
    public static int themeLowerS = 9;
    public static int themeLowerS0 = 0;
    public static int themeLowerT = 13;
    public static int themeLowerT0 = 2;
    public static int themeLowerU = 18;
    public static int themeLowerU0 = 2;
    public static int themeLowerV = 24;
    public static int themeLowerV0 = 2;
    public static int themeLowerW = 13;
    public static int themeLowerW0 = 2;
    public static int themeLowerX = 8;
    public static int themeLowerX0 = 2;
    public static int themeLowerY = 8;
    public static int themeLowerY0 = 2;
    public static int themeLowerZ = 5;
    public static int themeLowerZ0 = 0;

    public static int themeR0 = Color.rgb(255, 255, 255);
    public static int themeS0 = Color.rgb(255, 240, 0);
    public static int themeT0 = Color.rgb(255, 14, 235);
    public static int themeU0 = Color.rgb(58, 255, 32);
    public static int themeV0 = Color.rgb(28, 220, 255);
    public static int themeW0 = Color.rgb(255, 255, 255);
    public static int themeX0 = Color.rgb(255, 240, 0);
    public static int themeY0 = Color.rgb(255, 14, 235);
    public static int themeZ0 = Color.rgb(255, 255, 255);
    public static int themeLowerA1 = Color.rgb(130, 240, 0);
    public static int themeLowerB1 = Color.rgb(255, 255, 255);
    public static int themeLowerC1 = Color.rgb(255, 240, 0);
    public static int themeLowerD1 = Color.rgb(255, 14, 235);
    public static int themeLowerE1 = Color.rgb(255, 255, 255);
    public static int themeLowerF1 = Color.rgb(255, 240, 0);
    public static int themeLowerG1 = Color.rgb(255, 14, 235);
    public static int themeLowerH1 = Color.rgb(58, 255, 32);
    public static int themeLowerI1 = Color.rgb(28, 220, 255);
    public static int themeLowerJ1 = Color.rgb(255, 120, 0);
    public static int themeLowerK1 = Color.rgb(255, 255, 255);
    public static int themeLowerL1 = Color.rgb(255, 240, 0);
    public static int themeLowerM1 = Color.rgb(255, 32, 74);
    public static int themeLowerN1 = Color.rgb(115, 248, 250);
    public static int themeLowerO1 = Color.rgb(255, 255, 255);
    public static int themeLowerP1 = Color.rgb(255, 240, 0);
    public static int themeLowerQ1 = Color.rgb(255, 14, 235);
    public static int themeLowerR1 = Color.rgb(255, 255, 255);
    public static int themeLowerS1 = Color.rgb(255, 255, 255);
    public static int themeLowerT1 = Color.rgb(255, 240, 0);
    public static int themeLowerU1 = Color.rgb(255, 14, 235);
    public static int themeLowerV1 = Color.rgb(255, 255, 255);
    public static int themeLowerW1 = Color.rgb(255, 240, 0);
    public static int themeLowerX1 = Color.rgb(255, 255, 255);
    public static int themeLowerY1 = Color.rgb(255, 255, 255);
    public static int themeLowerZ1 = Color.rgb(255, 240, 0);
    public static int themeA1 = Color.rgb(255, 255, 255);
    public static int themeB1 = Color.rgb(255, 240, 0);
    public static int themeC1 = Color.rgb(255, 14, 235);
    public static int themeD1 = Color.rgb(255, 255, 255);
    public static int themeE1 = Color.rgb(255, 240, 0);
    public static int themeF1 = Color.rgb(255, 255, 255);
    public static int themeG1 = Color.rgb(255, 240, 0);
    public static int themeH1 = Color.rgb(255, 255, 255);
    public static int themeI1 = Color.rgb(255, 240, 0);
    public static int themeJ1 = Color.rgb(255, 14, 235);
    public static int themeK1 = Color.rgb(58, 255, 32);
    public static int themeL1 = Color.rgb(28, 220, 255);
    public static int themeM1 = Color.rgb(255, 120, 0);
    public static int themeN1 = Color.rgb(255, 255, 255);
    public static int themeO1 = Color.rgb(255, 240, 0);
    public static int themeP1 = Color.rgb(255, 32, 74);
    public static int themeQ1 = Color.rgb(115, 248, 250);
    public static int themeR1 = Color.rgb(255, 255, 255);
    public static int themeS1 = Color.rgb(255, 32, 74);

    /**
     * These arrays have between one and six entries, so code that indexes them must respect each
     * length. The elements are writable and shared, so changing one changes it for every reader.
     * Only themeY1 holds values other than 2.
     */
    public static int[] themeT1 = new int[]{2, 2, 2, 2, 2};
    public static int[] themeU1 = new int[]{2, 2, 2};
    public static int[] themeV1 = new int[]{2, 2};
    public static int[] themeW1 = new int[]{2, 2, 2};
    public static int[] themeX1 = new int[]{2, 2, 2, 2, 2, 2};
    public static int[] themeY1 = new int[]{2, 2, 3, 3};
    public static int[] themeZ1 = new int[]{2, 2, 2};
    public static int[] themeLowerA2 = new int[]{2, 2, 2};
    public static int[] themeLowerB2 = new int[]{2, 2};
    public static int[] themeLowerC2 = new int[]{2};
    public static int[] themeLowerD2 = new int[]{2, 2};
    public static int[] themeLowerE2 = new int[]{2, 2, 2};
    public static int[] themeLowerF2 = new int[]{2, 2};
    public static int[] themeLowerG2 = new int[]{2, 2};
    public static int[] themeLowerH2 = new int[]{2, 2, 2, 2, 2, 2};
    public static int[] themeLowerI2 = new int[]{2, 2};

    public static int themeLowerJ2 = 2;
    public static int themeLowerK2 = 8;
}
