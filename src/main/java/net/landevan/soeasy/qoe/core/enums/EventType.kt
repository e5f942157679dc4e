/*
 * Player lifecycle events, each holding an integer code from 0 to 11 that equals its declaration
 * position.
 */
package net.landevan.soeasy.qoe.core.enums

enum class EventType(val value: Int) {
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
    Error(11),
}
