/*
 * Receives a string result once a panel's hide animation has finished.
 */
package app.ui.animation;

public interface ResultCallback {

    void onResult(String arg);
}
