// Kotlin's kotlin.Function as the app's code names it base.Function.
package base

typealias Function = kotlin.Function<*>
