/*
 * String helpers for numbers and character codes. They trim trailing zeros from decimals, test
 * whether text is numeric, build random alphanumeric strings, and convert between text and
 * comma-separated character codes. Other utilities rely on isEmpty, which also treats the text
 * "null" as empty, and on trimTrailingZeros to read decimal precision from tick sizes.
 */
package app.kline;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class StringUtils {
    static {
        new DecimalFormat("###,###,###,##0.00");
    }

    public static String decodeCharCodes(String unicodeArr){
        StringBuffer nickNameRealBuff = new StringBuffer();
        // Each comma-separated integer is cast to a char, so "72,105" gives "Hi". A non-numeric
        // part throws NumberFormatException.
        String[] chars=unicodeArr.split(",");
        for(int i=0;i<chars.length;i++){
            char c = (char) Integer.parseInt(chars[i]);
            nickNameRealBuff.append(c);
        }
        return nickNameRealBuff.toString();
    }

    // 去除小数点后多余的0
    public static String trimTrailingZeros(Double value){
        if(value == null) return "";
        // 去除科学计数
        String number = new BigDecimal(""+ value).toPlainString();
        // The '.' check keeps whole numbers such as "100" intact. "2.0" loses its zero, and the
        // dot is then dropped to give "2".
        while (number.endsWith("0") && number.contains(".")) {
            number = number.substring(0, number.length() -1);
        }
        if(number.endsWith(".")){
            number = number.substring(0, number.length() -1);
        }
        return number;
    }

    public static String randomString(int length) {
        char[] charArray = new char[length];

        char randomChar = 0;
        int randomInt = 0;
        int index = 0;
        boolean isNumber = false, isUpper = false, isLower = false;

        // 循环填充，直到大写、小写、数字都出现过且写满一轮
        while (!isNumber || !isUpper || !isLower || index < length) {
            index %= length;
            // This yields 0, 1 or 2 with equal chance, choosing the character class.
            randomInt = (int) ((3 * Math.random()) % 3);
            switch (randomInt) {
                case 0:
                    // Adds 0 to 25 to the ASCII code of 'A', giving 'A' to 'Z'. The two cases
                    // below do the same from 'a' and from '0'.
                    randomChar = (char) (Math.random() * 26 + 65);
                    isUpper = true;
                    break;
                case 1:
                    randomChar = (char) (Math.random() * 26 + 97);
                    isLower = true;
                    break;
                case 2:
                    randomChar = (char) (Math.random() * 10 + 48);
                    isNumber = true;
                    break;
            }
            charArray[index] = randomChar;
            index++;
        }

        return new String(charArray);
    }


    public static boolean isDecimal(String str) {
        try {
            double i = Double.parseDouble(str);
            // The text must parse as a double and contain a '.', so "3." is true while "1e5" and
            // "NaN" are false.
            return str.contains(".");
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isInteger(String str) {
        try {
            // Only values in int range pass; "2147483648" gives false.
            int i = Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isEmpty(@Nullable String name) {
        return name == null || name.length() == 0 || "".equals(name) ||  "null".equals(name);
    }

    public static boolean isNumeric(String str) {
        // Accepts int-range integers and any double text containing a point.
        return isInteger(str) || isDecimal(str);
    }

    public static int charsToNumber(String chars) {
        StringBuffer stringBuffer = new StringBuffer();
        char[] bytes = chars.toCharArray();
        for(int i=0;i< bytes.length;i++){
            if(i != bytes.length-1) {
                stringBuffer.append((int) bytes[i]);
                stringBuffer.append(",");
            }else{
                stringBuffer.append((int) bytes[i]);
            }
        }
        // Codes are joined with commas before parsing, so a single character returns its code ("A"
        // gives 65). Any longer input, or empty input, throws NumberFormatException.
        return Integer.parseInt(stringBuffer.toString());
    }
}
