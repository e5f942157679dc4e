package com.lorlerex.dlna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.Guideline
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.repositories.DlnaRepository
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import cy.com.cyta.cytavisiongo.R
import databinding.RemoteControlBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.disclosure.ui.ActionClickListener
import util.getOrNull
import java.util.Optional
import javax.inject.Inject

/**
 * Remote control screen: lists set-top boxes in a spinner and sends one fixed remote key to the
 * controller for each button tap.
 */
class RemoteControlFragment : BaseFragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so the view tree is not held once the
     * view is gone.
     */
    private var binding: RemoteControlBinding? = null

    lateinit var deviceSpinnerAdapter: DeviceSpinnerAdapter

    @Inject
    lateinit var dlnaController: Optional<DlnaRepository>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching, because the fragment attaches the returned root itself.
        val root: View = inflater.inflate(R.layout.fragment_remote_control, container, false)

        // Looks up a required child view and fails with the view binding error message when it is absent
        fun <T : View> requireChild(id: Int): T =
            ViewBindings.findChildViewById<T>(root, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: ".plus(root.resources.getResourceName(id))
                )

        val channelGroup: View = requireChild(R.id.channel_group)
        // Looked up without the required check, so layouts lacking this guideline or guideline80
        // still inflate.
        ViewBindings.findChildViewById<Guideline>(root, R.id.guideline25)
        // Looked up only so inflation fails early when it is absent; the result is not kept.
        requireChild<Guideline>(R.id.guideline5)
        ViewBindings.findChildViewById<Guideline>(root, R.id.guideline80)
        val mediaGroup: View = requireChild(R.id.media_group)
        val remoteAddDevicesTxt: TextView = requireChild(R.id.remote_add_devices_txt)
        val remoteArrowDown: AppCompatImageView = requireChild(R.id.remote_arrow_down)
        val remoteArrowLeft: AppCompatImageView = requireChild(R.id.remote_arrow_left)
        val remoteArrowRight: AppCompatImageView = requireChild(R.id.remote_arrow_right)
        val remoteArrowUp: AppCompatImageView = requireChild(R.id.remote_arrow_up)
        val remoteBack: AppCompatImageView = requireChild(R.id.remote_back)
        val remoteChannelNext: AppCompatImageView = requireChild(R.id.remote_channel_next)
        val remoteChannelPrevious: AppCompatImageView = requireChild(R.id.remote_channel_previous)
        requireChild<AppCompatImageView>(R.id.remote_circle)
        val remoteDevicesSpinner: Spinner = requireChild(R.id.remote_devices_spinner)
        val remoteFastForward: AppCompatImageView = requireChild(R.id.remote_fast_forward)
        val remoteFastRewind: AppCompatImageView = requireChild(R.id.remote_fast_rewind)
        val remoteHome: AppCompatImageView = requireChild(R.id.remote_home)
        val remoteMute: AppCompatImageView = requireChild(R.id.remote_mute)
        val remoteOkButton: RelativeLayout = requireChild(R.id.remote_ok_button)
        val remotePlay: AppCompatImageView = requireChild(R.id.remote_play)
        val remoteVolumeAdd: AppCompatImageView = requireChild(R.id.remote_volume_add)
        val remoteVolumeRemove: AppCompatImageView = requireChild(R.id.remote_volume_remove)
        // The layout root must be a ScrollView; any other root type throws a ClassCastException
        // here.
        val rootView = root as ScrollView
        val volumeGroup: View = requireChild(R.id.volume_group)

        binding = RemoteControlBinding(
            rootView = rootView,
            channelGroup = channelGroup,
            mediaGroup = mediaGroup,
            remoteAddDevicesTxt = remoteAddDevicesTxt,
            remoteArrowDown = remoteArrowDown,
            remoteArrowLeft = remoteArrowLeft,
            remoteArrowRight = remoteArrowRight,
            remoteArrowUp = remoteArrowUp,
            remoteBack = remoteBack,
            remoteChannelNext = remoteChannelNext,
            remoteChannelPrevious = remoteChannelPrevious,
            remoteDevicesSpinner = remoteDevicesSpinner,
            remoteFastForward = remoteFastForward,
            remoteFastRewind = remoteFastRewind,
            remoteHome = remoteHome,
            remoteMute = remoteMute,
            remoteOkButton = remoteOkButton,
            remotePlay = remotePlay,
            remoteVolumeAdd = remoteVolumeAdd,
            remoteVolumeRemove = remoteVolumeRemove,
            volumeGroup = volumeGroup
        )

        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val manager = dlnaController.getOrNull()
        // Set by onCreateView, which runs before this; the !! throws only if the view was already
        // destroyed.
        val binding = binding!!
        deviceSpinnerAdapter = DeviceSpinnerAdapter(activity)
        binding.remoteDevicesSpinner.adapter = deviceSpinnerAdapter
        // collectLatest cancels handling of an older device list as soon as a newer one arrives.
        lifecycleScope.launch {
            try {
                // With no controller the flow is never collected, and no selection listener is
                // ever attached.
                manager?.devicesFlow?.collectLatest {
                    if (it.isEmpty()) {
                        // Placeholder entry shown while no device is available
                        val null_device_msg =
                            getString(R.string.dlna_remote_noDevices)
                        // This one-entry list still counts as an item, so selecting it passes the
                        // placeholder to bindDevice.
                        deviceSpinnerAdapter.devices =
                            mutableListOf(OTTSTBDevice(-1, "", null_device_msg, "", ""))
                    } else {
                        // Sorted by name into a new list, e.g. devices named B and A show as A, B
                        // on every emission.
                        deviceSpinnerAdapter.devices = it
                            .sortedWith(compareBy { device -> device.deviceName })
                            .toMutableList()
                    }
                    deviceSpinnerAdapter.notifyDataSetChanged()

                    // Attached only on the first emission, after items exist, and kept for all
                    // later lists.
                    if (binding.remoteDevicesSpinner.onItemSelectedListener == null) {
                        binding.remoteDevicesSpinner.onItemSelectedListener =
                            SpinnerItemSelectedListener(this@RemoteControlFragment, manager)
                    }
                }
            } catch (ex: Exception) {
                // Any failure while collecting is only printed; collection then ends and the list
                // stops updating.
                ex.printStackTrace()
            }
        }

        binding.remoteAddDevicesTxt.setOnClickListener(
            ActionClickListener(
                binding,
                InteractionType.REMOTE_SEARCH_DEVICE
            )
        )

        // With a null manager each key listener is given null.
        binding.remoteOkButton.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.ENTER))

        binding.remoteArrowUp.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.NAV_Up))
        binding.remoteArrowDown.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.NAV_Down))
        binding.remoteArrowLeft.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.NAV_Left))
        binding.remoteArrowRight.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.NAV_Right))

        binding.remoteHome.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.MENU_Home))
        binding.remoteBack.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.MENU_Back))
        binding.remoteMute.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.VOLUME_Mute))

        binding.remoteChannelNext.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                RemoteKey.PROG_Up
            )
        )
        binding.remoteChannelPrevious.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                RemoteKey.PROG_Down
            )
        )

        binding.remotePlay.setOnClickListener(RemoteKeyClickListener(manager, RemoteKey.KEY_63))
        binding.remoteFastRewind.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                RemoteKey.KEY_64
            )
        )
        binding.remoteFastForward.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                RemoteKey.KEY_65
            )
        )

        binding.remoteVolumeAdd.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                RemoteKey.VOLUME_Up
            )
        )
        binding.remoteVolumeRemove.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                RemoteKey.VOLUME_Down
            )
        )
    }
}
