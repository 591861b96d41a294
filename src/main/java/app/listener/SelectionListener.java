/*
 * Reports a selected item with its index, or a response with type, reason and error code.
 */
package app.listener;

public interface SelectionListener<T> {
    void onSelected(T t, int index);

    void onResponse(int callBackType, String reason, int errCode);
}
