/*
 * Shows an attendee search screen driven by the view model's `uiState`. `SearchScreen` collects
 * that state and composes `SearchResults` only for a shown list or an empty result.
 * `SearchResults` puts a back arrow and text field in the top bar, and either a keyed list of
 * attendee rows or an empty-result message below it. Each `AttendeeCard` combines an avatar, name,
 * ticket and status column, and a check-in toggle. The toggle does not change state itself; it
 * passes the attendee to a callback and reflects whatever `Attendee` it is given next.
 */
package galneza.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Attendee
import com.draralin.guestlist.presentation.features.segments.search.GalneZaAttendeeViewModel
import ui.search.SearchBar

@Composable
fun SearchScreen(
    viewModel: GalneZaAttendeeViewModel = viewModel(),
    onBack: () -> Unit
) {
    // `collectAsState` makes this composable recompose whenever the view model emits a new state,
    // so the branch below is re-chosen on every emission.
    val state by viewModel.uiState.collectAsState()

    // Any state other than these two composes nothing at all, not even the search bar or back
    // button, so the screen is blank until one of them arrives.
    when (state) {
        is SearchState.ShowAttendees, is SearchState.NoAttendeesFound -> {
            SearchResults(
                viewModel = viewModel,
                state = state,
                onBack = onBack
            )
        }
        else -> {}
    }
}

@Composable
fun SearchResults(
    viewModel: GalneZaAttendeeViewModel,
    state: SearchState,
    onBack: () -> Unit
) {

    // The empty-result term wins; otherwise fall back to the term of the shown list
    val searchTerm = (state as? SearchState.NoAttendeesFound)?.searchTerm
        ?: (state as? SearchState.ShowAttendees)?.searchTerm
        ?: ""

    // The top bar is composed for both states, so the search field and back arrow stay on screen
    // whether or not anything matched.
    Scaffold(
        topBar = {
            SearchBar(
                viewModel = viewModel,
                searchTerm = searchTerm,
                onBack = onBack
            )
        },
        content = {
            when (state) {
                is SearchState.ShowAttendees -> AttendeeList(state = state, viewModel = viewModel)
                is SearchState.NoAttendeesFound -> EmptyState()
                else -> {}
            }
        }
    )
}

/**
 * This overload takes the view model. The inner `SearchBar` call below passes `searchText`,
 * `onValueChange`, `onSearch` and `placeholder`, which match the imported `ui.search.SearchBar`
 * and not this function, so it does not recurse.
 */
@Composable
fun SearchBar(
    viewModel: GalneZaAttendeeViewModel,
    searchTerm: String,
    onBack: () -> Unit
) {
    Row(
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = onBack
        ) {
            Icon(
                imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                contentDescription = null
            )
        }

        // Each edit stores the new text in `searchQuery` before calling `performSearch`. The
        // search action instead clears the query to an empty string and searches again. The field
        // shows `searchTerm` from the current state rather than local text, so what is typed
        // appears once a state carrying it is emitted.
        SearchBar(
            searchText = searchTerm,
            onValueChange = { viewModel.searchQuery = it; viewModel.performSearch() },
            onSearch = { viewModel.searchQuery = ""; viewModel.performSearch() },
            placeholder = stringResource(R.string.segments_search_by_name)
        )
    }
}

@Composable
private fun EmptyState() {
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // `Color.Unspecified` as tint leaves the drawable's own colours untouched instead of
        // recolouring it with the content colour.
        Icon(
            painter = painterResource(id = R.drawable.ic_search_no_attendees),
            contentDescription = null,
            modifier = Modifier.padding(bottom = 8.dp),
            tint = Color.Unspecified
        )
        Text(
            text = stringResource(R.string.no_attendees_recognise),
            modifier = Modifier.padding(bottom = 4.dp),
            fontSize = 20.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = stringResource(R.string.check_for_typos),
            fontSize = 16.sp,
            color = colorResource(R.color.gray_500)
        )
    }
}

@Composable
fun AttendeeList(
    state: SearchState.ShowAttendees,
    viewModel: GalneZaAttendeeViewModel
) {
    LazyColumn {
        // One lazy item is added per attendee in list order. An empty list leaves the column empty
        // without showing `EmptyState`, which appears only for `NoAttendeesFound`.
        for (attendee in state.attendees) {
            // `registrationExternalId` must be unique within the list, because Compose rejects
            // duplicate lazy keys. The key also keeps each row's remembered values tied to the
            // same attendee when the list is reordered or filtered.
            item(key = attendee.registrationExternalId) {
                // The card, with a toggle that checks the attendee in or out, and its divider.
                AttendeeItemLambda(attendee, state, viewModel).invoke(this)
            }
        }
    }
}

