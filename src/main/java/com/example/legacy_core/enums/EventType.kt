/*
 * Names playback lifecycle events, each paired with a fixed integer code from 0 to 11.
 */
package com.example.legacy_core.enums

enum class EventType (private val value: Int) {
    Prepared(0),
    Start(1),
    Pause(2),
    Stop(3),
    Resume(4),
    BufferingStart(5),
    BufferingEnd(6),
    SeekBegin(7),
    SeekEnd(8),
    QualityChanges(9),
    Complete(10),
    Error(11);

    /**
     * Returns the explicit code rather than the ordinal, though the two currently match.
     */
    fun getValue(): Int {
        return value
    }

}
