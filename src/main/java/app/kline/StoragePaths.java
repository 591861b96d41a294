package app.kline;

import android.os.Environment;

public class StoragePaths {

    /**
     * 应用在外部存储上的目录（下载的安装包等）
     */
    public static final String APP_DIR = Environment.getExternalStorageDirectory().getPath() + "/WF250415";
}
