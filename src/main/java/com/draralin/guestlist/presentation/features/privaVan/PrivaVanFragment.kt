package com.draralin.guestlist.presentation.features.privaVan

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import app.databinding.FragmentPrivaVanBinding
import com.draralin.guestlist.domain.models.KioskMode
import com.draralin.guestlist.domain.models.analytics.AnalyticsScreen
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchOnViewLifecycle
import kiosk.KioskPasswordDialog
import privavan.KioskModeAdapter
import privavan.PasswordSubmitListener
import privavan.observeKioskModes
import privavan.observeLoadingState
import privavan.observePasswordStored

@AndroidEntryPoint
internal class PrivaVanFragment : Hilt_PrivaVanFragment(R.layout.fragment_kiosk_experience) {

    private val binding by viewBinding(FragmentPrivaVanBinding::bind)
    private val viewModel by viewModels<PrivaVanViewModel>()
    private val modesAdapter = KioskModeAdapter(::onKioskModeClick)
    private lateinit var kioskPasswordDialog: KioskPasswordDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        kioskPasswordDialog = KioskPasswordDialog(requireContext())
        binding.apply {
            kioskModesRv.layoutManager = LinearLayoutManager(requireContext())
            kioskModesRv.adapter = modesAdapter
        }

        launchOnViewLifecycle {
            observeKioskModes(
                viewModel,
                modesAdapter,
                binding,
            )
        }
        launchOnViewLifecycle {
            observePasswordStored(
                viewModel,
            )
        }
        launchOnViewLifecycle {
            observeLoadingState(
                viewModel,
                binding,
            )
        }
        viewModel.analytics.trackScreen(AnalyticsScreen.KioskList)
    }

    private fun onKioskModeClick(mode: KioskMode) {
        if (mode.password.isNullOrBlank()) {
            kioskPasswordDialog.show(
                PasswordSubmitListener(
                    this,
                    mode
                )
            )
        } else {
            viewModel.storeKioskModeParams(mode.externalId, "")
        }
    }
}
