/*
 * Base for API callers. Its constructor takes the shared RetrofitClient, points it at
 * ApiPaths.svrUrl, and keeps the resulting ApiService proxy in a protected field for subclasses.
 */
package app.api.net;

import android.os.Environment;

import app.api.ApiPaths;

public class BaseApi {
    protected ApiService apiService;

    static {
        String downloadPath = Environment.getExternalStorageDirectory() + "/" + "DownloadFile";
    }

    public BaseApi() {
        if (apiService == null) {
            RetrofitClient retrofitClient = RetrofitClient.getInstance();
            retrofitClient.withBaseUrl(ApiPaths.svrUrl);
            apiService = retrofitClient.create(ApiService.class);
        }
    }

    public void execute(final RequestCallback callback) {
    }
}
