/*
 * Builds the Compose UI for a list of scheduled segments, filtered by room. SegmentsScreen
 * collects the view model's screen state and shows, under a fixed title, either nothing (Loading),
 * an empty-state message (Empty), or a row of room filter chips above a lazy list (ShowSegments).
 * Room chip clicks go back to the view model through roomClicked, and segment clicks go to the
 * caller's callback. The rows themselves come from SegmentItems and RoomFilterItems, which draw on
 * the row composables here. The helpers at the end turn a Date into device-local time and format
 * hours for the time labels.
 */
package app.refresh

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.draralin.guestlist.android.R
import com.draralin.guestlist.domain.models.Segment
import com.draralin.guestlist.presentation.features.segments.SegmentsViewModel
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Date
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

// ---------- compose ----------

@Composable
fun TimeLabel(hour: LocalDateTime) {
    // Uses the full localized short time, so a period marker such as "AM" stays here, unlike in
    // the segment rows.
    val formattedTime = hour.formatShortTime()
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = colorResource(R.color.white_8),
                shape = RectangleShape
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = formattedTime,
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 10.dp
                ),
            color = colorResource(R.color.black64),
            fontWeight = FontWeight.SemiBold,
            fontSize = 12.sp
        )
    }
}

/**
 * Draws one segment as two columns: start and end times on the left, and an optional room chip
 * above the name on the right.
 */
@Composable
fun SegmentItem(
    segment: Segment,
    onSegmentClicked: (segment: Segment) -> Unit
) {
    // The clickable sits on the whole row, so tapping either the times or the name reports the
    // same segment.
    Row(
        modifier = Modifier
            .clickable { onSegmentClicked(segment) },
        verticalAlignment = Alignment.CenterVertically,

        ) {
        // Alignment.End right-aligns the two times, so labels of different widths such as "9:30"
        // and "10:15" line up on their right edge.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp
                ),
            horizontalAlignment = Alignment.End
        ) {
            // A null startsAt becomes an empty string, so the column still lays out. The period
            // marker is stripped, so "9:30 AM" renders as "9:30 ".
            Text(
                text = segment.startsAt?.toLocalDateTime()?.formatTimeWithoutPeriod() ?: "",
                color = colorResource(R.color.black64),
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp
            )
            Text(
                text = segment.endsAt?.toLocalDateTime()?.formatTimeWithoutPeriod() ?: "",
                color = colorResource(R.color.black36),
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp
            )
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    end = 16.dp,
                    top = 12.dp,
                    bottom = 12.dp
                )
        ) {
            // Segments with an empty roomName get no chip, and the name moves up to the top of the
            // column.
            if (segment.roomName.isNotEmpty()) {
                RoomChip(segment)
            }
            // The name is capped at two lines and ends in an ellipsis if it is longer.
            Text(
                text = segment.name,
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2
            )
        }
    }
}

@Composable
fun SegmentsHeader() {
    Text(
        text = stringResource(R.string.segments),
        modifier = Modifier
            .padding(
                horizontal = 16.dp
            ),
        fontFamily = FontFamily.SansSerif,
        fontWeight = FontWeight.Bold,
        fontSize = 32.sp
    )
}

/**
 * Takes the whole Segment but reads only roomName, which is held to one line.
 */
@Composable
fun RoomChip(room: Segment) {
    Box(
        modifier = Modifier
            .background(
                color = colorResource(R.color.room_chip_background),
                shape = RoundedCornerShape(4.dp)
            )
            .padding(
                start = 5.dp,
                end = 5.dp,
                top = 3.dp,
                bottom = 3.dp
            )
            .clip(RoundedCornerShape(4.dp))
    ) {
        Text(
            text = room.roomName,
            color = colorResource(R.color.room_chip_text),
            fontWeight = FontWeight.Bold,
            fontSize = 10.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@Composable
fun SegmentsList(
    items: List<SegmentListItem>,
    onSegmentClicked: (segment: Segment) -> Unit
) {
    // Called with its defaults, so it draws a flat 1dp divider with no padding between the chip
    // row and the list.
    LoadingIndicator()
    // Creates items.size rows lazily. Each row calls SegmentItems with the full list and invokes
    // the result with the item scope and that row's index.
    LazyColumn {
        // Day headers, hour labels and each hour's segments are rows of their own (SegmentItems).
        items(items.size) { index ->
            SegmentItems(items, items, onSegmentClicked).invoke(this, index)
        }
    }
}

@Composable
fun DateHeader(date: LocalDate) {
    // Compares against LocalDate.now() at composition time. If today is the 10th, the 11th shows
    // the "tomorrow" string and the 12th shows a medium localized date.
    val dateString = when {
        LocalDate.now() == date -> stringResource(R.string.segments_today)
        LocalDate.now().plusDays(1L) == date -> stringResource(R.string.segments_tomorrow)
        else -> date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)) ?: ""
    }
    Text(
        modifier = Modifier
            .padding(
                start = 16.dp,
                top = 24.dp,
                end = 16.dp,
                bottom = 8.dp
            ),
        text = dateString,
        fontWeight = FontWeight.SemiBold,
        fontSize = 20.sp,
    )
}


@Composable
fun NoSegmentsContent() {
    // visible = true adds an 8dp top gap above the divider before the centered empty-state text.
    LoadingIndicator(visible = true)
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NoSegmentsTitle()
        NoSegmentsMessage()
    }
}

