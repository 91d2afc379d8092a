package c

/**
 * Told once an activity has its context, before its onCreate (the activity bases' callback).
 */
fun interface b_2 {
    fun a()
}
