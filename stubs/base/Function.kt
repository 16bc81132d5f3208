// Kotlin's kotlin.Function under the shrunk build's invented name base.Function.
package base

typealias Function = kotlin.Function<*>
