// Kotlin's one-argument function type as the app's code names it functions.Function1.
package functions

typealias Function1 = (Any?) -> Any?
