/*
 * Adds one lazy-list item that lists a playable's description, directors, actors and countries as
 * labelled rows, each shown only when its field has content. The class is a function on
 * LazyListScope, so an instance can be passed directly as a LazyColumn content lambda. Both
 * branches show the same fields in the same order and differ only in which TitleText composable
 * draws them.
 */
package app.info.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.res.stringResource
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.getCountryName
import com.lorlerex.common.ui.composables.info.tablet.TitleText as TitleTextTablet
import cy.com.cyta.cytavisiongo.R

/**
 * Kind 0 renders phone TitleText rows. Every other kind uses the tablet variant with its default
 * modifier.
 */
class LazyColumnContent(val playable: Playable, val kind : Int): (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        when (kind) {
            0 -> {
                // All rows sit inside one item, so the list treats the whole block as a single
                // entry rather than one entry per field.
                scope.item {
                    // A description of only spaces is skipped just like a null one.
                    if (playable.description.isNullOrBlank().not()) {
                        TitleText(
                            label = stringResource(R.string.gen_description),
                            value = playable.description.toString()
                        )
                    }

                    // The !! below relies on this check; names join with the default ", "
                    // separator, so [A, B] shows as A, B.
                    if (playable.directors.isNullOrEmpty().not()) {
                        TitleText(
                            label = stringResource(R.string.gen_director),
                            value = playable.directors!!.joinToString()
                        )
                    }

                    if (playable.actors.isNullOrEmpty().not()) {
                        TitleText(
                            label = stringResource(R.string.gen_actors),
                            value = playable.actors!!.joinToString()
                        )
                    }

                    // Each country code becomes a display name through getCountryName before
                    // joining, so an unknown code shows whatever that extension returns.
                    if (playable.countries.isNullOrEmpty().not()) {
                        TitleText(
                            label = stringResource(R.string.gen_countries),
                            value = playable.countries!!.map { countryCode ->
                                countryCode.getCountryName()
                            }.joinToString(", ")
                        )
                    }
                }
            }
            else -> {
                // Mirrors the phone branch; a label, condition or field order changed there must
                // change here too, or phone and tablet screens will differ.
                scope.item {
                    if (playable.description.isNullOrBlank().not()) {
                        TitleTextTablet(
                            label = stringResource(R.string.gen_description),
                            value = playable.description.toString()
                        )
                    }

                    if (playable.directors.isNullOrEmpty().not()) {
                        TitleTextTablet(
                            label = stringResource(R.string.gen_director),
                            value = playable.directors!!.joinToString()
                        )
                    }

                    if (playable.actors.isNullOrEmpty().not()) {
                        TitleTextTablet(
                            label = stringResource(R.string.gen_actors),
                            value = playable.actors!!.joinToString()
                        )
                    }

                    if (playable.countries.isNullOrEmpty().not()) {
                        TitleTextTablet(
                            label = stringResource(R.string.gen_countries),
                            value = playable.countries!!.map { countryCode ->
                                countryCode.getCountryName()
                            }.joinToString(", ")
                        )
                    }
                }
            }
        }
    }
}
