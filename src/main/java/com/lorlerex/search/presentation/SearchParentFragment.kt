package com.lorlerex.search.presentation

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.speech.SpeechRecognizer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.lorlerex.common.data.models.general.Properties
import com.lorlerex.common.ui.PlayableNavDirections
import androidx.paging.PagingData
import app.injection.MultiViewModelFactory
import app.observers.ChangeObserver
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.data.models.FilterItem
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.SearchItem
import com.lorlerex.common.extensions.observeLiveData
import com.lorlerex.common.extensions.replaceDelayedCallback
import cy.com.cyta.cytavisiongo.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * Mobile search: a search field with suggestions while typing, voice input, a filter menu and the
 * paged results. Typing searches after SEARCH_DELAY_MILLIS without a further change; a keyword
 * shorter than the minimum length (an empty one included) changes nothing.
 */
class SearchParentFragment : BaseFragment() {

    companion object {
        private const val SEARCH_DELAY_MILLIS = 1000L

        /** The "all" filter: no genre, every scope. */
        @JvmField
        val defaultFilter = FilterItem()
    }

    lateinit var factory: MultiViewModelFactory
    lateinit var viewModel: SearchViewModel

    /** The results of the last search, a page at a time; null before the first search. */
    val results = MutableStateFlow<Flow<PagingData<Playable>>?>(null)

    private val handler = Handler(Looper.getMainLooper())
    private var speechRecognizer: SpeechRecognizer? = null
    private val observer = ChangeObserver(this, 11)

    /** The search field's text and the listening flag, as the voice listener updates them. */
    val searchState: SearchFieldState
        get() = SearchFieldState(viewModel.uiState.value.textFieldResult, viewModel.uiState.value.isListening)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this, factory)[SearchViewModel::class.java]
        observeLiveData(viewModel.viewState, this, observer)
        viewModel.fetchFilters()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val content = SearchScreenContent(this@SearchParentFragment)
            setContent { content() }
        }

    override fun onDestroyView() {
        handler.removeCallbacksAndMessages(null)
        speechRecognizer?.destroy()
        speechRecognizer = null
        super.onDestroyView()
    }

    fun onSearchUserAction(action: SearchUserActions) {
        when (action) {
            is OnTextChange -> onQueryChanged(action.text)
            // A submitted keyword or suggestion searches at once.
            is TextChangeAction -> {
                viewModel.uiState.value.textFieldResult.value = action.keyword
                handler.removeCallbacksAndMessages(null)
                search(action.keyword)
            }
            is FilterSelectedEvent -> {
                viewModel.uiState.value.selectedFilter.value = action.filter
                search(viewModel.uiState.value.textFieldResult.value)
            }
        }
    }

    /** The text changed: suggestions and results follow once typing pauses. */
    fun onQueryChanged(text: String) {
        viewModel.uiState.value.textFieldResult.value = text
        handler.replaceDelayedCallback({
            if (isLongEnough(text)) viewModel.fetchAutocompleteResults(text)
            search(text)
        }, SEARCH_DELAY_MILLIS)
    }

    fun startVoiceRecognition() {
        if (!SpeechRecognizer.isRecognitionAvailable(requireContext())) return
        val query = viewModel.uiState.value.textFieldResult.value
        val recognizer = speechRecognizer ?: SpeechRecognizer.createSpeechRecognizer(requireContext()).also { speechRecognizer = it }
        recognizer.setRecognitionListener(VoiceRecognitionListener(this, query))
        viewModel.uiState.value.isListening.value = true
        recognizer.startListening(
            Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_PARTIAL_RESULTS, true)
        )
    }

    /** A tapped result: sent as a search learning action, then its details open (as the waterfall's cards do). */
    fun openResult(item: Playable) {
        lifecycleScope.launch { viewModel.sendLearningAction(item.id, Properties(search = true)) }
        findNavController().navigate(PlayableNavDirections(item, 6))
    }

    /** Ends listening and puts back the query that was there before (after an error or a cancel). */
    fun stopVoiceRecognition(query: String) {
        speechRecognizer?.stopListening()
        viewModel.uiState.value.isListening.value = false
        viewModel.uiState.value.textFieldResult.value = query
    }

    private fun isLongEnough(text: String) = text.length >= resources.getInteger(R.integer.search_query_minimum_length)

    @Suppress("UNCHECKED_CAST")
    private fun search(text: String) {
        if (!isLongEnough(text)) return
        val filter = viewModel.uiState.value.selectedFilter.value
        viewModel.searchItem = SearchItem(text, filter.takeIf { it != defaultFilter })
        viewLifecycleOwner.lifecycleScope.launch {
            results.value = viewModel.fetchSearchResultsMob() as Flow<PagingData<Playable>>
        }
    }
}

/** The mobile search field's text and whether voice input is listening. */
class SearchFieldState(@JvmField val query: MutableState<String>, @JvmField val listening: MutableState<Boolean>)
