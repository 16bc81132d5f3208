// Kotlin's () -> Unit as the app's code names it functions.NoArgCallback.
package functions

typealias NoArgCallback = () -> Unit