@Composable
fun RoomsRow(
    roomsList: List<RoomFilterItem>,
    onRoomCLicked: (roomName: String) -> Unit
) {
    // The 16dp start padding matches the horizontal inset used by the header and the segment rows.
    LazyRow(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, bottom = 8.dp)
    ) {
        // The "all rooms" chip comes first, then one chip per room (RoomFilterItems).
        items(roomsList.size) { index ->
            RoomFilterItems(roomsList, roomsList, onRoomCLicked).invoke(this, index)
        }
    }
}

/**
 * Draws a 1dp divider, not an animation. visible adds 8dp of top padding and filledBackground adds
 * a 16dp start inset.
 */
@Composable
fun LoadingIndicator(
    visible: Boolean = false,
    filledBackground: Boolean = false
) {
    // remember keeps the value from the first composition, so later calls at the same call site
    // with other arguments don't change the padding.
    var visibleState by remember { mutableStateOf(visible) }
    var filledBackgroundState by remember { mutableStateOf(filledBackground) }
    Divider(
        modifier = Modifier
            .padding(
                top = if (visibleState) 8.dp else 0.dp,
                start = if (filledBackgroundState) 16.dp else 0.dp
            ),
        color = colorResource(id = R.color.white_8),
        thickness = 1.dp
    )
}


@Composable
fun NoSegmentsMessage() {
    Text(
        text = stringResource(R.string.segments_no_segments_yet_msg),
        color = colorResource(id = R.color.gray_500),
        fontWeight = FontWeight.Normal,
        fontSize = 16.sp
    )
}

@Composable
fun NoSegmentsTitle() {
    Text(
        text = stringResource(R.string.segments_no_segments_yet_title),
        color = colorResource(id = R.color.gray_800),
        fontFamily = FontFamily.SansSerif,
        fontWeight = FontWeight.SemiBold,
        fontSize = 24.sp,
    )
}

@Composable
fun RoomListItemRow(
    roomListItem: RoomFilterItem,
    onRoomCLicked: (roomName: String) -> Unit
) {
    // The outer end padding spaces the chips apart outside the pill. The clip comes before
    // clickable so the ripple stays rounded, and the inner padding comes after it so the whole
    // pill is tappable.
    Box(
        modifier = Modifier
            .padding(end = 8.dp)
            .background(
                color = if (roomListItem.selected) {
                    colorResource(id = R.color.blue_500)
                } else {
                    colorResource(
                        R.color.white_8
                    )
                },
                shape = RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                onRoomCLicked(roomListItem.name)
            }
            .padding(
                start = 8.dp,
                end = 8.dp,
                top = 4.dp,
                bottom = 4.dp
            )
    ) {
        // The text turns white on the blue selected background and black otherwise, mirroring the
        // background choice above.
        Text(
            text = roomListItem.name,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = if (roomListItem.selected) {
                colorResource(id = R.color.white)
            } else {
                colorResource(
                    R.color.black
                )
            },
            maxLines = 1
        )
    }
}

/**
 * The "all rooms" chip. Its label comes from resources, but its selected state is supplied by the
 * caller.
 */
@Composable
fun RoomFilterChip(
    selected: Boolean,
    onRoomCLicked: (String) -> Unit
) {
    // Clicks report an empty string rather than the localized label, so the callback gets the same
    // value in every locale.
    RoomListItemRow(
        roomListItem = RoomFilterItem(stringResource(id = R.string.segments_room_filter_all), selected),
        onRoomCLicked = { onRoomCLicked("") }
    )
}

@Composable
fun SegmentsScreen(
    model: SegmentsViewModel = viewModel(),
    onSegmentClicked: (segment: Segment) -> Unit = {}
) {
    // Each new state from the view model recomposes the screen and the branch below.
    val screenState by model.screenState.collectAsState()


    Column(modifier = Modifier.fillMaxSize()) {
        SegmentsHeader()
        // The state is bound to a local val because a delegated property can't be smart-cast, and
        // ShowSegments needs the cast to reach its lists.
        when (val currentState = screenState) {
            // While loading, only the header is shown.
            SegmentsScreenState.Loading -> {
            }

            SegmentsScreenState.Empty -> {
                // If we don't have any items to show - show an empty state
                NoSegmentsContent()
            }

            is SegmentsScreenState.ShowSegments -> {
                // Room choices go to the view model, and any state it then emits comes back
                // through screenState.
                RoomsRow(
                    roomsList = currentState.roomListItems,
                    onRoomCLicked = {
                        model.roomClicked(it)
                    }
                )
                // Segment clicks skip the view model and go straight to the screen's caller.
                SegmentsList(
                    items = currentState.segmentListItems,
                    onSegmentClicked = onSegmentClicked
                )
            }

            else -> {
            }
        }
    }
}

// ---------- helpers ----------
/** The date and time on the device's time zone. */
fun Date.toLocalDateTime(): LocalDateTime = LocalDateTime.ofInstant(toInstant(), ZoneId.systemDefault())

/**
 * Formats with the default locale's short time style, for example "9:30 AM" in US English or
 * "09:30" in a 24-hour locale.
 */
fun LocalDateTime.formatShortTime(): String {
    val formattedTime = format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT))
        ?: ""
    return formattedTime
}

fun LocalDateTime.formatTimeWithoutPeriod(): String {
    // Removes only the literal "AM" and "PM" and leaves the space before them. Period markers in
    // other locales and 24-hour times pass through unchanged.
    return formatShortTime().replace("AM", "").replace("PM", "")
}
