package ui.search

import a1.g_2
import a1.q2_2
import a1.y0
import androidx.compose.ui.platform.g1_2
import androidx.compose.ui.platform.l1_2
import androidx.compose.ui.platform.s0_2
import androidx.compose.ui.platform.u0_2
import androidx.compose.ui.platform.v1_2
import app.functions.a_2
import app.functions.l_2
import app.functions.p_2
import he.k_2
import l1.f_2
import o1.r_2
import o1.t_2
import p0.b1_2
import p2.u_2
import ud.o_2
import v0.i0
import v0.j0_2
import x0.j4_2
import x0.j_2
import x0.m1_2
import x0.m_2
import x0.n_2
import x0.t3_2
import x0.x_2

/**
 * Search text field with a placeholder and a close button that is shown while the field is focused.
 * Bits of [defaults] mark the optional parameters that take their default values.
 */
fun SearchBar(
    searchText: String,
    placeholder: String?,
    onValueChange: l_2<String, o_2>?,
    onSearch: a_2<o_2>?,
    composer: g_2,
    changed: Int,
    defaults: Int
) {
    // dirty holds bit 0 plus a three-bit group per parameter: bits 1-3 searchText, 4-6
    // placeholder, 7-9 onValueChange, 10-12 onSearch. Within a group, 4 means changed and 2 means
    // unchanged.
    var dirty = changed
    val restartComposer = composer.m(-853937632)
    if ((defaults and 1) != 0) {
        // A defaulted parameter sets the low two bits of its group (6, 0x30, 0x180 or 0xc00), so
        // it never blocks skipping.
        dirty = changed or 6
    } else if ((changed and 0xe) == 0) {
        // Compares only when the caller left this group at zero; otherwise the caller's bits
        // stand.
        dirty = (if (restartComposer.D(searchText)) 4 else 2) or changed
    }
    val placeholderDefault = defaults and 2
    var placeholderText = placeholder
    if (placeholderDefault != 0) {
        dirty = dirty or 0x30
    } else if ((changed and 0x70) == 0) {
        dirty = dirty or (if (restartComposer.D(placeholder)) 32 else 16)
    }
    val valueChangeDefault = defaults and 4
    var valueChangeCallback = onValueChange
    if (valueChangeDefault != 0) {
        dirty = dirty or 0x180
    } else if ((changed and 0x380) == 0) {
        dirty = dirty or (if (restartComposer.D(onValueChange)) 256 else 128)
    }
    val searchDefault = defaults and 8
    var searchCallback = onSearch
    if (searchDefault != 0) {
        dirty = dirty or 0xc00
    } else if ((changed and 0x1c00) == 0) {
        dirty = dirty or (if (restartComposer.D(onSearch)) 2048 else 1024)
    }
    // Skips only if bit 0 is clear and every group has its low bit set and its top bit clear, such
    // as 2 or 6. 0x16db masks those bits, and 0x492 puts all four groups at 2.
    if (((dirty and 0x16db) xor 0x492) == 0 && restartComposer.q()) {
        restartComposer.t()
    } else {
        // Defaults are substituted only on this path; a skipped call keeps its arguments as given.
        if (placeholderDefault != 0) {
            placeholderText = ""
        }
        if (valueChangeDefault != 0) {
            valueChangeCallback = EmptyStringCallback.instance
        }
        if (searchDefault != 0) {
            searchCallback = EmptyAction.instance
        }

        // Whether the field currently has focus
        restartComposer.c(-3687241)
        var focusedValue = restartComposer.W()
        val empty = g_2.a_2.a
        // The empty sentinel marks the first composition, so focus state is created once and then
        // kept.
        if (focusedValue == empty) {
            focusedValue = a9.b_2.X(false)
            restartComposer.t0(focusedValue)
        }
        restartComposer.N(false)
        @Suppress("UNCHECKED_CAST")
        val focused = focusedValue as y0<Boolean>

        // Keyboard controller, created from the input service when none is provided
        val keyboardControllerLocal = l1_2.a_5
        restartComposer.c(1850767929)
        var keyboardController = restartComposer.w(keyboardControllerLocal) as v1_2?
        if (keyboardController == null) {
            restartComposer.c(1255403937)
            val inputService = restartComposer.w(s0_2.k_3) as u_2?
            if (inputService == null) {
                // Closes the fallback group on this branch, since the other branch closes it
                // itself.
                restartComposer.N(false)
                keyboardController = null
            } else {
                restartComposer.c(-3686930)
                val serviceChanged = restartComposer.D(inputService)
                var controllerValue = restartComposer.W()
                // Rebuilt only when the input service instance changes.
                if (serviceChanged || controllerValue == empty) {
                    controllerValue = u0_2(inputService)
                    restartComposer.t0(controllerValue)
                }
                restartComposer.N(false)
                keyboardController = controllerValue as u0_2
                restartComposer.N(false)
            }
        }
        // Closes the outer keyboard-controller group on both paths.
        restartComposer.N(false)

        restartComposer.c(-3687241)
        var requesterValue = restartComposer.W()
        if (requesterValue == empty) {
            requesterValue = r_2()
            restartComposer.t0(requesterValue)
        }
        restartComposer.N(false)
        val focusRequester = requesterValue as r_2
        val fieldModifier = a9.b_2.a0(b1_2.c(f_2.a_2.m), 0.0f, 2, 1)
        restartComposer.c(-3686930)
        val focusedChanged = restartComposer.D(focused)
        var focusListener = restartComposer.W()
        // A new listener is stored only when the focused state object differs.
        if (focusedChanged || focusListener == empty) {
            focusListener = object : k_2(1), l_2<o1.u_2, o_2> {
                override fun invoke(p1: o1.u_2): o_2 {
                    // Copies focus into focused, which decides whether the close button shows.
                    focused.value = p1.a()
                    return o_2.a
                }
            }
            restartComposer.t0(focusListener)
        }
        restartComposer.N(false)
        @Suppress("UNCHECKED_CAST")
        val focusAwareModifier = o1.c_2.a(fieldModifier, focusListener as l_2<o1.u_2, o_2>)
        val inspectorInfo = g1_2.a_5
        val textFieldModifier = focusAwareModifier.O(t_2(focusRequester))

        // Field colors with transparent indicators
        val colorDefaults = t3_2.a
        val transparent = q1.o_2.f
        val contentColorLocal = n_2.a_5
        val localContentColor = restartComposer.w(contentColorLocal) as q1.o_2
        val contentAlphaLocal = m_2.a_5
        // The cursor uses the local content color at the local content alpha.
        val cursorColor = q1.o_2.b(localContentColor.a, (restartComposer.w(contentAlphaLocal) as Number).toFloat())
        restartComposer.c(137434936)
        val textColor = q1.o_2.b(
            (restartComposer.w(contentColorLocal) as q1.o_2).a,
            (restartComposer.w(contentAlphaLocal) as Number).toFloat()
        )
        // Disabled variants reuse the enabled color at the alpha from q2_2.V.
        val disabledTextColor = q1.o_2.b(textColor, q2_2.V(restartComposer))
        val colorsLocal = j_2.a_5
        val errorCursorColor = (restartComposer.w(colorsLocal) as x0.i_2).a()
        val disabledIndicatorColor = q1.o_2.b(transparent, q2_2.V(restartComposer))
        val errorIndicatorColor = (restartComposer.w(colorsLocal) as x0.i_2).a()
        // Icons use the b() color at 54% alpha.
        val leadingIconColor = q1.o_2.b((restartComposer.w(colorsLocal) as x0.i_2).b(), 0.54f)
        val disabledLeadingIconColor = q1.o_2.b(leadingIconColor, q2_2.V(restartComposer))
        val trailingIconColor = q1.o_2.b((restartComposer.w(colorsLocal) as x0.i_2).b(), 0.54f)
        val disabledTrailingIconColor = q1.o_2.b(trailingIconColor, q2_2.V(restartComposer))
        val errorTrailingIconColor = (restartComposer.w(colorsLocal) as x0.i_2).a()
        val focusedLabelColor = q1.o_2.b((restartComposer.w(colorsLocal) as x0.i_2).c(), q2_2.W(restartComposer))
        val unfocusedLabelColor = q1.o_2.b((restartComposer.w(colorsLocal) as x0.i_2).b(), q2_2.X(restartComposer))
        val disabledLabelColor = q1.o_2.b(unfocusedLabelColor, q2_2.V(restartComposer))
        val errorLabelColor = (restartComposer.w(colorsLocal) as x0.i_2).a()
        val placeholderColor = q1.o_2.b((restartComposer.w(colorsLocal) as x0.i_2).b(), q2_2.X(restartComposer))
        val disabledPlaceholderColor = q1.o_2.b(placeholderColor, q2_2.V(restartComposer))
        // Several slots get transparent, which hides the field's indicator lines.
        val colors = x_2(
            textColor, disabledTextColor, cursorColor, errorCursorColor, transparent, transparent,
            errorIndicatorColor, disabledIndicatorColor, leadingIconColor, disabledLeadingIconColor,
            leadingIconColor, trailingIconColor, disabledTrailingIconColor, errorTrailingIconColor,
            transparent, focusedLabelColor, unfocusedLabelColor, disabledLabelColor, errorLabelColor,
            placeholderColor, disabledPlaceholderColor
        )
        restartComposer.N(false)

        val keyboardOptions = v0.k0_2(0, true, 1, 7)
        restartComposer.c(-3686930)
        val controllerChanged = restartComposer.D(keyboardController)
        var keyboardAction = restartComposer.W()
        // Rebuilt when the controller changes, so hiding never goes through a stale controller.
        if (controllerChanged || keyboardAction == empty) {
            val controller = keyboardController
            // Hides the keyboard
            keyboardAction = object : k_2(1), l_2<i0, o_2> {
                override fun invoke(p1: i0): o_2 {
                    controller?.hide()
                    return o_2.a
                }
            }
            restartComposer.t0(keyboardAction)
        }
        restartComposer.N(false)
        @Suppress("UNCHECKED_CAST")
        val keyboardActions = j0_2(keyboardAction as l_2<i0, o_2>, 62)

        // Copied into vals so the lambdas capture this composition's values.
        val placeholderValue = placeholderText
        val dirtyFlags = dirty
        val placeholderContent = vc.l_2.X(restartComposer, -819892346, object : k_2(2), p_2<g_2, Int, o_2> {
            override fun invoke(p1: g_2, p2: Int): o_2 {
                if ((p2 and 0xb) == 2 && p1.q()) {
                    p1.t()
                } else {
                    // (dirtyFlags shr 3) and 0xe moves the placeholder group from bits 4-6 into
                    // bits 1-3, where the text call reads its first parameter.
                    j4_2.b(
                        placeholderValue, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null,
                        null, p1, (dirtyFlags shr 3) and 0xe, 0, 65534
                    )
                }
                return o_2.a
            }
        })
        // Close runs onSearch, or does nothing when onSearch was defaulted.
        val closeAction = searchCallback
        // Close button that is visible while the field is focused
        val trailingIcon = vc.l_2.X(restartComposer, -819893229, object : k_2(2), p_2<g_2, Int, o_2> {
            override fun invoke(p1: g_2, p2: Int): o_2 {
                if ((p2 and 0xb) == 2 && p1.q()) {
                    p1.t()
                } else {
                    // Visibility follows focused.value, so the close button shows only while the
                    // field is focused.
                    k0.g_2.b(
                        focused.value, null, k0.o_2.a(), k0.o_2.b(), null,
                        vc.l_2.X(p1, -819893133, AnimatedVisibilityContent(closeAction, dirtyFlags)), p1, 200064, 18
                    )
                }
                return o_2.a
            }
        })
        // (dirty and 0xe) passes searchText's group unchanged, while (dirty shr 3) and 0x70 moves
        // onValueChange's group from bits 7-9 into bits 4-6.
        m1_2.a(
            searchText, valueChangeCallback, textFieldModifier, false, false, null, null, placeholderContent, null,
            trailingIcon, false, null, keyboardOptions, keyboardActions, true, 1, null, null, colors,
            restartComposer, (dirty and 0xe) or 0x30c00000 or ((dirty shr 3) and 0x70), 221184, 200056
        )
    }
    // Registers a restart lambda so this call can recompose on its own.
    val scope = restartComposer.Q()
    if (scope != null) {
        val placeholderArg = placeholderText
        val valueChangeArg = valueChangeCallback
        val searchArg = searchCallback
        scope.d = object : k_2(2), p_2<g_2, Int, o_2> {
            override fun invoke(p1: g_2, p2: Int): o_2 {
                // changed or 1 sets bit 0, which the skip test needs clear, so a restarted call
                // never skips. defaults goes unchanged, so defaults are substituted again.
                SearchBar(searchText, placeholderArg, valueChangeArg, searchArg, p1, changed or 1, defaults)
                return o_2.a
            }
        }
    }
}
