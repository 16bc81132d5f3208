// Compose foundation's LazyListScope under the name of the shrunk build (E.g_2; a(scope, content) = item(content)).
package E

import androidx.compose.foundation.lazy.LazyListScope

typealias g_2 = LazyListScope
