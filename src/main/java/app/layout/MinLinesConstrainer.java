/*
 * Turns a line count into constraints whose minimum height fits that many lines of text in
 * resolvedStyle. The first call to interpolatedScale measures two sample paragraphs and caches the
 * first-line height in intercept and the per-line increment in slope. Later calls reuse those
 * values, which fits because the style, density and font resolver are final for each instance. The
 * result keeps the incoming width range and maximum height.
 */
package app.layout;

import androidx.compose.ui.text.TextStyle;
import unit.ConstraintsFactory;
import unit.ConstraintsUtils;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.text.font.FontFamily;

import app.common.CommonUiUtils;

/**
 * Computes height constraints for a given line count from one-line and two-line measurements of
 * resolvedStyle.
 */
public final class MinLinesConstrainer {
    public static MinLinesConstrainer sharedInstance;
    public final Density density;
    public final LayoutDirection layoutDirection;
    public final TextStyle inputTextStyle;
    public final FontFamily.Resolver fontFamilyResolver;
    public final TextStyle resolvedStyle;
    /**
     * NaN marks the cache as empty; once filled, slope holds the height added by each line after
     * the first.
     */
    public float slope = Float.NaN;
    public float intercept = Float.NaN;

    public MinLinesConstrainer(LayoutDirection layoutDirection, TextStyle inputTextStyle, Density density, FontFamily.Resolver fontFamilyResolver) {
        this.layoutDirection = layoutDirection;
        this.inputTextStyle = inputTextStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        // Defaults are resolved once against the layout direction, so both measurements use the
        // same style.
        this.resolvedStyle = androidx.compose.ui.text.TextStyleKt.resolveDefaults(inputTextStyle, layoutDirection);
    }

    public final long interpolatedScale(int lineCount, long width) {
        int i;
        float f = this.intercept;
        float f2 = this.slope;
        // Measure one and two lines once to derive the height of the first line and of each further line
        if (Float.isNaN(f) || Float.isNaN(f2)) {
            float singleLineHeight = CommonUiUtils.createTextParagraph(TextLiterals.lineMarker, this.resolvedStyle, ConstraintsFactory.createDefault(0, 0, 15), this.density, this.fontFamilyResolver, 1, 96).getHeight();
            f = singleLineHeight;
            f2 = CommonUiUtils.createTextParagraph(TextLiterals.doubleLineMarker, this.resolvedStyle, ConstraintsFactory.createDefault(0, 0, 15), this.density, this.fontFamilyResolver, 2, 96).getHeight() - singleLineHeight;
            this.intercept = f;
            this.slope = f2;
        }
        if (lineCount != 1) {
            // Linear estimate, e.g. intercept 20 and slope 18 with lineCount 3 gives round(18 * 2
            // + 20) = 56; counts below 1 also land here and are clamped at 0.
            i = Math.round(f2 * (lineCount - 1) + f);
            if (i < 0) {
                i = 0;
            }
            // The minimum height is capped so it never exceeds the incoming maximum height.
            if (i > ConstraintsUtils.maxHeight(width)) {
                i = ConstraintsUtils.maxHeight(width);
            }
        } else {
            // One line adds no extra minimum, so the incoming minimum height is kept.
            i = ConstraintsUtils.minHeight(width);
        }
        return ConstraintsFactory.create(ConstraintsUtils.minWidth(width), ConstraintsUtils.maxWidth(width), i, ConstraintsUtils.maxHeight(width));
    }
}
