/*
 * Builds each icon lazily, once on first read, as a 24-unit Material vector with one filled shape.
 * circle draws a disc centred at (12, 12) with the given radius, and square draws a 16-unit square
 * from (4, 4) to (20, 20). The name string only labels the vector, so the drawn shape depends only
 * on the helper and the radius. Icons with the same helper and radius, such as settings and sync
 * at radius 8, look identical.
 */
package app.ui.theme

import androidx.compose.material.icons.materialIcon
import androidx.compose.material.icons.materialPath
import androidx.compose.ui.graphics.vector.ImageVector

/** The row and field icons of the account pages (invite, settings, profile), drawn as simple Material glyphs. */
object ResourceIcons {
    val settings: ImageVector by lazy { circle("Filled.Settings", 8.0f) }
    val code: ImageVector by lazy { square("Filled.Code") }
    val edit: ImageVector by lazy { square("Filled.Edit") }
    val darkMode: ImageVector by lazy { circle("Filled.DarkMode", 9.0f) }
    val lightMode: ImageVector by lazy { circle("Filled.LightMode", 5.0f) }
    val expireRemind: ImageVector by lazy { circle("Filled.Event", 7.0f) }
    val trafficRemind: ImageVector by lazy { square("Filled.DataUsage") }
    val notice: ImageVector by lazy { circle("Filled.Info", 9.0f) }
    val sync: ImageVector by lazy { circle("Filled.Sync", 8.0f) }
    val upgrade: ImageVector by lazy { square("Filled.Upgrade") }
    val manage: ImageVector by lazy { square("Filled.ManageAccounts") }
    val cancel: ImageVector by lazy { circle("Filled.Cancel", 9.0f) }
    val refresh: ImageVector by lazy { circle("Filled.Refresh", 7.0f) }
    val link: ImageVector by lazy { circle("Filled.Link", 6.0f) }
    val transfer: ImageVector by lazy { square("Filled.SwapHoriz") }
    val withdraw: ImageVector by lazy { square("Filled.AccountBalance") }
    // The home page's card rows: proxy resources, engine, mode and server node.
    val resources: ImageVector by lazy { square("Filled.Storage") }
    val engine: ImageVector by lazy { circle("Filled.Memory", 8.0f) }
    val mode: ImageVector by lazy { square("Filled.Tune") }
    val server: ImageVector by lazy { circle("Filled.Dns", 7.0f) }
    // The gift-card field and the account and balance lines.
    val giftCardIcon: ImageVector by lazy { square("Filled.CardGiftcard") }
    val firstLineIcon: ImageVector by lazy { circle("Filled.Person", 8.0f) }
    val secondLineIcon: ImageVector by lazy { square("Filled.AccountBalanceWallet") }

    private fun circle(name: String, radius: Float): ImageVector =
        materialIcon(name = name) {
            materialPath {
                // Starts at the disc's left edge; for example, radius 8 starts at (4, 12).
                moveTo(12.0f - radius, 12.0f)
                // Two half-circle arcs are used: the first moves right by 2 * radius (radius 8
                // ends at (20, 12)) and the second moves back. Under SVG arc rules, one arc ending
                // where it starts would be skipped.
                arcToRelative(radius, radius, 0.0f, true, true, 2 * radius, 0.0f)
                arcToRelative(radius, radius, 0.0f, true, true, -2 * radius, 0.0f)
                close()
            }
        }

    private fun square(name: String): ImageVector =
        materialIcon(name = name) {
            materialPath {
                // The four 16-unit edges trace the square clockwise from (4, 4) through (20, 20)
                // and back.
                moveTo(4.0f, 4.0f)
                horizontalLineToRelative(16.0f)
                verticalLineToRelative(16.0f)
                horizontalLineToRelative(-16.0f)
                close()
            }
        }
}
