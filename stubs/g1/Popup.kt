// Compose UI's popup pieces as the app's code names them (package g1): s_2 = PopupLayout
// (setPositionProvider, n() = updatePosition), v_2 = PopupPositionProvider, f_2 = the popup effect's
// DisposableEffectResult. The stand-in renderer draws no popup window: a PopupLayout keeps its
// provider and counts the position updates asked of it.
package g1

import androidx.compose.runtime.DisposableEffectResult

interface v_2

class s_2 {
    var positionProvider: v_2? = null
        private set
    var positionUpdates = 0
        private set

    fun setPositionProvider(provider: v_2) { positionProvider = provider }
    fun n() { positionUpdates++ }
}

class f_2 : DisposableEffectResult {
    override fun dispose() {}
}
