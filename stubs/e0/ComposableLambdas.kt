// The Compose runtime's composable lambdas as the app's code names them (package e0):
// d_2 = ComposableLambdaImpl, j.d(key, block, composer) = rememberComposableLambda.
package e0

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda

typealias d_2 = ComposableLambdaImpl

object j {
    @JvmStatic fun d(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
}
