package c

/**
 * Stand-in for the activity library's context-available listener, under its obfuscated name:
 * told once an activity has its context, before its onCreate (the activity bases' callback).
 */
fun interface b_2 {
    fun a()
}
