/*
 * Retrofit service contract that BaseApi turns into a proxy through RetrofitClient.create.
 */
package app.api.net;

public interface ApiService {
}
