// Kotlin's function types under the invented names functions.Callable0 / Callable2 / Callable3 (the lambdas and
// composable bodies take and return Any?).
package functions

typealias Callable0 = kotlin.Function0<Any?>
typealias Callable2 = kotlin.Function2<Any?, Any?, Any?>
typealias Callable3 = kotlin.Function3<Any?, Any?, Any?, Any?>
