/*
 * Converts strings to URL-safe Base64 text and to bytes in a named charset, catching failures
 * instead of throwing them.
 */
package app.kline;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

public class Base64Utils {


    public static String base64Encode(String imageString){
        String baseString = null;
        // getBytes uses the platform default charset. URL_SAFE only swaps '+' and '/' for '-' and
        // '_', so padding and line wraps stay in the output.
        byte[] imgByte =  Base64.encode(imageString.getBytes(), Base64.URL_SAFE);
        try {
            baseString = new String(imgByte, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return baseString == null ? "" : baseString;
    }


    public static byte[] toBytes(String str, String charsetName) {
        byte[] bytes = null;
        try {
            // An unknown charset name, or a null str, is caught and yields null.
            bytes = str.getBytes(charsetName);
        } catch (Exception e) {
            e.toString();
        }
        return bytes;
    }
}
