package usecases

import app.crash.GlobalState
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.repositories.RecommendationsRepository

/**
 * The player's learning action: once playback reaches [PLAYTHROUGH_SHARE] of the duration, the
 * playing item is sent to the recommendations engine as played through.
 */
class LearningActionUseCase(val repository: RecommendationsRepository) {

    suspend operator fun invoke(position: Float, duration: Float) {
        if (duration <= 0f || position < duration * PLAYTHROUGH_SHARE) return
        val itemId = GlobalState.playableItemLiveData.value?.id ?: return
        repository.sendLearningActions(itemId, Properties(playthrough = true))
    }

    companion object {
        const val PLAYTHROUGH_SHARE = 0.9f
    }
}
