/*
 * Holds one OkHttp client with fixed timeouts and a Retrofit instance built on it, shared through
 * the getInstance singleton. withBaseUrl must run before create, because retrofit stays null until
 * then. Each withBaseUrl call replaces the Retrofit for every holder of the singleton.
 */
package app.api.net;

import okhttp3.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;

public class RetrofitClient {

    private static RetrofitClient instance;

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;

    private RetrofitClient() {
        // Default of 30 seconds each for connect, read and write.
        this(30, 30, 30);
    }

    public RetrofitClient(int connectTimeout, int readTimeout,
                          int writeTimeout) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder ();

        //设置超时
        builder.connectTimeout(connectTimeout, TimeUnit.SECONDS);
        builder.readTimeout(readTimeout, TimeUnit.SECONDS);
        builder.writeTimeout(writeTimeout, TimeUnit.SECONDS);

        // 创建Okhttp
        okHttpClient = builder.build ();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public RetrofitClient withBaseUrl(String baseUrl) {
        Retrofit.Builder builder = new Retrofit.Builder();

        // 设置访问的主机
        builder.baseUrl(baseUrl);
        // 设置Client
        builder.client(okHttpClient);
        // Returns this, so calls chain as withBaseUrl(url).create(type).
        retrofit = builder.build();
        return this;
    }

    public <T extends Object> T create(Class<T> service) {
        return retrofit.create(service);
    }
}
