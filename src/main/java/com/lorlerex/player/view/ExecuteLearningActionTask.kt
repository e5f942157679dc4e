/*
 * Runs the learning-action use case with a playback position and duration, then prints and
 * swallows any exception it throws.
 */
package com.lorlerex.player.view

internal class ExecuteLearningActionTask(
    private val viewModel: PlayerViewModel,
    private val position: Float,
    private val duration: Float
) {
    suspend operator fun invoke() {
        try {
            viewModel.learningActionUseCase.invoke(position, duration)
        } catch (t: Exception) {
            t.printStackTrace()
        }
    }
}
