// Kotlin's one-argument function type under the name functions.Function1.
package functions

typealias Function1 = (Any?) -> Any?
