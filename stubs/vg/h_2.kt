package vg

/** Stand-in for the logs library's result type that a CountedSource hands out (obfuscated, not served); nothing reads its members. */
class h_2<T>
