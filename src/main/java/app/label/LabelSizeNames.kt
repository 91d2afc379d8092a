/*
 * Provides three lookup tables that map each supported printer label size to a display string
 * showing its millimetre dimensions followed by inch equivalents rounded to one decimal place. All
 * three tables are built from the same inch constants when the object is first accessed, so the
 * text is fixed from that moment on. The tables differ only in which sizes they contain, and a
 * caller chooses one table and looks up a size in it; a size that table does not list gives null
 * from get.
 */
package app.label

import android.annotation.SuppressLint

import com.obvovan.sdk.lmprinter.setting.QLPrintSettings

import java.util.HashMap
import java.util.Locale

/**
 * Being a Kotlin object, its tables are built once, on first access to LabelSizeNames, and are
 * then shared by every caller in the process.
 */
object LabelSizeNames {
    // Label dimensions converted from millimetres to inches
    private const val INCHES_12MM = 0.4724412
    /**
     * Each constant equals its millimetre value times 0.0393701; for example, 17 × 0.0393701 gives
     * 0.6692917, which prints as 0.7.
     */
    private const val INCHES_17MM = 0.6692916999999999
    private const val INCHES_23MM = 0.9055122999999999
    /**
     * This value is used both as a die-cut width (29mm x 42mm) and as a height (52mm x 29mm), as
     * well as for the 29mm roll.
     */
    private const val INCHES_29MM = 1.1417329
    private const val INCHES_38MM = 1.4960638
    private const val INCHES_39MM = 1.5354339
    private const val INCHES_42MM = 1.6535442
    private const val INCHES_48MM = 1.8897648
    /**
     * This constant is used only by the 50mm roll entries.
     */
    private const val INCHES_50MM = 1.968505
    private const val INCHES_51MM = 2.0078750999999997
    private const val INCHES_52MM = 2.0472452
    private const val INCHES_54MM = 2.1259854
    private const val INCHES_60MM = 2.362206
    /**
     * 62 × 0.0393701 gives 2.4409462, which the %.1f format rounds to 2.4.
     */
    private const val INCHES_62MM = 2.4409462
    private const val INCHES_86MM = 3.3858286
    private const val INCHES_87MM = 3.4251986999999997
    /**
     * This constant supplies the height of the 29mm x 90mm and 38mm x 90mm die-cut labels and the
     * width of the DT 90mm roll.
     */
    private const val INCHES_90MM = 3.543309
    private const val INCHES_100MM = 3.93701
    /**
     * This value appears as a width in all 102mm entries; 4.0157502 prints as 4.0.
     */
    private const val INCHES_102MM = 4.015750199999999
    private const val INCHES_103MM = 4.0551203
    private const val INCHES_152MM = 5.9842552
    /**
     * Only the 103mm x 164mm entry in labelNames uses this value.
     */
    private const val INCHES_164MM = 6.456696399999999

