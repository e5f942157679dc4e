package ratings

import android.content.Context
import androidx.annotation.StringRes
import cy.com.cyta.cytavisiongo.R

/** The string resource describing parental rating [ratingName]; null for none or an unknown one. */
@StringRes
fun ratingDescriptionRes(ratingName: String?): Int? = when (ratingName) {
    "K" -> R.string.rating_description_k
    "12" -> R.string.rating_description_12
    "15" -> R.string.rating_description_15
    "18", "A" -> R.string.rating_description_18
    else -> null
}

/** The description of parental rating [ratingName] ("" for an unknown one). */
fun Context.ratingDescription(ratingName: String): String =
    ratingDescriptionRes(ratingName)?.let { getString(it) }.orEmpty()
