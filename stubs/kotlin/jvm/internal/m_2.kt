// Stands in for kotlin.jvm.internal.Lambda under its renamed name: a function object of a fixed arity.
package kotlin.jvm.internal

abstract class m_2(override val arity: Int) : FunctionBase<Any?>
