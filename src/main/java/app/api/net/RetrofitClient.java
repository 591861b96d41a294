package app.api.net;

import g.c0;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

/**
 * Holds one HTTP client and the Retrofit built over it. create() serves whichever base URL
 * withBaseUrl set last.
 */
public class RetrofitClient {

    private static RetrofitClient instance;

    private c0 okHttpClient;
    private Retrofit retrofit;

    /**
     * The shared instance uses 30 seconds for each of the three timeouts.
     */
    private RetrofitClient() {
        this(30, 30, 30);
    }

    public RetrofitClient(int connectTimeout, int readTimeout,
                          int writeTimeout) {
        c0.a builder = new c0.a ();

        //设置超时
        builder.b(connectTimeout, TimeUnit.SECONDS);
        builder.G(readTimeout, TimeUnit.SECONDS);
        builder.H(writeTimeout, TimeUnit.SECONDS);

        // 创建Okhttp
        okHttpClient = builder.a ();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    /**
     * Replaces the current Retrofit for every holder of this instance. It must run before
     * create(), because retrofit starts null.
     */
    public RetrofitClient withBaseUrl(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();

        // 设置访问的主机
        builder.baseUrl(baseUrl);
        // 设置Client
        builder.e(okHttpClient);
        retrofit = builder.c();
        return this;
    }

    public <T extends Object> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
