package info

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.info.compose.InfoDialogContentMobile
import com.lorlerex.common.data.models.Playable

/**
 * The info dialog of an item: its details as the info screen draws them, closed with the exit
 * button. Arguments: "playable" (the item) and "mode".
 */
class InfoDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            val playable = arguments?.getParcelable<Playable>("playable")
            setContent { playable?.let { InfoDialogContentMobile(it) { dismiss() } } }
        }
}
