// Stands in for kotlin.coroutines.Continuation as the app's code names it.
package P8

typealias c_2<T> = kotlin.coroutines.Continuation<T>
