// Stands in for kotlinx.coroutines.CancellableContinuation under its renamed name, as the binder reply
// callback holds it (resumed with true once the reply is in).
package l9

typealias l_2 = kotlinx.coroutines.CancellableContinuation<Boolean>
