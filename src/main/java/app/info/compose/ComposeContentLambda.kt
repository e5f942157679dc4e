/*
 * Holds two untyped values and a case index, and when invoked as a composable draws one of four
 * bodies: the mobile info dialog content, the search empty-state message, the profile header
 * layer, or the option buttons. Each branch casts primary and secondary to the types it needs, so
 * a value that does not match the chosen index throws ClassCastException during composition.
 * Several branches read or write GlobalState, so what is drawn also depends on that shared state.
 */
package app.info.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.crash.GlobalState
import com.lorlerex.common.data.models.OptionUiStyle
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.ProfileItemUI
import com.lorlerex.common.data.models.ui.WaterfallScreenType
import com.lorlerex.common.extensions.isHuaweiManufacturer
import com.lorlerex.common.ui.composables.EmptyScreenMessage
import com.lorlerex.profile.presentation.EditProfileUiState
import com.lorlerex.profile.presentation.composables.HeaderLayer
import com.lorlerex.profile.presentation.composables.mobile.HandleButtons
import cy.com.cyta.cytavisiongo.R
import ui.composables.common.StateSetter

/**
 * Callers must pair primary and secondary with the caseIndex whose casts they satisfy; the scope
 * argument of invoke is never read.
 */
class ComposeContentLambda(
    private val primary: Any?,
    private val secondary: Any?,
    private val caseIndex: Int
) {

    @Composable
    operator fun invoke(scope: Any) {
        when (caseIndex) {
            0 -> {
                // Drawn only while the global playable item is set and primary is non-null;
                // secondary serves as the exit callback.
                if (GlobalState.playableItemLiveData.value != null) {
                    (primary as Playable?)?.let { content ->
                        InfoDialogContentMobile(content, secondary as () -> Unit)
                    }
                }
            }

            1 -> {
                GlobalState.setSearchActive(false)
                val state = secondary as MutableState<String>
                // An empty query on the SEARCH screen gives the generic search prompt, or an empty
                // string when the manufacturer check holds. An empty query elsewhere gives null
                // while loading and the no-results text otherwise. A non-empty query always gives
                // the no-results text.
                val message = when {
                    GlobalState.isQueryEmpty.value -> {
                        if (primary as WaterfallScreenType == WaterfallScreenType.SEARCH) {
                            if (isHuaweiManufacturer()) {
                                ""
                            } else {
                                stringResource(R.string.gen_search)
                            }
                        } else {
                            if (GlobalState.isSearchLoading.collectAsState().value) {
                                null
                            } else {
                                // The no-results text is also written into state, so holders of
                                // that MutableState can read the shown message.
                                state.value = stringResource(R.string.search_no_results)
                                stringResource(R.string.search_no_results)
                            }
                        }
                    }

                    else -> {
                        state.value = stringResource(R.string.search_no_results)
                        stringResource(R.string.search_no_results)
                    }
                }

                message?.let {
                    // A null message draws nothing; the visible flag is true only when the
                    // manufacturer check holds and the message is non-empty.
                    val isMessageVisible = isHuaweiManufacturer() && message.isNotEmpty()
                    EmptyScreenMessage(message, isMessageVisible, R.drawable.ic_search_empty, R.string.search_no_results)
                }
            }

            2 -> {
                // primary must hold an EditProfileUiState whose selected profile is a
                // ProfileItemUI; a null avatar falls back to avatar0.
                val profile = ((primary as MutableState<*>).value as EditProfileUiState).selectedProfile.value as ProfileItemUI
                HeaderLayer(
                    profile.avatar ?: "avatar0",
                    ((primary as MutableState<*>).value as EditProfileUiState).switchValue.value as Boolean,
                    remember(primary) {
                        // Keyed on primary, so one StateSetter is kept across recompositions until
                        // a different state object is passed.
                        StateSetter(primary as MutableState<Any?>, 20)
                    },
                    secondary as (Any?) -> Unit
                )
            }

            else -> {
                // Only the BUTTON entry is used; if it is missing, HandleButtons gets an empty
                // list.
                val filteredItems = (primary as LinkedHashMap<*, *>)[OptionUiStyle.BUTTON] as List<Nothing>?
                HandleButtons(filteredItems ?: emptyList(), secondary as (Any?) -> Unit)
            }
        }
    }
}
