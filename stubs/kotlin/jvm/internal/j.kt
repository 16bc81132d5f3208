// kotlin.jvm.internal.FunctionReferenceImpl (a bound function reference) under the shrunk build's name,
// whose constructor takes (arity, flags, owner, receiver, name, signature).
package kotlin.jvm.internal

abstract class j(arity: Int, flags: Int, owner: Class<*>, receiver: Any?, name: String, signature: String) :
    FunctionReferenceImpl(arity, receiver, owner, name, signature, flags)
