/*
 * Maps a close-mode character code to its display label, returning an empty string for any code
 * without a case.
 */
package trade.ui;

public class CloseModeText {
    public static String textOf(int code) {
        switch (code) {
            case 'N':
                return "自动";
            case 'O':
                return "开";
            case 'C':
                return "平";
            case 'T':
                return "平当日";
        }
        return "";
    }
}
