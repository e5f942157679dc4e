/*
 * Acts as a two-argument function object whose integer arity picks one of five behaviours. Four of
 * them draw Compose content through runContent: a back icon, two sports screens and a live TV
 * screen. The other forwards a download button id and a playable to the wrapped target function.
 * The target is held untyped and cast in each branch. The three screen branches read a tablet flag
 * from preferences each time they run. They pick a tablet or mobile screen and pass the fragment's
 * view model state and handlers remembered per fragment.
 */
package app.appbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.prefs.PrefsHelper
import app.compose.LiveSportsScreenMobile
import app.compose.LiveTvScreenMobile
import app.live.tablet.LiveSportsScreenTablet
import app.live.tablet.LiveTvScreenTablet
import com.lorlerex.common.data.models.Playable
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import com.lorlerex.live.view.BuySportsClickHandler
import com.lorlerex.live.view.BuySportsListFragment
import com.lorlerex.live.view.LiveSportsClickHandler
import com.lorlerex.live.view.LiveSportsListFragment
import com.lorlerex.live.view.LiveTvActionHandler
import com.lorlerex.live.view.LiveTvFragment
import com.lorlerex.live.view.LiveFragmentCallback
import cy.com.cyta.cytavisiongo.R
import com.landevan.locpush.R as LocpushR

/**
 * Screen content and callbacks of several fragments; [arity] selects which one runs.
 * Every variant except 1 receives a [Composer] and its change flags.
 */
internal class ScreenContentFunction(
    private val target: Any?,
    private val arity: Int
) : Function2<Any?, Any?, Unit> {

    override fun invoke(p1: Any?, p2: Any?) {

        // Any arity other than 0–4 draws nothing; the target must match the type cast in its
        // branch or a ClassCastException is thrown.
        when (arity) {
            0 -> runContent(p1, p2) {
                Icon(
                    painterResource(R.drawable.md_nav_back),
                    stringResource(R.string.gen_back),
                    tint = colorResource(LocpushR.color.white),
                    modifier = target as Modifier
                )
            }

            1 -> {
                // p1 must be an ExpiredDownloadButtonId and p2 a Playable or null, or these casts
                // throw. The third argument is true only for DELETE when the playable holds
                // exactly one episode across all seasons. Seasons of 2 and 1 episodes give 3, so
                // it is false. A null playable, null seasons or null episode lists count as 0, so
                // those are false too.
                p1 as ExpiredDownloadButtonId
                p2 as Playable?

                val allEpisodesCount = p2?.seasons?.sumOf { it.episodes?.size ?: 0 } ?: 0

                ((target as (Any?, Any?, Any?) -> Any?).invoke(
                    p1,
                    p2,
                    p1 == ExpiredDownloadButtonId.DELETE && allEpisodesCount == 1
                ))
            }

            2 -> runContent(p1, p2) {
                target as BuySportsListFragment
                // A missing isTablet key counts as false, so the mobile screen is shown. The flag
                // is read again whenever this content runs.
                val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

                if (isTablet) {
                    LiveSportsScreenTablet(
                        target.viewModel.state,
                        remember(target) {
                            // remember keyed on the fragment keeps one handler across
                            // recompositions and builds a new one only when the target changes.
                            // The tablet and mobile branches pass different integers to the same
                            // handler type.
                            BuySportsClickHandler(target, 0)
                        }
                    )
                } else {
                    LiveSportsScreenMobile(
                        target.viewModel.state,
                        remember(target) {
                            BuySportsClickHandler(target, 1)
                        }
                    )
                }
            }

            // This uses the same layout choice as branch 2, but for a LiveSportsListFragment with
            // its own click handler type.
            3 -> runContent(p1, p2) {
                target as LiveSportsListFragment

                val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

                if (isTablet) {
                    LiveSportsScreenTablet(
                        target.viewModel.state,
                        remember(target) {
                            LiveSportsClickHandler(target, 0)
                        }
                    )
                } else {
                    LiveSportsScreenMobile(
                        target.viewModel.state,
                        remember(target) {
                            LiveSportsClickHandler(target, 1)
                        }
                    )
                }
            }

            // Both layouts receive the liveViewModel state and three remembered handlers. The
            // integers given to them differ by layout: 1, 0 and 1 on tablet, and 2, 2 and 3 on
            // mobile.
            4 -> runContent(p1, p2) {
                target as LiveTvFragment

                val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

                if (isTablet) {
                    LiveTvScreenTablet(
                        target.liveViewModel.state,
                        remember(target) {
                            LiveFragmentCallback(target, 1)
                        },
                        remember(target) {
                            LiveTvActionHandler(target, 0)
                        },
                        remember(target) {
                            LiveTvActionHandler(target, 1)
                        }
                    )
                } else {
                    LiveTvScreenMobile(
                        target.liveViewModel.state,
                        remember(target) {
                            LiveFragmentCallback(target, 2)
                        },
                        remember(target) {
                            LiveTvActionHandler(target, 2)
                        },
                        remember(target) {
                            LiveTvActionHandler(target, 3)
                        }
                    )
                }
            }
        }
    }

    /** Runs [content] in the composition of [composer] with the given change flags. */
    @Suppress("UNCHECKED_CAST")
    private fun runContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
    }
}
