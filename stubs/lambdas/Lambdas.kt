// The Compose runtime's composable lambdas as the app's code names them, in package lambdas:
// ComposableLambda (= ComposableLambdaImpl, render / invoke), ComposableLambdas.remember / rememberLambda
// (= rememberComposableLambda).
package lambdas

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.runtime.internal.rememberComposableLambda

typealias ComposableLambda = ComposableLambdaImpl

object ComposableLambdas {
    @JvmStatic fun remember(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
    @JvmStatic fun rememberLambda(key: Int, block: Any, composer: Composer): ComposableLambdaImpl = rememberComposableLambda(key, true, block, composer)
}
