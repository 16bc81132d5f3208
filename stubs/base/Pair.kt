// kotlin.Pair under the shrunk build's invented name base.Pair.
package base

typealias Pair<A, B> = kotlin.Pair<A, B>