    /**
     * Each string is formatted once with the default locale read at initialisation, which the lint
     * suppression allows, so a later locale change does not update the text. The locale also
     * decides the decimal separator: 29mm prints as 1.1 under a US locale and 1,1 under a German
     * one. The die-cut entry for 17mm x 54mm becomes 17mm x 54mm (0.7" 2.1"). The field is a
     * mutable HashMap exposed directly through JvmField, so a put or remove by any caller changes
     * what every later lookup sees. This table includes 103mm x 164mm die-cut labels and the 102mm
     * and 103mm rolls, and it has no DT or RB sizes.
     */
    @SuppressLint("ConstantLocale")
    @JvmField
    val labelNames: HashMap<QLPrintSettings.LabelSize, String> = hashMapOf(
        QLPrintSettings.LabelSize.DieCutW17H54 to "17mm x 54mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_17MM, INCHES_54MM),
        QLPrintSettings.LabelSize.DieCutW17H87 to "17mm x 87mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_17MM, INCHES_87MM),
        QLPrintSettings.LabelSize.DieCutW23H23 to "23mm x 23mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_23MM, INCHES_23MM),
        QLPrintSettings.LabelSize.DieCutW29H42 to "29mm x 42mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_29MM, INCHES_42MM),
        QLPrintSettings.LabelSize.DieCutW29H90 to "29mm x 90mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_29MM, INCHES_90MM),
        QLPrintSettings.LabelSize.DieCutW38H90 to "38mm x 90mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_38MM, INCHES_90MM),
        QLPrintSettings.LabelSize.DieCutW39H48 to "39mm x 48mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_39MM, INCHES_48MM),
        QLPrintSettings.LabelSize.DieCutW52H29 to "52mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_52MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW62H29 to "62mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_62MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW62H100 to "62mm x 100mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_62MM, INCHES_100MM),
        QLPrintSettings.LabelSize.DieCutW60H86 to "60mm x 86mm  (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_60MM, INCHES_86MM),
        QLPrintSettings.LabelSize.DieCutW102H51 to "102mm x 51mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_102MM, INCHES_51MM),
        QLPrintSettings.LabelSize.DieCutW102H152 to "102mm x 152mm  (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_102MM, INCHES_152MM),
        QLPrintSettings.LabelSize.DieCutW103H164 to "103mm x 164mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_103MM, INCHES_164MM),
        QLPrintSettings.LabelSize.RollW12 to "12mm (%.1f\")".format(Locale.getDefault(), INCHES_12MM),
        QLPrintSettings.LabelSize.RollW29 to "29mm (%.1f\")".format(Locale.getDefault(), INCHES_29MM),
        QLPrintSettings.LabelSize.RollW38 to "38mm (%.1f\")".format(Locale.getDefault(), INCHES_38MM),
        QLPrintSettings.LabelSize.RollW50 to "50mm (%.1f\")".format(Locale.getDefault(), INCHES_50MM),
        QLPrintSettings.LabelSize.RollW54 to "54mm (%.1f\")".format(Locale.getDefault(), INCHES_54MM),
        QLPrintSettings.LabelSize.RollW62 to "62mm (%.1f\")".format(Locale.getDefault(), INCHES_62MM),
        QLPrintSettings.LabelSize.RollW102 to "102mm (%.1f\")".format(Locale.getDefault(), INCHES_102MM),
        QLPrintSettings.LabelSize.RollW103 to "103mm (%.1f\")".format(Locale.getDefault(), INCHES_103MM),
    )

    /**
     * This table keeps the standard die-cut sizes up to 102mm x 152mm and the rolls up to 62mm. It
     * adds four DT sizes, whose text starts with DT and reuses the plain inch constants, for
     * example DT 102mm x 51mm (4.0" 2.0"). It leaves out 103mm x 164mm and the 102mm and 103mm
     * plain rolls. As in the other tables, each value is formatted once with the default locale
     * captured when the object initialises.
     */
    @SuppressLint("ConstantLocale")
    @JvmField
    val extendedLabelNames: HashMap<QLPrintSettings.LabelSize, String> = hashMapOf(
        QLPrintSettings.LabelSize.DieCutW17H54 to "17mm x 54mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_17MM, INCHES_54MM),
        QLPrintSettings.LabelSize.DieCutW17H87 to "17mm x 87mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_17MM, INCHES_87MM),
        QLPrintSettings.LabelSize.DieCutW23H23 to "23mm x 23mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_23MM, INCHES_23MM),
        QLPrintSettings.LabelSize.DieCutW29H42 to "29mm x 42mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_29MM, INCHES_42MM),
        QLPrintSettings.LabelSize.DieCutW29H90 to "29mm x 90mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_29MM, INCHES_90MM),
        QLPrintSettings.LabelSize.DieCutW38H90 to "38mm x 90mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_38MM, INCHES_90MM),
        QLPrintSettings.LabelSize.DieCutW39H48 to "39mm x 48mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_39MM, INCHES_48MM),
        QLPrintSettings.LabelSize.DieCutW52H29 to "52mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_52MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW62H29 to "62mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_62MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW62H100 to "62mm x 100mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_62MM, INCHES_100MM),
        QLPrintSettings.LabelSize.DieCutW60H86 to "60mm x 86mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_60MM, INCHES_86MM),
        QLPrintSettings.LabelSize.DieCutW102H51 to "102mm x 51mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_102MM, INCHES_51MM),
        QLPrintSettings.LabelSize.DieCutW102H152 to "102mm x 152mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_102MM, INCHES_152MM),
        QLPrintSettings.LabelSize.RollW12 to "12mm (%.1f\")".format(Locale.getDefault(), INCHES_12MM),
        QLPrintSettings.LabelSize.RollW29 to "29mm (%.1f\")".format(Locale.getDefault(), INCHES_29MM),
        QLPrintSettings.LabelSize.RollW38 to "38mm (%.1f\")".format(Locale.getDefault(), INCHES_38MM),
        QLPrintSettings.LabelSize.RollW50 to "50mm (%.1f\")".format(Locale.getDefault(), INCHES_50MM),
        QLPrintSettings.LabelSize.RollW54 to "54mm (%.1f\")".format(Locale.getDefault(), INCHES_54MM),
        QLPrintSettings.LabelSize.RollW62 to "62mm (%.1f\")".format(Locale.getDefault(), INCHES_62MM),
        QLPrintSettings.LabelSize.DTRollW90 to "DT 90mm (%.1f\")".format(Locale.getDefault(), INCHES_90MM),
        QLPrintSettings.LabelSize.DTRollW102 to "DT 102mm (%.1f\")".format(Locale.getDefault(), INCHES_102MM),
        QLPrintSettings.LabelSize.DTRollW102H51 to "DT 102mm x 51mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_102MM, INCHES_51MM),
        QLPrintSettings.LabelSize.DTRollW102H152 to "DT 102mm x 152mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_102MM, INCHES_152MM)
    )

