/*
 * Supplies the vector glyphs that the auth pages, top bar and home page draw, with each path
 * written in materialIcon's 24 by 24 units. Glyphs drawn here are built lazily once and cached.
 * Several names are getters that hand back another glyph from this object or one from
 * ResourceIcons, so two names can share one instance.
 */
package app.ui.theme

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The field icons of the auth pages, drawn as Material's person, lock, mail and key glyphs. */
object AppIcons {
    /**
     * by lazy builds the vector on first read and returns that same object afterwards, so
     * trailingIcon reads this very instance.
     */
    val account: ImageVector by lazy {
        materialIcon(name = "Filled.Person") {
            materialPath {
                // Head: a circle of radius 4 centred at 12,8, traced from its bottom point.
                moveTo(12.0f, 12.0f)
                curveToRelative(2.21f, 0.0f, 4.0f, -1.79f, 4.0f, -4.0f)
                reflectiveCurveToRelative(-1.79f, -4.0f, -4.0f, -4.0f)
                reflectiveCurveToRelative(-4.0f, 1.79f, -4.0f, 4.0f)
                reflectiveCurveToRelative(1.79f, 4.0f, 4.0f, 4.0f)
                close()
                // Shoulders: from 12,14 out to x 4 and 20, squared off at y 20.
                moveTo(12.0f, 14.0f)
                curveToRelative(-2.67f, 0.0f, -8.0f, 1.34f, -8.0f, 4.0f)
                verticalLineToRelative(2.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(-2.0f)
                curveToRelative(0.0f, -2.66f, -5.33f, -4.0f, -8.0f, -4.0f)
                close()
            }
        }
    }

    val password: ImageVector by lazy {
        materialIcon(name = "Filled.Lock") {
            materialPath {
                // Body from x 4 to 20 and y 8 to 22 with rounded corners; the shackle rises from x
                // 7 and 17 to a top at y 1.
                moveTo(18.0f, 8.0f)
                horizontalLineToRelative(-1.0f)
                lineTo(17.0f, 6.0f)
                curveToRelative(0.0f, -2.76f, -2.24f, -5.0f, -5.0f, -5.0f)
                reflectiveCurveTo(7.0f, 3.24f, 7.0f, 6.0f)
                verticalLineToRelative(2.0f)
                lineTo(6.0f, 8.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(10.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(12.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(20.0f, 10.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
                // The opening inside the shackle spans x 9 to 15, from its arch at y 3 down to y
                // 8.
                moveTo(9.0f, 6.0f)
                curveToRelative(0.0f, -1.66f, 1.34f, -3.0f, 3.0f, -3.0f)
                reflectiveCurveToRelative(3.0f, 1.34f, 3.0f, 3.0f)
                verticalLineToRelative(2.0f)
                lineTo(9.0f, 8.0f)
                close()
            }
        }
    }

    val email: ImageVector by lazy {
        materialIcon(name = "Filled.Email") {
            materialPath {
                moveTo(20.0f, 4.0f)
                lineTo(4.0f, 4.0f)
                curveToRelative(-1.1f, 0.0f, -2.0f, 0.9f, -2.0f, 2.0f)
                verticalLineToRelative(12.0f)
                curveToRelative(0.0f, 1.1f, 0.9f, 2.0f, 2.0f, 2.0f)
                horizontalLineToRelative(16.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(22.0f, 6.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
                // The flap is a V band 2 units thick, with its ends at x 4 and 20 between y 6 and
                // 8 and its point at x 12 between y 11 and 13.
                moveTo(20.0f, 8.0f)
                lineToRelative(-8.0f, 5.0f)
                lineToRelative(-8.0f, -5.0f)
                lineTo(4.0f, 6.0f)
                lineToRelative(8.0f, 5.0f)
                lineToRelative(8.0f, -5.0f)
                close()
            }
        }
    }

    val key: ImageVector by lazy {
        materialIcon(name = "Filled.Key") {
            materialPath {
                // The bow is round, reaching x 1 and running from y 6 to 18, and the shaft joins
                // it at x 12.65 between y 10 and 14.
                moveTo(12.65f, 10.0f)
                curveTo(11.83f, 7.67f, 9.61f, 6.0f, 7.0f, 6.0f)
                curveToRelative(-3.31f, 0.0f, -6.0f, 2.69f, -6.0f, 6.0f)
                reflectiveCurveToRelative(2.69f, 6.0f, 6.0f, 6.0f)
                curveToRelative(2.61f, 0.0f, 4.83f, -1.67f, 5.65f, -4.0f)
                // The shaft runs to x 23, and a tooth from x 17 to 21 hangs down to y 18.
                lineTo(17.0f, 14.0f)
                verticalLineToRelative(4.0f)
                horizontalLineToRelative(4.0f)
                verticalLineToRelative(-4.0f)
                horizontalLineToRelative(2.0f)
                verticalLineToRelative(-4.0f)
                lineTo(12.65f, 10.0f)
                close()
            }
        }
    }

    /** The lock of the change-password row is the password field's glyph. */
    val lock: ImageVector get() = password
    /**
     * These getters have no backing field, so each read goes to ResourceIcons instead of being
     * cached here.
     */
    val link: ImageVector get() = ResourceIcons.link
    val transfer: ImageVector get() = ResourceIcons.transfer
    val withdraw: ImageVector get() = ResourceIcons.withdraw

    /** The top bar's support action: a chat bubble. */
    val actionIcon: ImageVector by lazy {
        // Bubble from x 2 to 22 and y 2 to 18, with its tail tip at 2,22.
        materialIcon(name = "Filled.Chat") {
            materialPath {
                moveTo(20.0f, 2.0f)
                lineTo(4.0f, 2.0f)
                curveToRelative(-1.1f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                lineTo(2.0f, 22.0f)
                lineToRelative(4.0f, -4.0f)
                horizontalLineToRelative(14.0f)
                curveToRelative(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                lineTo(22.0f, 4.0f)
                curveToRelative(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                close()
            }
        }
    }
    /** The withdraw-method selector's leading glyph, and its open/closed arrows. */
    val selector: ImageVector get() = ResourceIcons.withdraw
    /**
     * Read from CommonUiUtils on each access, while expandLess is drawn and cached here.
     */
    val expandMore: ImageVector get() = app.common.CommonUiUtils.getExpandMoreIcon()
    val expandLess: ImageVector by lazy {
        materialIcon(name = "Outlined.ExpandLess") {
            materialPath {
                // Chevron pointing up, with its apex at 12,8, arms ending near 6,14 and 18,14, and
                // its inner apex at 12,10.83.
                moveTo(12.0f, 8.0f)
                lineToRelative(-6.0f, 6.0f)
                lineToRelative(1.41f, 1.41f)
                lineTo(12.0f, 10.83f)
                lineToRelative(4.59f, 4.58f)
                lineTo(18.0f, 14.0f)
                close()
            }
        }
    }

    /** The top bar's actions (support, notices, profile) and the home page's speed-test and update buttons. */
    val leadingIcon: ImageVector get() = actionIcon
    val centerIcon: ImageVector get() = ResourceIcons.notice
    val trailingIcon: ImageVector get() = account
    val speedTest: ImageVector get() = ResourceIcons.refresh
    val update: ImageVector get() = ResourceIcons.sync
}
