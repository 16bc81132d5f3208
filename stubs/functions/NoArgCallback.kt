// Kotlin's () -> Unit under the name functions.NoArgCallback.
package functions

typealias NoArgCallback = () -> Unit
