// Kotlin's function types under the names functions.Function0 / Function2 /
// Function3, as its lambdas take and return Any?.
package functions

typealias Function0 = () -> Any?
typealias Function2 = (Any?, Any?) -> Any?
typealias Function3 = (Any?, Any?, Any?) -> Any?
