/*
 * Drives a remote-control screen. A spinner of DLNA devices is filled from the repository's
 * devicesFlow, and each button sends a fixed code through its own RemoteKeyClickListener. The
 * repository is optional: when it is absent, manager is null, no devices are loaded and every
 * listener receives null. The binding exists only between onCreateView and onDestroyView, and flow
 * collection runs in viewLifecycleOwner's scope, so it stops with the view.
 */
package com.lorlerex.dlna.presentation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.lorlerex.common.BaseFragment
import com.lorlerex.common.repositories.DlnaRepository
import com.huawei.ott.sdk.dlna.bean.OTTSTBDevice
import cy.com.cyta.cytavisiongo.R
import cy.com.cyta.cytavisiongo.databinding.FragmentRemoteControlBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.disclosure.ui.ActionClickListener
import java.util.Optional
import javax.inject.Inject

class RemoteControlFragment : BaseFragment() {

    /**
     * Cleared in onDestroyView so the fragment does not hold the destroyed view hierarchy.
     */
    private var binding: FragmentRemoteControlBinding? = null

    /**
     * Assigned in onViewCreated. SpinnerItemSelectedListener reads it through the fragment, so
     * nothing may touch it before the view is created.
     */
    lateinit var deviceSpinnerAdapter: DeviceSpinnerAdapter

    @Inject
    lateinit var dlnaController: Optional<DlnaRepository>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = FragmentRemoteControlBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty Optional becomes null here; every use below is null-tolerant.
        val manager = dlnaController.orElse(null)
        // Non-null at this point because onCreateView has already set it. The coroutine and
        // listeners below capture this local copy.
        val binding = binding!!
        deviceSpinnerAdapter = DeviceSpinnerAdapter(activity)
        binding.remoteDevicesSpinner.adapter = deviceSpinnerAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Each emission replaces the whole spinner list; collectLatest cancels any handler
                // still running when a newer list arrives.
                manager?.devicesFlow?.collectLatest {
                    if (it.isEmpty()) {
                        // Placeholder entry shown while no device is available
                        val null_device_msg =
                            getString(R.string.dlna_remote_noDevices)
                        // The placeholder is an ordinary entry, so picking it in the spinner goes
                        // through SpinnerItemSelectedListener to bindDevice like any device.
                        deviceSpinnerAdapter.devices =
                            mutableListOf(OTTSTBDevice(-1, "", null_device_msg, "", ""))
                    } else {
                        // Sorting by name keeps the spinner order consistent between emissions.
                        // sortedWith builds a new list, leaving the emitted one untouched.
                        deviceSpinnerAdapter.devices = it
                            .sortedWith(compareBy { device -> device.deviceName })
                            .toMutableList()
                    }
                    deviceSpinnerAdapter.notifyDataSetChanged()

                    // The listener is attached on the first emission only; later emissions reuse
                    // it.
                    if (binding.remoteDevicesSpinner.onItemSelectedListener == null) {
                        binding.remoteDevicesSpinner.onItemSelectedListener =
                            SpinnerItemSelectedListener(this@RemoteControlFragment, manager)
                    }
                }
            } catch (ex: Exception) {
                // Any exception from the flow, including cancellation, ends collection here, and
                // the spinner keeps its last list.
                ex.printStackTrace()
            }
        }

        binding.remoteAddDevicesTxt.setOnClickListener(
            // Shows the device spinner and opens it.
            ActionClickListener(binding, 5)
        )

        // Each control gets its own listener holding the same manager and a fixed code, which is
        // passed to RemoteKeyClickListener as written.
        binding.remoteOkButton.setOnClickListener(RemoteKeyClickListener(manager, 11))

        binding.remoteArrowUp.setOnClickListener(RemoteKeyClickListener(manager, 7))
        binding.remoteArrowDown.setOnClickListener(RemoteKeyClickListener(manager, 8))
        binding.remoteArrowLeft.setOnClickListener(RemoteKeyClickListener(manager, 10))
        binding.remoteArrowRight.setOnClickListener(RemoteKeyClickListener(manager, 9))

        binding.remoteHome.setOnClickListener(RemoteKeyClickListener(manager, 4))
        binding.remoteBack.setOnClickListener(RemoteKeyClickListener(manager, 6))
        binding.remoteMute.setOnClickListener(RemoteKeyClickListener(manager, 5))

        binding.remoteChannelNext.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                14
            )
        )
        binding.remoteChannelPrevious.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                0
            )
        )

        binding.remotePlay.setOnClickListener(RemoteKeyClickListener(manager, 3))
        binding.remoteFastRewind.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                2
            )
        )
        binding.remoteFastForward.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                1
            )
        )

        binding.remoteVolumeAdd.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                12
            )
        )
        binding.remoteVolumeRemove.setOnClickListener(
            RemoteKeyClickListener(
                manager,
                13
            )
        )
    }
}
