package app.refresh

import a1.g_2
import q0.d_2

internal class RoomFilterItems(
    private val parentChanged: Int,
    private val rooms: List<RoomFilterItem>,
    private val roomStates: List<RoomFilterItem>,
    private val onClick: (RoomFilterItem) -> Unit
) : Function4<d_2, Int, g_2, Int, Unit> {
    override fun invoke(itemScope: d_2, index: Int, composer: g_2, changed: Int) {
        // Compose change flags: the content is skipped when nothing it reads has changed
        var changed1 = changed
        if ((changed and 14) == 0) {
            changed1 = changed or (if (composer.D(itemScope)) 4 else 2)
        }
        if ((changed and 0x70) == 0) {
            changed1 = changed1 or (if (composer.h(index)) 32 else 16)
        }
        if (((changed1 and 731) xor 146) == 0 && composer.q()) {
            composer.t()
        } else {
            // Throws if index is past the end of rooms.
            val room = rooms[index]
            val itemChanged = (changed1 and 112) or (changed1 and 14)
            var itemDirty = itemChanged
            if ((itemChanged and 112) == 0) {
                itemDirty = itemChanged or (if (composer.h(index)) 32 else 16)
            }
            if ((itemChanged and 0x380) == 0) {
                itemDirty = itemDirty or (if (composer.D(room)) 256 else 128)
            }
            if (((itemDirty and 0x16d1) xor 0x490) == 0 && composer.q()) {
                composer.t()
            } else {
                // The chip is emitted inside the first item, so it scrolls with the first room
                // row.
                if (index == 0) {
                    RoomFilterChip(
                        roomStates.none { it.selected },
                        onClick,
                        composer,
                        parentChanged and 112
                    )
                }
                // Bits 0x380 hold the room's flags; shifting right by 6 moves them into mask 14
                // for the row's first argument.
                RoomListItemRow(room, onClick, composer, (parentChanged and 112) or ((itemDirty shr 6) and 14))
            }
        }
    }
}
