// Stands in for kotlin.coroutines.jvm.internal.BaseContinuationImpl (R8.a_2), whose create(receiver,
// completion) makes a fresh suspend lambda; in the stand-in that is the suspend lambda's base, R8.i_2.
package R8

typealias a_2 = i_2
