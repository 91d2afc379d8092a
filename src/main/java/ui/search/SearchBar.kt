package ui.search

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction

/**
 * Search text field with a placeholder and a close button that is shown while the field is focused.
 * The optional parameters take their default values when left out.
 */
@Composable
fun SearchBar(
    searchText: String,
    placeholder: String? = "",
    onValueChange: ((String) -> Unit)? = EmptyStringCallback.instance,
    onSearch: (() -> Unit)? = EmptyAction.instance
) {
    // Whether the field currently has focus; created once and then kept.
    val focused = remember { mutableStateOf(false) }
    val keyboardController = LocalSoftwareKeyboardController.current
    val focusRequester = remember { FocusRequester() }
    TextField(
        value = searchText,
        onValueChange = onValueChange ?: EmptyStringCallback.instance,
        modifier = Modifier.fillMaxWidth()
            // Copies focus into focused, which decides whether the close button shows.
            .onFocusChanged { focused.value = it.isFocused }
            .focusRequester(focusRequester),
        placeholder = { Text(placeholder.orEmpty()) },
        // Close button that is visible while the field is focused; close runs onSearch.
        trailingIcon = {
            AnimatedVisibility(visible = focused.value, enter = fadeIn(), exit = fadeOut()) {
                IconButton(onClick = ClickCallback(onSearch ?: EmptyAction.instance), content = closeIconContent)
            }
        },
        // Hides the keyboard
        keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        singleLine = true,
        maxLines = 1,
        // Transparent background and indicator lines.
        colors = TextFieldDefaults.textFieldColors(
            backgroundColor = Color.Transparent,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )
}
