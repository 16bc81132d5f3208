/*
 * Draws one lazy-list row for one of five variants. Each variant pairs a fixed icon and a
 * localized string with the supplied callback. Variants 0 to 3 pick sync, invite, manage and
 * reset. Any other value, such as the 4 used for refresh, falls through to the refresh icon and
 * label. Every branch runs the same flag test and then passes the icon, the label, the callback,
 * the composer and the constant 6 to one shared call.
 */
package app.profile

import androidx.compose.ui.res.stringResource
import W.o_2
import androidx.compose.foundation.lazy.LazyItemScope
import app.style.ResourceIcons
import com.cyravex.app.R

class ListItemContent(private val content: () -> Unit, private val variant: Int) :
    (LazyItemScope, o_2, Int) -> Unit {

    override fun invoke(scope: LazyItemScope, composer: o_2, changed: Int) {
        when (variant) {
            0 -> {
                // Masking with 0x11 keeps two bits, so the test passes only when bit 0x10 is set
                // and bit 0x01 is clear. For example, changed = 16 gives 16 and can take the first
                // branch, while 17 gives 17 and always draws.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    d2.b_2.o(ResourceIcons.sync, stringResource(R.string.profile_sync_subscription, composer), content, composer, 6)
                }
            }
            1 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    d2.b_2.o(ResourceIcons.upgrade, stringResource(R.string.invite_title, composer), content, composer, 6)
                }
            }
            2 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    d2.b_2.o(ResourceIcons.manage, stringResource(R.string.profile_manage_plan, composer), content, composer, 6)
                }
            }
            3 -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    d2.b_2.o(ResourceIcons.cancel, stringResource(R.string.profile_reset_subscription, composer), content, composer, 6)
                }
            }
            else -> {
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    d2.b_2.o(ResourceIcons.refresh, stringResource(R.string.profile_refresh, composer), content, composer, 6)
                }
            }
        }
    }
}
