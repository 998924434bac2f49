/*
 * A single no-argument onComplete hook for signalling that some work has finished.
 */
package app.listeners;

public interface Callback {
    void onComplete();
}
