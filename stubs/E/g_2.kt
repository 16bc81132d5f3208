// Compose foundation's LazyListScope as the app's code names it (E.g_2; a(scope, content) = item(content)).
package E

import androidx.compose.foundation.lazy.LazyListScope

typealias g_2 = LazyListScope
