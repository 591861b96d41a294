package app.kline;

import java.util.zip.Adler32;

public class CryptoUtils {

    /**
     * Checksum of a trade packet's body.
     */
    public static long adler32(byte[] data) {
        Adler32 adler32 = new Adler32();
        adler32.update(data);
        return adler32.getValue();
    }
}
