/*
 * An IllegalStateException with four constructors; the (String?, Int) one ignores its Int and
 * keeps only the message.
 */
package app.error

class ClashStateException : IllegalStateException {
    constructor(message: String) : super(message)

    constructor() : super()

    constructor(message: String?, ignored: Int) : super(message)

    constructor(message: String?, cause: Throwable?) : super(message, cause)

    companion object {
        const val errorCode = 0
    }
}
