// Stands in for kotlin.jvm.functions.Function0 as the app's code names it (used raw by its callers).
package a9

typealias a_2 = () -> Any?
