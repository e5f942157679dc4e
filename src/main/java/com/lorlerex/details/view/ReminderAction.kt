package com.lorlerex.details.view

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import com.lorlerex.api.repositoriesimpl.DetailsRepositoryImpl
import com.lorlerex.common.data.models.Playable
import kotlinx.coroutines.CoroutineExceptionHandler

internal suspend fun DetailsViewModel.reminderAction(
    playable: Playable,
    childFragmentManager: FragmentManager,
    handler: CoroutineExceptionHandler,
    strings: List<String>
) {
    (reminderActionUseCase.repository as DetailsRepositoryImpl).reminderAction(
        playable,
        childFragmentManager,
        viewModelScope,
        {
            // Any string the repository reports is forwarded as StringState; errors are not caught
            // here and propagate to the caller.
            dispatch(StringState(it))
        },
        handler,
        strings
    )
}
