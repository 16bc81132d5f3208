// kotlin.Pair as the app's code names it base.Pair.
package base

typealias Pair<A, B> = kotlin.Pair<A, B>
