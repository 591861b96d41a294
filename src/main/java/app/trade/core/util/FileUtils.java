package app.trade.core.util;

import java.io.File;

public class FileUtils {

    /**
     * Creates the directory and any missing parents. An existing directory is left as it is.
     */
    public static void createDir(String path) {
        new File(path).mkdirs();
    }
}
