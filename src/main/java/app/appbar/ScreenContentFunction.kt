package app.appbar

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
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
import myaccount.MyAccountScreen
import app.subscriptions.SubscriptionsScreenMobile
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.TabItemUI
import com.lorlerex.common.ui.composables.carousel.mobile.huawei.CarouselCallbacks
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import com.lorlerex.live.view.BuySportsClickHandler
import com.lorlerex.live.view.BuySportsListFragment
import com.lorlerex.live.view.LiveSportsClickHandler
import com.lorlerex.live.view.LiveSportsListFragment
import com.lorlerex.live.view.LiveTvActionHandler
import com.lorlerex.live.view.LiveTvFragment
import com.lorlerex.live.view.LiveFragmentCallback
import com.lorlerex.login.presentation.LoginFragment
import com.lorlerex.login.presentation.LoginNavigationAction
import com.lorlerex.login.presentation.LoginResultHandler
import com.lorlerex.login.presentation.composables.LoginForm
import com.lorlerex.torbevia.reminders.ui.MyRemindersComposableFragment
import com.lorlerex.torbevia.reminders.ui.composables.RemindersScreen
import com.torbevia.myaccount.presentation.MyAccountActionHandler
import com.torbevia.myaccount.presentation.MyAccountFragment
import com.norrifen.subscriptions.presentation.composables.mobile.purchases.ActivePurchasesScreen
import com.norrifen.subscriptions.presentation.composables.mobile.purchases.PurchasesScreen
import com.norrifen.subscriptions.presentation.purchases.MyPurchasesFragment
import com.norrifen.subscriptions.presentation.purchases.PurchasesCallback
import com.norrifen.subscriptions.presentation.subscriptions.FragmentCallback
import com.norrifen.subscriptions.presentation.subscriptions.SubscriptionsFragment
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

        // Any arity other than 0–8 falls through to the subscriptions screen, so the target must
        // match the type cast in its branch or a ClassCastException is thrown.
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
                // Only this variant takes real arguments instead of a Composer and change flags; a
                // wrong type here throws at once.
                p1 as ExpiredDownloadButtonId
                // The third argument is true only for DELETE on a playable with exactly one
                // episode in total. For example, seasons with 1 and 0 episodes sum to 1, giving
                // true, while a null playable or null episode lists count as 0.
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
                // This is read again on every recomposition, and an unset key falls back to the
                // mobile layout.
                val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

                if (isTablet) {
                    LiveSportsScreenTablet(
                        target.viewModel.state,
                        remember(target) {
                            // The remember key keeps one handler per fragment across
                            // recompositions; a new one is built only when the target changes.
                            BuySportsClickHandler(target, 0)
                        }
                    )
                } else {
                    LiveSportsScreenMobile(
                        target.viewModel.state,
                        remember(target) {
                            // Tablet and mobile pass different selector values to the same handler
                            // class, so these numbers must stay paired with their layout.
                            BuySportsClickHandler(target, 1)
                        }
                    )
                }
            }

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

            4 -> runContent(p1, p2) {
                target as LiveTvFragment

                val isTablet = PrefsHelper.getPrefs().getBoolean("isTablet", false)

                if (isTablet) {
                    LiveTvScreenTablet(
                        target.liveViewModel.state,
                        remember(target) {
                            // The tablet layout uses selectors 1, 0 and 1, and the mobile layout
                            // uses 2, 2 and 3. Swapping them wires the wrong actions.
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

            5 -> runContent(p1, p2) {

                target as LoginFragment

                val repository = target.viewModel.repositoryHolder.repository

                LoginForm.loginScreen(
                    ("" to "").first,
                    target.viewModel.state.value.showLoginWebView.value,
                    remember(target) {
                        LoginResultHandler(target, 0)
                    },
                    remember {
                        // Unlike the other callbacks it has no key, so it is created once and kept
                        // even if the target changes.
                        CarouselCallbacks(23)
                    },
                    remember(target) {
                        LoginNavigationAction(target, 0)
                    }
                )
            }

            6 -> runContent(p1, p2) {
                target as MyRemindersComposableFragment
                // The state is collected here, so each new value from the view model recomposes
                // the screen.
                RemindersScreen(target.viewModel.state.collectAsState())
            }

            7 -> runContent(p1, p2) {
                target as MyAccountFragment

                MyAccountScreen(
                    target.viewModel.state.collectAsState(),
                    remember(target) {
                        MyAccountActionHandler(target, 1)
                    }
                )
            }

            8 -> runContent(p1, p2) {

                target as MyPurchasesFragment
                val state = target.viewModel.state.collectAsState()
                // The navigation argument picks between the active-purchases screen and the tabbed
                // purchases screen.
                val isForActivePurchase = target.navArgs.value.isForActivePurchases

                if (isForActivePurchase) {
                    ActivePurchasesScreen(
                        state,
                        remember(target) {
                            PurchasesCallback(target, 1)
                        }
                    )
                } else {
                    val date = target.currentDateTime
                    // These are three dates, the current one and two derived from it with 1 and 2.
                    // Their order fixes the tab order.
                    val dates = listOf(date, date.minusMonths(1L), date.minusMonths(2L))
                    // The value from each date is used as a 1-based index into labels, so tab ids
                    // 0, 1 and 2 follow the dates list.
                    val tabLabels = listOf(
                        TabItemUI(0, state.value.labels[dates[0].monthValue - 1]),
                        TabItemUI(1, state.value.labels[dates[1].monthValue - 1]),
                        TabItemUI(2, state.value.labels[dates[2].monthValue - 1])
                    )
                    PurchasesScreen(
                        state,
                        tabLabels,
                        remember(target) {
                            PurchasesCallback(target, 2)
                        },
                        remember(target) {
                            PurchasesCallback(target, 0)
                        }
                    )
                }
            }

            else -> runContent(p1, p2) {
                target as SubscriptionsFragment

                SubscriptionsScreenMobile(
                    target.viewModel.state.collectAsState(),
                    remember(target) {
                        FragmentCallback(target, 1)
                    }
                )
            }
        }
    }

    /** Runs [content] in the composition of [composer] with the given change flags. */
    @Suppress("UNCHECKED_CAST")
    private fun runContent(composer: Any?, changed: Any?, content: @Composable () -> Unit) {
        (content as (Composer, Int) -> Unit).invoke(composer as Composer, (changed as Number).toInt())
    }
}
