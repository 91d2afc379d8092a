/*
 * Checks a PrintSettings object against rules for the chosen printer model and label, and collects
 * every rule hit into a ValidatePrintSettingsReport instead of stopping at the first. validate
 * wraps the settings in GeneralPrintSettings, copies them onto a new Printer's PrinterInfo through
 * TransferPrintSettings, then runs the label, halftone, copies, scale, quality, chain-print and
 * special-tape checks in a fixed order. Issues therefore appear in the report in that order. Each
 * check passes a code to makeIssue, which takes the rank and template from
 * ValidateDescriptionsDictionary and formats the message. Label support is resolved by calling the
 * model's getLabelID method through reflection.
 */
package com.obvovan.sdk.lmprinter.setting

import com.obvovan.ptouch.sdk.Printer
import com.obvovan.ptouch.sdk.PrinterInfo
import com.obvovan.sdk.lmprinter.GeneralPrintSettings
import com.obvovan.sdk.lmprinter.TransferPrintSettings

import java.lang.reflect.InvocationTargetException

/**
 * The private constructor means the class only acts as a holder for its companion functions.
 */
class ValidatePrintSettings private constructor() {

    companion object {

        /**
         * The three declared exceptions come from the reflective call in getLabelInfoLabelId and
         * propagate to the caller rather than becoming report issues.
         */
        @Throws(IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
        @JvmStatic fun validate(printSettings: PrintSettings): ValidatePrintSettingsReport {

            // Create ValidatePrintSettingsReport instance
            val report = ValidatePrintSettingsReport()
            val printSettingsWrapper = GeneralPrintSettings(printSettings)
            val printer = Printer()
            var printerInfo = printer.printerInfo
            // transferSettings fills printerInfo from the wrapped settings. Assigning it back on
            // the next line makes the Printer hold the updated info that the label checks read.
            TransferPrintSettings.transferSettings(printSettingsWrapper,printerInfo)
            printer.printerInfo = printerInfo

            // 检查打印机是否支持该标签尺寸
            printSettingsWrapper.labelSizePT?.let { pt_value->
                val labelSizePT = pt_value
                // The model's supported papers are compared by paperID against the id resolved
                // from printerInfo's labelNameIndex. labelSizePT itself only appears in the
                // message text.
                val bmp = Printer.getLabelParamList(printer.printerInfo.printerModel)
                val labelInfo = getLabelInfoLabelId(printerInfo)
                val labelSizePT_array : MutableList<Int> = bmp.map { it.paperID }.toMutableList()
                if(!labelSizePT_array.contains(labelInfo)){
                    report.addIssue(makeIssue(1, printSettingsWrapper.getPrinterModel().toString(),labelSizePT.toString()))
                }
            }

            // 检查打印机是否支持该标签尺寸
            printSettingsWrapper.labelSizeQL?.let { ql_value->
                val labelSizeQL = ql_value
                // This runs the same check as the PT branch, independently, so settings that carry
                // both PT and QL sizes can add error 1 twice.
                val bmp = Printer.getLabelParamList(printer.printerInfo.printerModel)
                val labelInfo = getLabelInfoLabelId(printerInfo)
                val labelSizeQL_array : MutableList<Int> = bmp.map { it.paperID }.toMutableList()
                if(!labelSizeQL_array.contains(labelInfo)){
                    report.addIssue(makeIssue(1, printSettingsWrapper.getPrinterModel().toString(),labelSizeQL.toString()))
                }
            }

            if(printSettingsWrapper.halftone != null){
                if(printSettingsWrapper.halftone == PrintImageSettings.Halftone.Threshold){
                    val halftoneThreshold = printSettingsWrapper.halftoneThreshold?.toInt()
                    if(halftoneThreshold != null){
                        // In Threshold mode the ranges work like this: 0 reports code 3, 1 to 31
                        // reports 4, above 224 reports 5, and 32 to 224 reports nothing. For
                        // example, a threshold of 20 adds notice 4.
                        if(halftoneThreshold == 0){
                            report.addIssue(makeIssue(3))
                        }
                        else if(halftoneThreshold < 32){
                            report.addIssue(makeIssue(4))
                        }
                        else if(halftoneThreshold > 224){
                            report.addIssue(makeIssue(5))
                        }
                    }
                }else
                {
                    // Outside Threshold mode, any threshold other than 128 reports notice 28. For
                    // example, 100 reports it and 128 does not.
                    if(printSettingsWrapper.halftoneThreshold != null && printSettingsWrapper.halftoneThreshold!!.toInt() != 128){
                        report.addIssue(makeIssue(28))
                    }
                }
            }
            // A null count is skipped, while 0 or any negative count reports error 6.
            printSettingsWrapper.numCopies?.let {numCopies->
                if(numCopies.toInt() <= 0){
                    report.addIssue(makeIssue(6))
                }
            }

            if(printSettingsWrapper.scaleMode != null){
                if(printSettingsWrapper.scaleMode == PrintImageSettings.ScaleMode.ScaleValue){
                    printSettingsWrapper.scaleValue?.let { scaleValue->
                        if(scaleValue.toFloat() <= 0){
                            report.addIssue(makeIssue(7))
                        }
                    }
                }else{
                    // Any value other than exactly 1, such as 0.5, 1.5 or 2.0, reports
                    // notice 8.
                    printSettingsWrapper.scaleValue?.let { scaleValue->
                        if(scaleValue.toFloat() != 1f){
                            report.addIssue(makeIssue(8))
                        }
                    }
                }
            }

            // This local function captures report, so both resolution branches below can append to
            // the same report.
            fun addQualityIssue(printQuality : PrintImageSettings.PrintQuality, resolution: PrintImageSettings.Resolution){
                // Notice 18 fires for any non-Normal resolution paired with a quality other than
                // Best. A Normal resolution never triggers it.
                if(resolution != PrintImageSettings.Resolution.Normal && printQuality != PrintImageSettings.PrintQuality.Best){
                    report.addIssue(makeIssue(18))
                }
            }

            // Quality is checked only when printQuality is set. The PT and QL resolutions are
            // tested separately, so each can add its own notice 18.
            printSettingsWrapper.printQuality?.let { printQuality->
                printSettingsWrapper.resolutionPT?.let { resolution->
                    addQualityIssue(printQuality,resolution)
                }

                printSettingsWrapper.resolutionQL?.let { resolution->
                    addQualityIssue(printQuality,resolution)
                }
            }

            // Both flags must be non-null and true to report notice 21. A null on either side
            // skips the check.
            printSettingsWrapper.chainPrintPT?.let { chainPrint ->
                printSettingsWrapper.autoCutPT?.let { autoCut ->
                    if(chainPrint && autoCut){
                        report.addIssue(makeIssue(21))
                    }
                }
            }

            // Special tape printing is checked against autoCut and halfCut separately, so warnings
            // 22 and 23 can both appear.
            printSettingsWrapper.specialTapePrintPT?.let { specialTapePrintPT ->
                printSettingsWrapper.autoCutPT?.let { autoCut ->
                    if(specialTapePrintPT && autoCut){
                        report.addIssue(makeIssue(22))
                    }
                }

                printSettingsWrapper.halfCutPT?.let { halfCut ->
                    if(specialTapePrintPT && halfCut){
                        report.addIssue(makeIssue(23))
                    }
                }
            }

            // The report lists issues in the order the checks above ran. An empty report means no
            // rule was hit.
            return report
        }

        /**
         * This finds the model's declared getLabelID(Int), forces access to it, and invokes it
         * with labelNameIndex. The result is cast to Int, so any other return type throws
         * ClassCastException.
         */
        private fun getLabelInfoLabelId(printerInfo : PrinterInfo): Int{
            val printerModel = printerInfo.printerModel
            val method = printerModel::class.java.getDeclaredMethod("getLabelID", Int::class.java)
            method.isAccessible = true  // 允许访问私有方法
            val getLabelID = method.invoke(printerModel, printerInfo.labelNameIndex) as Int
            return getLabelID
        }

        /**
         * An unknown code returns null. Only one to three words are substituted, and with zero or
         * more than three the template is returned unformatted.
         */
        internal fun makeIssue(code: Int, vararg descriptionWords: String): ValidatePrintSettingsIssue? {
            val errorRankAndDescription = ValidateDescriptionsDictionary.getErrorRankAndDescriptionMessage(code)
            if (errorRankAndDescription != null) {
                val rank = errorRankAndDescription.first
                // The words are passed to String.format as separate arguments. For example, code 1
                // with a model and a size fills both %s slots, while passing fewer words than
                // slots makes String.format throw MissingFormatArgumentException.
                val description = if (descriptionWords.size == 1) {
                    String.format(errorRankAndDescription.second, descriptionWords[0])
                } else if (descriptionWords.size == 2) {
                    String.format(errorRankAndDescription.second, descriptionWords[0], descriptionWords[1])
                } else if (descriptionWords.size == 3) {
                    String.format(errorRankAndDescription.second, descriptionWords[0], descriptionWords[1], descriptionWords[2])
                } else {
                    errorRankAndDescription.second
                }
                // The code is stored on the issue as well, so callers can match issues without
                // parsing the message.
                return ValidatePrintSettingsIssue(rank, description, code)
            } else {
                return null
            }
        }
    }
}
