/*
 * A callback that delivers a result of type T together with a success flag.
 */
package app.work;

public interface ResultListener<T> {
    void onResult(T result, boolean success);
}
