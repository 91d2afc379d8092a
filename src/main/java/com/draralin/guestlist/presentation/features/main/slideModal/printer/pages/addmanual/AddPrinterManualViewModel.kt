package com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.addmanual

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import com.draralin.guestlist.domain.models.printer.BrandType
import com.draralin.guestlist.domain.models.printer.DraralinPrinter
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.state.Store
import com.draralin.guestlist.domain.state.states.BrotherLabelState
import com.draralin.guestlist.domain.state.states.BrotherLabelState.BrotherModels
import com.draralin.guestlist.domain.state.states.PrinterConnectState
import com.draralin.guestlist.domain.state.states.PrinterConnectState.PrinterConnected
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState
import com.draralin.guestlist.domain.state.states.SelectPrinterBrandState.SelectedBrand
import com.draralin.guestlist.domain.usecases.AddPrinterManuallyUseCase
import com.draralin.guestlist.domain.usecases.GetBrotherLabelListManualUseCase
import com.draralin.guestlist.domain.usecases.GetBrotherModelsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import screens.ScreenState

@HiltViewModel
class AddPrinterManualViewModel @Inject constructor(
  private val getBrotherModelsUseCase: GetBrotherModelsUseCase,
  private val addPrinterManuallyUseCase: AddPrinterManuallyUseCase,
  private val getBrotherLabelListManualUseCase: GetBrotherLabelListManualUseCase,
  brotherLabelState: Store<BrotherLabelState>,
  private val selectedBrandStore: Store<SelectPrinterBrandState>,
  printerConnectStore: Store<PrinterConnectState>,
  private val analytics: AnalyticsService) : BaseViewModel() {

  // Brand screen once a brand is selected, model list once Brother models are loaded; a label list
  // (after a Brother is added) is left to the label size dialog, so it does not reload the models
  val state: Flow<ScreenState> = brotherLabelState.asFlow().filterNot { it is BrotherLabelState.BrotherLabelList }
    .combine(selectedBrandStore.asFlow()) { bls, bss ->

      var screenState: ScreenState = ScreenState.Initial
      // Without a selected brand the screen stays Initial, even if Brother models are already
      // loaded.
      if (bss is SelectedBrand) {
        screenState = bss.selectedBrand.run { ScreenState.Brand(this, this.isDraralinGateway()) }
        // Models replaces Brand, so once Brother and a model list are present, the model list is
        // shown.
        if (bls is BrotherModels && bss.selectedBrand.brandType == BrandType.BROTHER) {
          screenState = ScreenState.Models(bls.models)
        }
      }

      screenState
    }

  /**
   * Emits only while the store holds PrinterConnected; every other connect state is dropped rather
   * than mapped to a value.
   */
  val connectedPrinter: Flow<DraralinPrinter> = printerConnectStore.asFlow()
    .filterIsInstance<PrinterConnected>()
    .map { it.printer }

  /** Loads the Brother model names; the page then offers them (ScreenState.Models). */
  fun loadBrotherModels() {
    viewModelScope.launch { getBrotherModelsUseCase() }
  }

  /**
   * Adds the selected brand's printer at the typed address; the outcome arrives through the connect
   * state. A Brother printer's label sizes for its model are offered next.
   */
  suspend fun addPrinter(ip: String, port: String, modelName: String) {
    val brand = (selectedBrandStore.value as? SelectedBrand)?.selectedBrand ?: return
    addPrinterManuallyUseCase(brand, ip, port, modelName)
    if (brand.brandType == BrandType.BROTHER) getBrotherLabelListManualUseCase(modelName, ip)
  }
}
