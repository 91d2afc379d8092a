package ui.search

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.draralin.guestlist.android.R

/**
 * Made once at load, so every user shares the same lambda instance: the close icon, labelled with
 * the search_close string.
 */
val closeIconContent: @Composable () -> Unit = { Icon(Icons.Filled.Close, stringResource(R.string.search_close)) }
