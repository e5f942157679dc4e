/*
 * A no-argument function whose behaviour is chosen by an integer kind and runs against the
 * captured target and payload only when invoked. Some branches call a callback held in target with
 * payload, two build a paging data source from a repository and a key, and the rest drive
 * navigation, dialogs or Compose state. Nothing happens at construction; all casts happen inside
 * invoke, so a mismatched kind surfaces only at call time.
 */
package app.adapters

import android.content.Context
import android.os.Build
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.core.view.isVisible
import androidx.navigation.fragment.findNavController
import app.crash.GlobalState
import dialog.DialogTypes
import app.navigation.OpenPlayableDirections
import cy.com.cyta.cytavisiongo.databinding.FragmentPlayerBinding
import com.lorlerex.api.data.datasource.BookmarksPagingDataSource
import com.lorlerex.api.data.datasource.TvGuideDataSource
import com.lorlerex.api.repositoriesimpl.MyAccountRepositoryImpl
import com.lorlerex.api.repositoriesimpl.TvGuideRepositoryImpl
import com.lorlerex.common.data.models.ChannelSimple
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.data.models.ui.DeviceInfoUI
import com.lorlerex.common.exoplayer.BasePlayer
import com.lorlerex.common.extensions.findComponentActivity
import com.lorlerex.common.extensions.navigateAndClearStack
import com.lorlerex.common.extensions.restartWithFlavorTheme
import com.lorlerex.common.ui.dialogs.GeneralDialogFragment
import com.lorlerex.details.view.DetailButtonId
import com.lorlerex.details.view.DetailsUiState
import com.lorlerex.downloads.view.MyDownloadsWaterfallFragment
import com.lorlerex.downloads.view.PlayableNavDirections
import com.lorlerex.downloads.view.data.ExpiredDownloadButtonId
import com.lorlerex.downloads.view.data.ExpiredDownloadOption
import com.lorlerex.dynamicdata.view.DynamicDataFragment
import com.lorlerex.kids.presentation.KidsProfilesFragment
import com.lorlerex.live.view.LiveFragment
import com.lorlerex.player.MultiviewFragment
import com.lorlerex.player.PlayerFragment
import com.lorlerex.tvguide.TvGuideUiState
import cy.com.cyta.cytavisiongo.R

