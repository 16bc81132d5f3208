// Stands in for kotlin.jvm.functions.Function2 as the app's code names it (used raw by its callers).
package a9

typealias e_2 = (Any?, Any?) -> Any?
