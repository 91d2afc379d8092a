/*
 * Produces one CSS string of @font-face rules so that web content can use the fonts bundled with
 * the app by name. The fonts list is the single source: buildCss maps each LocalFont to one rule
 * and joins them, and nothing else is computed or cached. Each rule uses the font's family value
 * as the font-family name, so variants such as 'Lato-Bold' and 'Lato-Italic' become separate
 * family names rather than weights or styles of one family. Each source URL points at the res/font
 * path of the fixed app-assets host, so whatever serves that host must map it to the bundled font
 * resources.
 */
package app.fonts

class BundledFontStylesheet : FontFaceCssSource {

    /**
     * Each fileName must match a bundled font resource name without its extension, because
     * buildCss always appends ".ttf". A duplicate entry simply emits a second identical rule.
     */
    val fonts = listOf(
        LocalFont("BebasNeue-Regular", "bebasneue_regular"),
        LocalFont("ConcertOne-Regular", "concertone_regular"),
        LocalFont("Inter", "inter_regular"),
        LocalFont("Lato-Regular", "lato_regular"),
        LocalFont("Lato-Bold", "lato_bold"),
        LocalFont("Lato-BoldItalic", "lato_bolditalic"),
        LocalFont("Lato-Italic", "lato_italic"),
        LocalFont("Merriweather-Regular", "merriweather_regular"),
        LocalFont("Merriweather-Bold", "merriweather_bold"),
        LocalFont("Merriweather-BoldItalic", "merriweather_bolditalic"),
        LocalFont("Merriweather-Italic", "merriweather_italic"),
        LocalFont("Montserrat-Regular", "montserrat_regular"),
        LocalFont("Montserrat-Bold", "montserrat_bold"),
        LocalFont("Montserrat-BoldItalic", "montserrat_bolditalic"),
        LocalFont("Montserrat-Italic", "montserrat_italic"),
        LocalFont("OpenSans-Regular", "opensans_regular"),
        LocalFont("OpenSans-Bold", "opensans_bold"),
        LocalFont("OpenSans-BoldItalic", "opensans_bolditalic"),
        LocalFont("OpenSans-Italic", "opensans_italic"),
        LocalFont("Oswald-Regular", "oswald_regular"),
        LocalFont("Oswald-Bold", "oswald_bold"),
        LocalFont("Poppins-Regular", "poppins_regular"),
        LocalFont("Poppins-Bold", "poppins_bold"),
        LocalFont("Poppins-BoldItalic", "poppins_bolditalic"),
        LocalFont("Poppins-Italic", "poppins_italic"),
        LocalFont("PlayfairDisplay-Regular", "playfairdisplay_regular"),
        LocalFont("PlayfairDisplay-Bold", "playfairdisplay_bold"),
        LocalFont("PlayfairDisplay-BoldItalic", "playfairdisplay_bolditalic"),
        LocalFont("PlayfairDisplay-Italic", "playfairdisplay_italic"),
        LocalFont("PTSans-Regular", "ptsans_regular"),
        LocalFont("PTSans-Bold", "ptsans_bold"),
        LocalFont("PTSans-BoldItalic", "ptsans_bolditalic"),
        LocalFont("PTSans-Italic", "ptsans_italic"),
        LocalFont("Raleway-Regular", "raleway_regular"),
        LocalFont("Raleway-Bold", "raleway_bold"),
        LocalFont("Raleway-BoldItalic", "raleway_bolditalic"),
        LocalFont("Raleway-Italic", "raleway_italic"),
        LocalFont("Roboto-Regular", "roboto_regular"),
        LocalFont("Roboto-Bold", "roboto_bold"),
        LocalFont("Roboto-BoldItalic", "roboto_bolditalic"),
        LocalFont("Roboto-Italic", "roboto_italic"),
        LocalFont("RobotoMono-Regular", "robotomono_regular"),
        LocalFont("RobotoMono-Bold", "robotomono_bold"),
        LocalFont("RobotoMono-BoldItalic", "robotomono_bolditalic"),
        LocalFont("RobotoMono-Italic", "robotomono_italic"),
        LocalFont("SourceSansPro-Regular", "sourcesanspro_regular"),
        LocalFont("SourceSansPro-Bold", "sourcesanspro_bold"),
        LocalFont("SourceSansPro-BoldItalic", "sourcesanspro_bolditalic"),
        LocalFont("SourceSansPro-Italic", "sourcesanspro_italic"),
        LocalFont("Slabo27px-Regular", "slabo27px_regular"),
    )

    /**
     * Rebuilds the string on every call by walking fonts in list order. An empty list would give
     * an empty string.
     */
    override fun buildCss(): String {
        // For example, LocalFont("Inter", "inter_regular") becomes a rule with font-family 'Inter'
        // and a URL ending in res/font/inter_regular.ttf. Rules are separated by one space, with
        // no trailing separator.
        return fonts.joinToString(" ") {
            "@font-face {font-family: '${it.family}'; " +
                    "src: url(\"https://appassets.androidplatform.net/res/font/${it.fileName}.ttf\"); }"
        }
    }
}