/** Deferred action; [kind] selects what is done with the captured [target] and [payload]. */
class PlayableActionFunction(
    val target: Any?,
    val payload: Any?,
    val kind: Int) : () -> Any? {

  /**
   * Takes the Playable first but stores it as payload, swapping the arguments into the primary
   * order.
   */
  constructor(playable: Playable?, target: Any?, kind: Int) : this(target, playable, kind)

  /**
   * Each branch casts target and payload to its own types, so a kind given other types throws
   * ClassCastException. Any other kind does nothing.
   */
  override fun invoke(): Any? = when (kind) {
    // Kind 0 forwards the Playable to the adapter's downloadsHost callback.
    0 -> {
      target as WatchlistAdapter
      payload as Playable
      target.downloadsHost.invoke(payload)
      Unit
    }
    1 -> {
      target as (DeviceInfoUI) -> Unit
      payload as DeviceInfoUI
      target.invoke(payload)
      Unit
    }
    // Kinds 9 and 10 return a new data source instead of Unit. Kind 9 builds it from the
    // repository's fields plus a String key; kind 10 uses a channel.
    9 -> {
      val api = target as MyAccountRepositoryImpl
      payload as String
      BookmarksPagingDataSource(
          api.cytaApi, api.channelRepository, api.vodWaterfallLimit, payload)
    }
    10 -> {
      val api = target as TvGuideRepositoryImpl
      payload as ChannelSimple
      TvGuideDataSource(api.cytaApi, payload)
    }
    11 -> {
      target as BasePlayer
      payload as Playable
      Unit
    }
    12 -> {
      // A null payload skips the call; otherwise target is invoked with the Playable and true.
      payload as Playable?
      payload?.let {
        target as (Playable, Boolean) -> Unit
        target.invoke(it, true)
      }
      Unit
    }
    // Navigates with PlayableNavDirections(payload, 2), then hides the soft keyboard using the
    // fragment view's window token. If the view or activity is gone, only the navigation happens.
    13 -> {
      val fragment = target as MyDownloadsWaterfallFragment
      fragment.findNavController().navigate(
        PlayableNavDirections(payload as Playable, 2),
      )
      fragment.view?.let {
        val activity: Context? = fragment.activity
        if (activity != null) {
          val inputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
          inputMethodManager.hideSoftInputFromWindow(it.windowToken, 0)
        }
      }
      Unit
    }
    14 -> {
      target as (ExpiredDownloadButtonId) -> Unit
      payload as ExpiredDownloadOption
      target.invoke(payload.optionType)
      Unit
    }
    // payload is evaluated at call time and its result negated, so target gets the opposite of the
    // current value. A non-Boolean result throws ClassCastException.
    15 -> {
      target as (Boolean) -> Unit
      payload as () -> Any?
      target.invoke(!(payload.invoke() as Boolean))
      Unit
    }
    // The Playable is put into GlobalState.playableItemLiveData before navigating to
    // OpenPlayableDirections. Kind 18 does the same from LiveFragment.
    16 -> {
      target as DynamicDataFragment
      payload as Playable
      GlobalState.playableItemLiveData.value = payload

      target.findNavController().navigate(OpenPlayableDirections())
    }
    // Dismisses the dialog first, then restarts the activity with the flavor theme and calls
    // navigateAndClearStack to manageProfilesFragment from the profiles fragment.
    17 -> {
      target as GeneralDialogFragment
      payload as KidsProfilesFragment

      target.dismiss()

      payload.requireActivity().restartWithFlavorTheme()
      payload.findNavController().navigateAndClearStack(R.id.manageProfilesFragment)
      Unit
    }
    18 -> {
      target as LiveFragment
      payload as Playable
      GlobalState.playableItemLiveData.value = payload

      target.findNavController().navigate(OpenPlayableDirections())
    }
    // The toast shows only while the fragment has an activity, and requireActivity is reached only
    // in that case. The action button is hidden either way.
    19 -> {
      target as PlayerFragment
      target.activity?.let {
        Toast.makeText(it, target.requireActivity().getString(R.string.gen_operation_success), Toast.LENGTH_SHORT).show()
      }

      payload as FragmentPlayerBinding
      payload.btnAction.isVisible = false
      Unit
    }
    20 -> {
      target as MultiviewFragment
      payload as PlayerFragment
      target.hidePlayerOverlays(payload.playerId.toString())
      Unit
    }
    // The state's string is read at invoke time, not when the function was built.
    21 -> {
      target as (DialogTypes, String) -> Unit
      payload as MutableState<String>
      target.invoke(DialogTypes.EXIT, payload.value)
      Unit
    }
    22 -> {
      target as (ChannelSimple) -> Unit
      payload as ChannelSimple
      target.invoke(payload)
      Unit
    }
    // Hides the genre screen. On API 28 and lower it also sets immersive sticky and
    // hide-navigation flags on the activity's decor view, with payload used as the Context.
    23 -> {
      target as State<TvGuideUiState>
      target.value.isGenreScreenVisible.value = false

      if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
        (payload as Context).findComponentActivity()?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
      }
      Unit
    }
    24 -> {
      target as (DetailButtonId) -> Unit
      payload as DetailButtonId
      target.invoke(payload)
      Unit
    }
    // Sets the loader flag to true and resets the int state to 0.
    25 -> {
      with(target as State<DetailsUiState>) {
        value.loaderStatus.value = true
      }
      (payload as MutableIntState).intValue = 0
      Unit
    }
    else -> Unit
  }
}
