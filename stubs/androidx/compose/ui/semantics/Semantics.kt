// Stand-in for androidx.compose.ui.semantics (Compose UI): the semantics modifier keeps the
// properties the renderer shows on the View (contentDescription, stateDescription, role, testTag).
package androidx.compose.ui.semantics

import androidx.compose.ui.Modifier

@JvmInline
value class Role(val value: Int) {
    companion object {
        val Button = Role(0)
        val Checkbox = Role(1)
        val Switch = Role(2)
        val RadioButton = Role(3)
        val Tab = Role(4)
        val Image = Role(5)
        val DropdownList = Role(6)
    }
}

class SemanticsPropertyReceiver {
    var contentDescription: String? = null
    var stateDescription: String? = null
    var role: Role? = null
    var testTag: String? = null
    var heading: Boolean = false
}

/**
 * Reading this gives the value set, or an empty string, in this stub. Compose instead throws on
 * any read of a semantics property from the receiver, and the same holds for the role and testTag
 * getters below.
 */
var SemanticsPropertyReceiver.contentDescription: String
    get() = this.contentDescription ?: ""
    set(value) { this.contentDescription = value }
var SemanticsPropertyReceiver.stateDescription: String
    get() = this.stateDescription ?: ""
    set(value) { this.stateDescription = value }
var SemanticsPropertyReceiver.role: Role
    get() = this.role ?: Role.Button
    set(value) { this.role = value }
var SemanticsPropertyReceiver.testTag: String
    get() = this.testTag ?: ""
    set(value) { this.testTag = value }
fun SemanticsPropertyReceiver.heading() { heading = true }

class SemanticsElement(val mergeDescendants: Boolean, val properties: SemanticsPropertyReceiver.() -> Unit) : Modifier.Element {
    /** The properties as set by the block. */
    fun resolve(): SemanticsPropertyReceiver = SemanticsPropertyReceiver().apply(properties)
}

fun Modifier.semantics(mergeDescendants: Boolean = false, properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    this.then(SemanticsElement(mergeDescendants, properties))
fun Modifier.clearAndSetSemantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier = this.then(SemanticsElement(true, properties))
