/*
 * Lists kiosk modes and lets the user pick one. On view creation the fragment sets up the list,
 * then starts three coroutines tied to the view lifecycle. These observe the view model's modes,
 * password-stored events and loading state, and the screen is reported to analytics. A tap on a
 * card goes from the adapter through KioskModeClickHandler to onKioskModeClick, which either opens
 * a password dialog or stores the mode at once through the view model.
 */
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
import utils.launchOnViewLifecycle
import kiosk.KioskPasswordDialog
import privavan.KioskModeAdapter
import privavan.PasswordSubmitListener
import privavan.observeKioskModes
import privavan.observeLoadingState
import privavan.observeOnSuccessStoreLocalPasswordEvent

@AndroidEntryPoint
class PrivaVanFragment : Hilt_PrivaVanFragment(R.layout.fragment_kiosk_experience) {

    val binding by viewBinding(FragmentPrivaVanBinding::bind)
    val viewModel by viewModels<PrivaVanViewModel>()
    val modesAdapter = KioskModeAdapter(KioskModeClickHandler(::onKioskModeClick))
    lateinit var kioskPasswordDialog: KioskPasswordDialog

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Built again on every view creation, so the dialog uses the current context.
        kioskPasswordDialog = KioskPasswordDialog(requireContext(), 1, null)
        binding.apply {
            kioskModesRv.layoutManager = LinearLayoutManager(requireContext())
            kioskModesRv.adapter = modesAdapter
        }

        // Each observer gets its own coroutine, because collecting one flow suspends and would
        // block the next.
        launchOnViewLifecycle {
            observeKioskModes()
        }
        launchOnViewLifecycle {
            observeOnSuccessStoreLocalPasswordEvent()
        }
        launchOnViewLifecycle {
            observeLoadingState()
        }
        viewModel.analytics.trackScreen(AnalyticsScreen.KioskList)
    }

    /** A tap on a kiosk mode card; the adapter calls it with that card's mode. */
    class KioskModeClickHandler(private val onClick: (KioskMode) -> Unit) : (KioskMode) -> Unit {
        override fun invoke(mode: KioskMode) = onClick(mode)
    }

    private fun onKioskModeClick(mode: KioskMode) {
        // A mode with a null or blank password opens the dialog, whose listener gets this fragment
        // and the mode. A mode with a password is stored with an empty local password.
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
