package app.kline;

import java.nio.charset.Charset;

public class GzipUtils {

    /**
     * True when data starts with the gzip magic number 1f 8b.
     */
    public static boolean isGzipped(byte[] data) {
        return data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    public static String gunzipToString(byte[] data, String charset) {
        return new String(GzipUtils2.gunzip(data), Charset.forName(charset));
    }
}
