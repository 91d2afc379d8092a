package screens

import com.draralin.guestlist.domain.models.printer.PrinterBrand

/**
 * What the add-by-hand page shows: nothing chosen yet, the chosen brand (a gateway also asks for
 * its port), or the Brother model names to pick from.
 */
sealed class ScreenState {
    object Initial : ScreenState()
    data class Brand(val brand: PrinterBrand, val isGateway: Boolean) : ScreenState()
    data class Models(val models: List<String>) : ScreenState()
}
