package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.addmanual

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.elnetec.viewbinding.viewBinding
import com.draralin.guestlist.android.R
import com.draralin.guestlist.databinding.FragmentAddPrinterManuelBinding
import com.draralin.guestlist.presentation.features.main.MainViewModel
import dagger.hilt.android.AndroidEntryPoint
import extensions.launchOnLifecycle

@AndroidEntryPoint
class AddPrinterManualFragment: Fragment(R.layout.fragment_add_printer_manuel) {

  /**
   * Bound to the layout passed to the Fragment constructor; only usable while the view exists.
   */
  private val binding: FragmentAddPrinterManuelBinding by viewBinding(FragmentAddPrinterManuelBinding::bind)
  /**
   * Activity-scoped, so this is the same MainViewModel instance the host activity and its other
   * fragments see.
   */
  private val mainViewModel: MainViewModel by activityViewModels()
  /**
   * Scoped to this fragment and cleared with it.
   */
  private val viewModel: AddPrinterManualViewModel by viewModels()

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    binding.btnConnectManuel.setOnClickListener { }
    launchOnLifecycle { }
  }

}
