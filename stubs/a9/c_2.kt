package a9

/** Stand-in for the logs/RUM library's user-action tracking strategy type (not served); it has no members the app calls. */
interface c_2
