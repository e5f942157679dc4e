package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.info.compose.InfoDialogMobileScreen
import com.lorlerex.common.data.models.Playable
import com.lorlerex.common.extensions.isTablet
import com.lorlerex.common.ui.composables.info.tablet.InfoDialogTabletScreen

/**
 * The info dialog of a playable: the "playable" argument's details (description, cast, genres),
 * the tablet or the mobile layout; its exit button dismisses it. "mode" 0 is the details screen's.
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        @Suppress("DEPRECATION")
        val playable = arguments?.getParcelable<Playable>("playable")
        return ComposeView(requireContext()).apply {
            setContent {
                if (requireContext().isTablet()) {
                    InfoDialogTabletScreen(playable, visible = true, onExitClick = { dismiss() })
                } else {
                    InfoDialogMobileScreen(playable, visible = true, onExitClick = { dismiss() })
                }
            }
        }
    }
}
