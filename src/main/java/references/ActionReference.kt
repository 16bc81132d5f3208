package references

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A bound reference to a no-argument method of receiver (as `viewModel::showTransferSheet`): invoking
 * it calls the method named name on receiver. kind tells the call sites apart.
 */
class ActionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    private val kind: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), () -> Any? {
    override fun invoke(): Any? {
        (owner as kotlin.jvm.internal.ClassBasedDeclarationContainer).jClass.getMethod(name).invoke(boundReceiver)
        return Unit
    }
}
