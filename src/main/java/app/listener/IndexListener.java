/*
 * Reports that an index was selected or changed, passing the index.
 */
package app.listener;

public interface IndexListener {

    void onIndexSelected(int index);
    void onIndexChanged(int index);
}
