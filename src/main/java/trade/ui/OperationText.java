/*
 * Maps an operation character '0' to '8' to its display label. The cases are char literals, so
 * textOf('3') matches while textOf(3) returns the empty string.
 */
package trade.ui;

public class OperationText {
    public static String textOf(int code) {
        switch (code) {
            case '0':
                return "正常操作";
            case '1':
                return "系统强平";
            case '2':
                return "反手";
            case '3':
                return "锁仓";
            case '4':
                return "撤单";
            case '5':
                return "管理开仓";
            case '6':
                return "持仓修正";
            case '7':
                return "人工强平";
            case '8':
                return "止盈止损";
        }
        return "";
    }
}
