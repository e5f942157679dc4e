/*
 * Lays out a rating step: an optional back/proceed stepper with a title, explanatory text and a
 * MaturityRating picker. The picker's callback stores the chosen position in local state. The
 * proceed button reads that state to pass the matching rating string to onCreateProfile. A boolean
 * "isTablet" preference decides whether the explanation sits above the picker, start-aligned, or
 * below it, centred.
 */
package antenna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.prefs.PrefsHelper
import com.lorlerex.common.extensions.getBodyMediumTextSize
import com.lorlerex.common.extensions.getSubtitleTextSize
import com.lorlerex.common.extensions.regularFontFamily
import com.lorlerex.common.ui.composables.HtmlStyledText
import com.lorlerex.profile.presentation.composables.MaturityRating
import cy.com.cyta.cytavisiongo.R

/**
 * Shows an HTML-styled message, a 16dp gap, then a second message; textAlign applies only to the
 * second message.
 */
@Composable
fun MaturityInfoText(textAlign: TextAlign) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        HtmlStyledText(
            stringResource(R.string.ma_edit_parentalRating_msg_1)
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(R.string.ma_edit_parentalRating_msg_2),
            color = colorResource(R.color.textColorPrimary),
            fontSize = getSubtitleTextSize(),
            fontFamily = regularFontFamily,
            textAlign = textAlign,
            lineHeight = getBodyMediumTextSize()
        )
    }
}


@Composable
fun RatingStep(
    listOfRatings: List<String?>,
    hideStepper: Boolean,
    ratingIndex: Int,
    onBackButtonClicked: () -> Unit,
    onCreateProfile: (String) -> Unit,
    onRatingSelected: ((Int) -> Unit)?
) {
    // Starts at ratingIndex, so the proceed button uses the displayed rating until the
    // user picks another one.
    val ratingsPositionSelected = remember { mutableIntStateOf(ratingIndex) }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 20.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // hideStepper removes both the buttons and the title, so this composable then offers no
        // proceed path.
        if (!hideStepper) {
            StepperButtons(onBackButtonClicked = onBackButtonClicked, onProceedButtonClicked = {
                if (ratingsPositionSelected.intValue > 0 && ratingsPositionSelected.intValue < listOfRatings.size) {
                    onCreateProfile(listOfRatings[ratingsPositionSelected.intValue]!!)
                } else {
                    onBackButtonClicked()
                }
            })
            StepperTitle(title = stringResource(R.string.ma_rating_level))
        }

        // The same preference is read again below, so exactly one of the two info texts is shown;
        // this one appears when the preference is false.
        if (!PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            MaturityInfoText(TextAlign.Start)
        }

        // Nulls reach the picker as empty strings, but indexOf searches the original list, so the
        // stored position is the first equal entry, or -1 when none matches; that -1 is also
        // passed to onRatingSelected.
        MaturityRating(listOfRatings.map { it.orEmpty() }, ratingIndex, onRatingSelected = { rating ->
            val position = listOfRatings.indexOf(rating)
            ratingsPositionSelected.intValue = position
            onRatingSelected?.invoke(position)
        })

        if (PrefsHelper.getPrefs().getBoolean("isTablet", false)) {
            MaturityInfoText(TextAlign.Center)
        }
    }
}
