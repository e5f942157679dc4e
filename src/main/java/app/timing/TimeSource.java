/*
 * Supplies a long timestamp; each implementation chooses its unit and origin.
 */
package app.timing;

public interface TimeSource {
    long getTimestamp();
}