    /**
     * This table includes no size wider than 62mm. It adds the 54mm x 29mm die-cut size and a 62mm
     * RB roll, whose text reuses the 62mm constant, so it reads 62mm RB (2.4"). It drops every
     * 102mm and 103mm entry and all DT sizes. Lookups for those sizes therefore return null from
     * this table even when another table lists them.
     */
    @SuppressLint("ConstantLocale")
    @JvmField
    val compactLabelNames: HashMap<QLPrintSettings.LabelSize, String> = hashMapOf(
        QLPrintSettings.LabelSize.DieCutW17H54 to "17mm x 54mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_17MM, INCHES_54MM),
        QLPrintSettings.LabelSize.DieCutW17H87 to "17mm x 87mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_17MM, INCHES_87MM),
        QLPrintSettings.LabelSize.DieCutW23H23 to "23mm x 23mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_23MM, INCHES_23MM),
        QLPrintSettings.LabelSize.DieCutW29H42 to "29mm x 42mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_29MM, INCHES_42MM),
        QLPrintSettings.LabelSize.DieCutW29H90 to "29mm x 90mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_29MM, INCHES_90MM),
        QLPrintSettings.LabelSize.DieCutW38H90 to "38mm x 90mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_38MM, INCHES_90MM),
        QLPrintSettings.LabelSize.DieCutW39H48 to "39mm x 48mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_39MM, INCHES_48MM),
        QLPrintSettings.LabelSize.DieCutW52H29 to "52mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_52MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW54H29 to "54mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_54MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW62H29 to "62mm x 29mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_62MM, INCHES_29MM),
        QLPrintSettings.LabelSize.DieCutW62H100 to "62mm x 100mm (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_62MM, INCHES_100MM),
        QLPrintSettings.LabelSize.DieCutW60H86 to "60mm x 86mm  (%.1f\" %.1f\")".format(Locale.getDefault(), INCHES_60MM, INCHES_86MM),
        QLPrintSettings.LabelSize.RollW12 to "12mm (%.1f\")".format(Locale.getDefault(), INCHES_12MM),
        QLPrintSettings.LabelSize.RollW29 to "29mm (%.1f\")".format(Locale.getDefault(), INCHES_29MM),
        QLPrintSettings.LabelSize.RollW38 to "38mm (%.1f\")".format(Locale.getDefault(), INCHES_38MM),
        QLPrintSettings.LabelSize.RollW50 to "50mm (%.1f\")".format(Locale.getDefault(), INCHES_50MM),
        QLPrintSettings.LabelSize.RollW54 to "54mm (%.1f\")".format(Locale.getDefault(), INCHES_54MM),
        QLPrintSettings.LabelSize.RollW62 to "62mm (%.1f\")".format(Locale.getDefault(), INCHES_62MM),
        QLPrintSettings.LabelSize.RollW62RB to "62mm RB (%.1f\")".format(Locale.getDefault(), INCHES_62MM),
    )
}
