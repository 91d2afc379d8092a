package app.refresh

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The content of one chip of the room filter row (the compiler plugin adds the composer and the
 * change flags).
 */
internal class RoomFilterItems(
    private val rooms: List<RoomFilterItem>,
    private val roomStates: List<RoomFilterItem>,
    private val onClick: (roomName: String) -> Unit
) {
    @Composable
    fun invoke(itemScope: LazyItemScope, index: Int) {
        // Throws if index is past the end of rooms.
        val room = rooms[index]
        // The chip is emitted inside the first item, so it scrolls with the first room
        // row.
        if (index == 0) {
            RoomFilterChip(
                roomStates.none { it.selected },
                onClick
            )
        }
        RoomListItemRow(room, onClick)
    }
}
