/*
 * Draws a card by handing the icon, color, title, content, enabled flag and subtitle it holds to
 * CommonComponents.CardBody, acting as a three-argument function whose receiver is unused. The
 * second argument must be an o_2 composer and the third a Number of change flags, or the casts
 * throw ClassCastException. kind 0 and every other kind take the same steps.
 */
package app.ui.compose

import W.o_2
import components.CommonComponents
import androidx.compose.ui.graphics.vector.ImageVector

class CardLambda(
    @JvmField val icon: ImageVector,
    @JvmField val color: Long,
    @JvmField val title: String?,
    @JvmField val content: e0.d_2,
    @JvmField val enabled: Boolean,
    @JvmField val subtitle: String?,
    @JvmField val kind: Int
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(receiver: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                // Example: changed 16 gives 16 and 0x11 = 16, so composer.N() runs if composer.x()
                // is true; changed 17 gives 17, so CardBody runs.
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val cardTitle = title
                    val cardContent = content
                    CommonComponents.CardBody(icon, color, cardTitle, cardContent, enabled, subtitle, composer)
                }
                return Unit
            }
            else -> {
                val composer = composerArg as o_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && composer.x()) {
                    composer.N()
                } else {
                    val cardTitle = title
                    val cardContent = content
                    CommonComponents.CardBody(icon, color, cardTitle, cardContent, enabled, subtitle, composer)
                }
                return Unit
            }
        }
    }
}
