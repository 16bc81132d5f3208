// Stands in for kotlin.jvm.functions.Function2 under its renamed name (used raw by its callers).
package a9

typealias e_2 = (Any?, Any?) -> Any?
