package app.components

import androidx.compose.runtime.Composer
import app.data.CardItem
import app.model.SummaryModel
import lambdas.ComposableLambda

/**
 * The composables whose restarts are CallbackDispatcher kinds 3, 4 and 8-10: the one that takes just a content
 * lambda shows it, the one that takes just a modifier is an empty box with it, the others draw nothing.
 */
object Components {
    @JvmStatic
    fun summaryContent(model: SummaryModel, composer: Composer, changed: Int) {}

    @JvmStatic
    fun cardContent(item: CardItem, composer: Composer, changed: Int) {}

    @JvmStatic
    fun modifiedContent(modifier: androidx.compose.ui.Modifier, composer: Composer, changed: Int) =
        androidx.compose.foundation.layout.Box(modifier, composer, changed)

    @JvmStatic
    fun defaultContent(modifier: androidx.compose.ui.Modifier.Companion, composer: Composer, changed: Int) =
        modifiedContent(modifier, composer, changed)

    @JvmStatic
    fun lambdaContent(content: ComposableLambda, composer: Composer, changed: Int) {
        content.invoke(composer, changed)
    }
}
