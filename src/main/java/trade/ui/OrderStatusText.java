/*
 * Maps an order status character to its display label; each digit '0' to '9' and each letter 'A'
 * to 'I' has a case. The cases are char literals, so callers pass the character itself: textOf(0)
 * is not textOf('0'), which is 48, and it returns the empty string.
 */
package trade.ui;

public class OrderStatusText {
    public static String textOf(int code) {
        switch (code) {
            case '0':
                return "交易失败";
            case '1':
                return "订单处理中";
            case '2':
                return "部分成交";
            case '3':
                return "完全成交";
            case '4':
                return "部分撤单";
            case '5':
                return "完全撤单";
            case '6':
                return "已到期";
            case '7':
                return "已挂起";
            case '8':
                return "已撤余单";
            case '9':
                return "系统上报";
            case 'A':
                return "策略待触发";
            case 'B':
                return "交易所待触发";
            case 'C':
                return "已排队";
            case 'D':
                return "待撤消";
            case 'E':
                return "待修改";
            case 'F':
                return "策略删除";
            case 'G':
                return "已生效——询价成功";
            case 'H':
                return "已申请";
            case 'I':
                return "用户提交";
        }
        // Lowercase letters, 'J' and later letters, and any non-character int all end up here.
        return "";
    }
}
