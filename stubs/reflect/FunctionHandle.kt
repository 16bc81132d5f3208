// Kotlin's callable-reference base (kotlin.jvm.internal.FunctionReference) under the invented name reflect.FunctionHandle.
package reflect

typealias FunctionHandle = kotlin.jvm.internal.FunctionReference
