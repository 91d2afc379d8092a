/*
 * Copies the magnetic-stripe settings from a parsed template into a template job.
 * populateTemplateMagData finds the first template side that has mag data, then fills a new
 * MagConfigInfo and MagTrackData on the job, falling back to defaults for any setting left blank.
 */
package com.zebra.sdk.common.card.template.internal;

import com.zebra.sdk.common.card.containers.MagConfigInfo;
import com.zebra.sdk.common.card.containers.MagTrackData;
import com.zebra.sdk.common.card.containers.TemplateJob;
import com.zebra.sdk.common.card.enumerations.CardSide;
import com.zebra.sdk.common.card.enumerations.CoercivityType;
import com.zebra.sdk.common.card.enumerations.DataFormat;
import com.zebra.sdk.common.card.enumerations.MagEncodingType;
import com.zebra.sdk.common.card.job.template.internal.Template;
import com.zebra.sdk.common.card.job.template.internal.TemplateSide;
import com.zebra.sdk.common.card.job.template.internal.TemplateTrack;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;

public class TemplateMagUtil {

    /**
     * Returns the first side in list order whose magData is non-null. Returns null when sides is
     * null, empty, or has no side with mag data.
     */
    private TemplateSide getTemplateMagData(Template template) {
        TemplateSide templateSide = null;
        if ((null != template.sides) && (template.sides.size() > 0)) {
            for (TemplateSide side : template.sides) {
                if (null != side.magData) {
                    templateSide = side;
                    break;
                }
            }
        }

        return templateSide;
    }

    public void populateTemplateMagData(Template template, TemplateJob templateJob) {
        TemplateSide magTemplateSide = this.getTemplateMagData(template);
        // With no mag side, magInfo and magData on the job are left as they were rather than being
        // set to empty objects.
        if (null != magTemplateSide) {
            templateJob.magInfo = new MagConfigInfo();
            templateJob.magData = new MagTrackData();

            // A blank coercivity defaults to High and a blank format defaults to ISO. Non-blank
            // values go through each enum's fromString.
            templateJob.magInfo.coercivity = StringUtils.isNullOrEmpty(magTemplateSide.magData.coercivity) ?
                    CoercivityType.High : CoercivityType.fromString(magTemplateSide.magData.coercivity);
            templateJob.magInfo.encodingType = StringUtils.isNullOrEmpty(magTemplateSide.magData.format) ?
                    MagEncodingType.ISO : MagEncodingType.fromString(magTemplateSide.magData.format);
            templateJob.magInfo.side = CardSide.fromString(magTemplateSide.name);
            // Verification is on unless a value other than "true" or "yes" (any case) is given.
            // For example, null or "" gives true, and "no" gives false.
            templateJob.magInfo.verify = StringUtils.isNullOrEmpty(magTemplateSide.magData.verify) || magTemplateSide.magData.verify.equalsIgnoreCase("true") || magTemplateSide.magData.verify.equalsIgnoreCase("yes");

            // Only track numbers 1, 2 and 3 are used; other numbers are skipped. If two entries
            // share a number, the later one overwrites the earlier. A blank format becomes Ascii,
            // and a blank value becomes "".
            for (TemplateTrack magData : magTemplateSide.magData.trackData) {
                if (magData.trackNumber == 1) {
                    templateJob.magInfo.track1Format = StringUtils.isNullOrEmpty(magData.format) ? DataFormat.Ascii : DataFormat.fromString(magData.format);
                    templateJob.magData.track1Data = StringUtils.isNullOrEmpty(magData.value) ? "" : magData.value;

                } else if (magData.trackNumber == 2) {
                    templateJob.magInfo.track2Format = StringUtils.isNullOrEmpty(magData.format) ? DataFormat.Ascii : DataFormat.fromString(magData.format);
                    templateJob.magData.track2Data = StringUtils.isNullOrEmpty(magData.value) ? "" : magData.value;

                } else if (magData.trackNumber == 3) {
                    templateJob.magInfo.track3Format = StringUtils.isNullOrEmpty(magData.format) ? DataFormat.Ascii : DataFormat.fromString(magData.format);
                    templateJob.magData.track3Data = StringUtils.isNullOrEmpty(magData.value) ? "" : magData.value;
                }
            }
        }
    }
}
