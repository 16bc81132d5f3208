// Stands in for kotlin.jvm.functions.Function0 under its renamed name (used raw by its callers).
package a9

typealias a_2 = () -> Any?
