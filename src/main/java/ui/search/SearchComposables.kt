package ui.search

import vc.l_2

/**
 * Wrapped once at load, so every user shares the same lambda instance.
 */
val closeIconContent: h1.a_2 = l_2.Y(-985531781, CloseIconContent.instance, false)
