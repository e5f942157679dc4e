/*
 * Emits a rising run of progress values from zero to a target, pausing after each emission.
 */
package com.lorlerex.player.view.composables

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

suspend inline fun FlowCollector<Float>.emitProgress(targetProgress: Float, step:Float, delayTime:Long) {
    var progress = 0f
    // With target 0.25 and step 0.1, this emits 0, 0.1 and 0.2. Step must be positive for the loop
    // to end.
    while (progress < targetProgress) {
        emit(progress)
        progress += step
        delay(delayTime)
    }
    // Negative targets emit nothing.
    if (targetProgress >= 0f) {
        emit(targetProgress)
        delay(delayTime)
    }
}
