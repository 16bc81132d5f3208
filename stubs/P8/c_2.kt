// Stands in for kotlin.coroutines.Continuation under its renamed name.
package P8

typealias c_2<T> = kotlin.coroutines.Continuation<T>
