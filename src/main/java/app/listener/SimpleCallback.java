/*
 * Success-or-failure callback carrying a typed result, or a code and reason.
 */
package app.listener;

public interface SimpleCallback<T> {

    void onSucceed(T result);

    void onFailed(int code, String reason);
}
