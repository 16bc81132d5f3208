// kotlin.jvm.internal.ClassReference (a KClass of a Java class) under the shrunk build's name.
package kotlin.jvm.internal

typealias e_2 = ClassReference
