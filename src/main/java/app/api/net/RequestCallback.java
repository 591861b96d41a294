package app.api.net;

/**
 * Passed to BaseApi.execute. It declares no methods.
 */
public interface RequestCallback {
}
