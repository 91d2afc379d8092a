/*
 * Lists the registration states with their proto numbers, and supplies the adapter that reads and
 * writes them as varints, with ACTIVE (0) as the default.
 */
package onsite.v1

import com.squareup.wire.EnumAdapter
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum

enum class Status(
    override val value: Int,
) : WireEnum {
    ACTIVE(0),

    DELETED(1),

    INACTIVE(2),
    ;

    companion object {
        @JvmStatic
        fun fromValue(value: Int): Status? = when (value) {
            0 -> ACTIVE
            1 -> DELETED
            2 -> INACTIVE
            else -> null
        }

        @JvmField
        public val ADAPTER: ProtoAdapter<Status> = object : EnumAdapter<Status>(
            Status::class,
            Syntax.PROTO_3,
            ACTIVE,
        ) {
            override fun fromValue(value: Int): Status? = Status.fromValue(value)
        }
    }
}
