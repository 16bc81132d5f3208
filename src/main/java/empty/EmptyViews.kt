package empty

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.common.CommonUiUtils

/** A list's empty state in compiled form (text, modifier, composer, changed): CommonUiUtils.EmptyStateScreen. */
object EmptyViews {
    @JvmStatic fun emptyMessage(text: String, modifier: Modifier?, composer: Composer, changed: Int) =
        CommonUiUtils.EmptyStateScreen(text, modifier ?: Modifier)
}
