package app.metadata

import android.view.View
import androidx.compose.ui.platform.ComposeView

/**
 * The views of fragment_details that DetailsFragment and its handlers reach after inflating
 * (the layout gets no generated binding: DetailsFragment looks its views up by id).
 */
class DetailsBinding(
    val root: View,
    val bgGradient: View?,
    val content: View,
    val composeView: ComposeView?,
    val focusCatcher: View?,
    val verticalDivider: View?,
    val viewDivider: View?,
    val kind: Int
)
