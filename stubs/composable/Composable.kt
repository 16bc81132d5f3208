// The Compose runtime's composable lambdas as the app's code names them, in package composable:
// ComposableLambda (= ComposableLambdaImpl), ComposableLambdas.rememberLambda (= rememberComposableLambda).
package composable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda

typealias ComposableLambda = ComposableLambdaImpl

object ComposableLambdas {
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
}
