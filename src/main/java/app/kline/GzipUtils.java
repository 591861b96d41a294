package app.kline;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;

public class GzipUtils {

    /**
     * True when data starts with the gzip magic number 1f 8b.
     */
    public static boolean isGzipped(byte[] data) {
        return data.length > 1 && (data[0] & 0xff) == 0x1f && (data[1] & 0xff) == 0x8b;
    }

    public static String gunzipToString(byte[] data, String charset) {
        return new String(gunzip(data), Charset.forName(charset));
    }

    /**
     * Input that is not gzip, and any other IO error, returns the input unchanged. A truncated
     * stream returns the bytes decompressed so far. Null input throws.
     */
    public static byte[] gunzip(final byte[] compressed) {
        final ByteArrayInputStream bais = new ByteArrayInputStream(compressed);
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPInputStream gzipInputStream = null;
        try {
            gzipInputStream = new GZIPInputStream(bais);
            final byte[] buf = new byte[1024];
            int len;
            while ((len = gzipInputStream.read(buf, 0, buf.length)) != -1) {
                baos.write(buf, 0, len);
            }
            gzipInputStream.close();
            final byte[] bytes = baos.toByteArray();
            baos.flush();
            baos.close();
            bais.close();
            return bytes;
        } catch (IOException e) {
            // The error is matched by its message text, and EOFException's toString includes its
            // class name.
            if (e.toString().contains("java.io.EOFException")
                    || e.toString().contains("Unexpected end of ZLIB input stream")) {
                return baos.toByteArray(); // 返回已得到的部分数据
            }
            return compressed;
        } finally {
            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

}
