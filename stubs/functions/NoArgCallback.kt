// Kotlin's () -> Unit under the shrunk build's invented name functions.NoArgCallback.
package functions

typealias NoArgCallback = () -> Unit
