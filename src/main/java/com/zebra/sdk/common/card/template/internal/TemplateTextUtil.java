/*
 * Turns template font and alignment settings into Android drawing objects. getFont picks the
 * template font whose id matches the object's font id and builds a Paint from it through
 * getTemplateFont. getTextAlignment maps alignment words to TextAlignment values.
 */
package com.zebra.sdk.common.card.template.internal;

import android.graphics.Paint;
import android.graphics.Typeface;

import com.zebra.sdk.common.card.graphics.enumerations.TextAlignment;
import com.zebra.sdk.common.card.job.template.internal.TemplateFont;
import com.zebra.sdk.common.card.job.template.internal.TemplateObject;
import com.zebra.sdk.common.card.utilities.internal.StringUtils;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class TemplateTextUtil {

    /**
     * Starts from a normal default typeface at size 10. The first non-null font whose id equals
     * the object's font id replaces that Paint. With no match or no fonts, the default is
     * returned.
     */
    public static Paint getFont(TemplateObject templateObject, List<TemplateFont> fonts) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
        paint.setTextSize(10.0f);

        if (null != fonts && fonts.size() > 0) {
            for (TemplateFont font : fonts) {
                if (null != font && font.id == templateObject.getFontId()) {
                    paint = TemplateTextUtil.getTemplateFont(font.name, font.size, font.bold, font.italic, font.underline);
                    break;
                }
            }
        }

        return paint;
    }

    @SuppressWarnings("unchecked")
    private static Paint getTemplateFont(String name, int size, String bold, String italic, String underline) {
        String templateFontName = "";
        Paint paint = new Paint();

        if (!StringUtils.isNullOrEmpty(name)) {
            try {
                Field field = Typeface.class.getDeclaredField("sSystemFontMap");
                field.setAccessible(true);
                Object fontObject = field.get(Typeface.create(Typeface.DEFAULT, Typeface.NORMAL));
                Map<String, Typeface> sSystemFontMap = (Map<String, Typeface>) fontObject;
                Iterator<String> it = sSystemFontMap.keySet().iterator();
                while (it.hasNext()) {
                    String typeFaceName = it.next();
                    if (typeFaceName.equalsIgnoreCase(name)) {
                        templateFontName = typeFaceName;
                        break;
                    }
                }
            } catch (Exception e) {
                // System font map not accessible, use the requested name as is
                templateFontName = name;
            }
        }

        // Bold and italic are OR-ed into one style. For example, bold "yes" with italic "true"
        // gives BOLD | ITALIC.
        int style = Typeface.NORMAL;
        if (!StringUtils.isNullOrEmpty(bold)) {
            if (bold.equalsIgnoreCase("yes") || bold.equalsIgnoreCase("true")) {
                style |= Typeface.BOLD;
            }
        }

        if (!StringUtils.isNullOrEmpty(italic)) {
            if (italic.equalsIgnoreCase("yes") || italic.equalsIgnoreCase("true")) {
                style |= Typeface.ITALIC;
            }
        }

        // Underline is changed only when the value is non-blank. "yes" or "true" turns it on, and
        // anything else turns it off.
        if (!StringUtils.isNullOrEmpty(underline)) {
            if (underline.equalsIgnoreCase("yes") || underline.equalsIgnoreCase("true")) {
                paint.setUnderlineText(true);
            } else {
                paint.setUnderlineText(false);
            }
        }

        Typeface typeFace = null;
        if (!templateFontName.isEmpty()) {
            typeFace = Typeface.create(templateFontName, style);
        }

        // Also covers the case where Typeface.create returns null for the chosen family.
        if (typeFace == null) {
            typeFace = Typeface.defaultFromStyle(style);
        }

        paint.setTypeface(typeFace);
        paint.setTextSize(size);

        return paint;
    }

    /**
     * Accepts horizontal and vertical words alike: top maps to Left, middle to Center, and bottom
     * to Right. Any unrecognised word gives Left.
     */
    public static TextAlignment getTextAlignment(String typeId) {
        TextAlignment align = TextAlignment.Left;

        if (typeId.equalsIgnoreCase("left") || typeId.equalsIgnoreCase("top")) {
            align = TextAlignment.Left;

        } else if (typeId.equalsIgnoreCase("center") || typeId.equalsIgnoreCase("middle")) {
            align = TextAlignment.Center;

        } else if (typeId.equalsIgnoreCase("right") || typeId.equalsIgnoreCase("bottom")) {
            align = TextAlignment.Right;
        }

        return align;
    }

    public TemplateTextUtil() {}
}
