// kotlin.io's copyRecursively helper as the app's code names it (package files): TerminateException stands in
// for kotlin.io's file-private TerminateException, the FileSystemException that stops a copy whose error handler answered TERMINATE.
package files

import java.io.File

class TerminateException(file: File, other: File?, reason: String?) : FileSystemException(file, other, reason)
