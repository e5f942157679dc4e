/*
 * Declares a single setter through which an object learns whether it currently holds focus.
 */
package app.crash;

public interface FocusAware {
    void setCurrentlyFocused(boolean focused);
}
