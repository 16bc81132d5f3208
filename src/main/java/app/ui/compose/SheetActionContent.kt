/*
 * Draws caller content, then a C.c_2.d element sized by Spacing.large, then a full-width primary
 * AppButton that calls onFullyShown, passing forceShown and allowHide through.
 */
package app.ui.compose

import androidx.compose.foundation.layout.FillElement
import app.ui.button.AppButton
import app.ui.components.AppButtonStyle as ButtonVariant
import app.ui.dimens.Spacing

class SheetActionContent(
    val content: e0.d_2,
    val textual: String,
    val onFullyShown: a9.a_2,
    val forceShown: Boolean,
    val allowHide: Boolean
) : a9.f_2 {
    override fun invoke(arg1: Any?, arg2: Any?, arg3: Any?): Any? {
        val scope = arg1 as C.z_2
        val composer = arg2 as W.o_2
        var changed = (arg3 as Number).toInt()
        // If neither bit of mask 6 is set, 4 is ORed in when composer.g(scope) is true and 2
        // otherwise.
        if ((changed and 6) == 0) {
            changed = changed or (if (composer.g(scope)) 4 else 2)
        }
        // Skips to N only when the bits under 0x13 equal 18 and x() is true; changed = 18 may
        // skip, while 19 always draws.
        if ((changed and 0x13) == 18 && composer.x()) {
            composer.N()
        } else {
            val scopeChanged: Int = changed and 0xe
            content.invoke(scope, composer, scopeChanged)
            C.c_2.d(composer, androidx.compose.foundation.layout.d_2.b(i0.n_2.b, Spacing.large))
            val fillMaxWidth: FillElement = androidx.compose.foundation.layout.d_2.a
            val variant = ButtonVariant.Primary
            AppButton(textual, { onFullyShown() }, fillMaxWidth, variant, forceShown, allowHide)
        }
        return Unit
    }
}