@Composable
fun AttendeeAvatar(
    attendee: Attendee
) {
    Box(
        modifier = Modifier
            .width(40.dp)
            .height(40.dp)
            .border(
                width = 2.dp,
                color = colorResource(R.color.french_gray),
                shape = CircleShape
            )
            .background(
                color = colorResource(R.color.crayola),
                shape = CircleShape
            ),
        contentAlignment = Alignment.Center
    ) {

        // The image is tried only for a non-empty URL that does not end in ".svg". The check is
        // case-sensitive, so "a.SVG" still goes to `AsyncImage`, while "" or "p.svg" fall back to
        // the initial.
        if (attendee.profileImageUrl.isNotEmpty() && !attendee.profileImageUrl.endsWith(".svg")) {

            AsyncImage(
                model = attendee.profileImageUrl,
                contentDescription = null,
                alignment = Alignment.Center,
                contentScale = ContentScale.Crop,
                modifier = Modifier.clip(CircleShape),
            )
        } else {
            // `take(1)` gives the first character, e.g. "Ana Ruiz" shows "A". An empty name yields
            // an empty string rather than an error.
            Text(
                text = attendee.fullName.take(1),
                color = colorResource(R.color.white)
            )
        }
    }
}

@Composable
fun AttendeeDetails(
    fullName: String,
    ticketTypeName: String,
    checkedIn: Boolean,
    modifier: Modifier
) {
    Column(
        modifier = modifier.fillMaxWidth()
    ) {

        AttendeeHeading(fullName)
        AttendeeSubtitle(ticketTypeName)
        CheckInStatusLabel(checkedIn)
    }
}

@Composable
private fun AttendeeHeading(
    attendeeName: String
) {
    // `remember` has no key, so the first `attendeeName` seen at this position is kept. A
    // different name passed in a later recomposition does not change the text shown.
    var heading by remember { mutableStateOf(attendeeName) }

    Text(text = heading, fontSize = 16.sp, fontWeight = FontWeight.Bold)
}

@Composable
private fun AttendeeSubtitle(
    ticket: String
) {
    // Like the heading, the first `ticket` value is kept for the life of this composition slot,
    // and later values are not shown.
    var subtitle by remember { mutableStateOf(ticket) }

    Text(
        text = subtitle,
        color = colorResource(R.color.black60),
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
private fun CheckInStatusLabel(
    checkedIn: Boolean
) {
    // Text and colour switch together: checked in gives the `checked_in` string in green,
    // otherwise `checked_out` in grey.
    Text(
        text = if (checkedIn) {
            stringResource(R.string.checked_in)
        } else {
            stringResource(R.string.checked_out)
        },
        color = if (checkedIn) {
            colorResource(R.color.green_400)
        } else {
            colorResource(R.color.gray_500)
        },
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal
    )
}

@Composable
fun CheckInButton(
    attendee: Attendee,
    segmentId: String?,
    onCheckInCheckOut: (Attendee) -> Unit,
    ) {
    // The first `segmentId` is kept for this button. A later different `segmentId` argument does
    // not reach the check-in test below.
    val rememberedSegmentId by remember { mutableStateOf(segmentId) }
    // This is recomputed on every recomposition from the `attendee` argument. A new `Attendee`
    // object with changed check-in data therefore flips the button even though the segment id
    // stays fixed.
    val checkedIn = attendee.isCheckedIntoSegment(rememberedSegmentId)

    // The 90dp width is shared by both looks. Tapping anywhere in the box hands the current
    // attendee to the callback without changing anything here.
    val clipped = Modifier
        .clickable {
            onCheckInCheckOut(attendee)
        }
        .width(90.dp)
        .clip(RoundedCornerShape(4.dp))

    // Checked in gives a red outline with red "check out" text. Not checked in gives a green fill
    // with white "check in" text.
    Box(
        modifier = if (checkedIn) {
            clipped.border(1.dp, colorResource(R.color.red_400), RoundedCornerShape(4.dp))
        } else {
            clipped.background(colorResource(R.color.green_400), RoundedCornerShape(4.dp))
        }
    ) {
        Text(
            text = if (checkedIn) {
                stringResource(R.string.check_out)
            } else {
                stringResource(R.string.check_in)
            },
            modifier = Modifier
                .padding(vertical = 10.dp)
                .fillMaxWidth(),
            color = if (checkedIn) {
                colorResource(R.color.red_400)
            } else {
                colorResource(R.color.white)
            },
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            maxLines = 1
        )
    }
}

@Composable
fun AttendeeCard(
    attendee: Attendee,
    segmentId: String?,
    onCheckInCheckOut: (Attendee) -> Unit
) {

    // The segment id is remembered once per card. Both the status label and the button are driven
    // by this one value, so they stay in agreement.
    var segmentItd by remember { mutableStateOf(segmentId) }

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {

        AttendeeAvatar(
            attendee = attendee
        )

        // `weight(1f)` gives the details column whatever width the 40dp avatar and the 90dp button
        // leave in the row.
        AttendeeDetails(
            fullName = attendee.fullName,
            ticketTypeName = attendee.ticketTypeName,
            checkedIn = attendee.isCheckedIntoSegment(segmentItd),
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = 16.dp)
        )

        CheckInButton(
            attendee = attendee,
            segmentId = segmentItd,
            onCheckInCheckOut = onCheckInCheckOut
        )
    }
}
