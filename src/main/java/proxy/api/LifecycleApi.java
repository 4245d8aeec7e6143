/*
 * Declares a no-argument open and close pair that return nothing.
 */
package proxy.api;

public interface LifecycleApi {
    void open();

    void close();
}
