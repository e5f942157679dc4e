package mvi

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds one state of type S; each dispatched action A goes through reduce, and its result becomes
 * the new state, published on viewState (LiveData) and stateFlow.
 */
abstract class BaseViewModel<A, S>(initialState: S) : ViewModel() {

    private val _viewState = MutableLiveData(initialState)
    private val _stateFlow = MutableStateFlow<Any?>(initialState)

    /** The latest state; set at once, so reduce sees the result of the previous action. */
    var currentState: S = initialState
        private set

    val viewState: LiveData<S> get() = _viewState

    open val stateFlow: StateFlow<Any?> get() = _stateFlow

    fun currentState(): S = currentState

    /** Returns the new state for the action, normally a copy of currentState. */
    abstract fun reduce(action: A): Any?

    @Suppress("UNCHECKED_CAST")
    fun dispatch(action: A) {
        val newState = reduce(action) as S
        currentState = newState
        _stateFlow.value = newState
        if (Looper.myLooper() == Looper.getMainLooper()) _viewState.value = newState else _viewState.postValue(newState)
    }

    fun sendAction(action: A) = dispatch(action)

    fun setState(action: A) = dispatch(action)
}
