/*
 * Builds a ChoiceColorScheme from the choice colors in the view model's style-sheet state, or
 * returns null when no choice colors are set.
 */
package cmp

import com.inmobi.cmp.data.model.ChoiceColor
import consent.CmpActivityViewModel
import stylesheet.ChoiceColorScheme

class ChoiceStyleSheetLoader(private val viewModel: CmpActivityViewModel) {
    suspend fun loadChoiceStyleSheet(): ChoiceColorScheme? {
        // The value is cast to a nullable ChoiceColor, so a missing value skips the let block and
        // the function returns null.
        return (viewModel.styleSheetState.choiceColor as ChoiceColor?)?.let {
            // The sixteen colors are passed by position, so their order here must match the
            // ChoiceColorScheme constructor's parameter order.
            val colorProps = ChoiceColorScheme(
                it.dividerColor,
                it.tabBackgroundColor,
                it.searchBarBackgroundColor,
                it.searchBarForegroundColor,
                it.toggleActiveColor,
                it.toggleInactiveColor,
                it.globalBackgroundColor,
                it.titleTextColor,
                it.bodyTextColor,
                it.tabTextColor,
                it.menuTextColor,
                it.linkTextColor,
                it.buttonTextColor,
                it.buttonDisabledTextColor,
                it.buttonBackgroundColor,
                it.buttonDisabledBackgroundColor
            )
            colorProps
        }
    }
}
