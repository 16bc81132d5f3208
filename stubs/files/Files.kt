// kotlin.io's copyRecursively helpers as the app's code names them (package files):
// OnErrorAction = kotlin.io.OnErrorAction; TerminateException stands in for kotlin.io's file-private
// TerminateException, the FileSystemException that stops a copy whose error handler answered TERMINATE.
package files

import java.io.File

typealias OnErrorAction = kotlin.io.OnErrorAction

class TerminateException(file: File, other: File?, reason: String?) : FileSystemException(file, other, reason)
