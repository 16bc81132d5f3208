/*
 * Applies one stored string to whatever argument it is called with, and the integer kind picks the
 * target and field. Kinds 1 to 3 set email, verificationCode or newPassword through Form.copy, and
 * 4 to 7 set email, password, verificationCode or inviteCode through FormState.copy; these kinds
 * return the copy.
 */
package app.ui.compose

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.stateDescription
import forgotpassword.Form
import app.auth.register.FormState

internal class PropertySetter(
    private val value: String,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        // Kind 0, and every kind outside 0..7, writes semantics properties and returns Unit. An
        // argument of the wrong type for the kind throws ClassCastException.
        return when (kind) {
            0 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription = value
                Unit
            }

            1 -> {
                (p1 as Form).copy(email = value)
            }

            2 -> {
                (p1 as Form).copy(verificationCode = value)
            }

            3 -> {
                (p1 as Form).copy(newPassword = value)
            }

            4 -> {
                (p1 as FormState).copy(email = value)
            }

            5 -> {
                (p1 as FormState).copy(password = value)
            }

            6 -> {
                (p1 as FormState).copy(verificationCode = value)
            }

            7 -> {
                (p1 as FormState).copy(inviteCode = value)
            }

            else -> {
                // Any kind not matched above, for example 8 or -1, marks the node as a switch and
                // uses value as its state description.
                val receiver = p1 as SemanticsPropertyReceiver
                receiver.role = Role.Switch
                receiver.stateDescription = value
                Unit
            }
        }
    }
}
