package usecases

import com.lorlerex.common.repositories.LearningRepository

/** The player's learning action: reports the watched part of the item to the recommendations. */
class LearningActionUseCase(val repository: LearningRepository) {
    suspend operator fun invoke(position: Float, duration: Float) = repository.learningAction(position, duration)
}

/** The learning actions of other screens through the same repository (only constructed). */
class SendLearningActionUseCase(val repository: LearningRepository)
