// Kotlin's function type () -> Any? under the name functions.Callable0 (the lambdas and
// composable bodies take and return Any?).
package functions

typealias Callable0 = kotlin.Function0<Any?>
