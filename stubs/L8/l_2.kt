// kotlin.Pair under the shrunk build's name.
package L8

typealias l_2<A, B> = Pair<A, B>
