/*
 * Pairs a CSS font-family name with its bundled font file name.
 */
package app.fonts

data class LocalFont(val family: String, val fileName: String)
