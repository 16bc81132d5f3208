// Kotlin's three-argument function type as the app's code names it (a9.f_2), as a9.a_2 and a9.e_2.
package a9

typealias f_2 = (Any?, Any?, Any?) -> Any?
