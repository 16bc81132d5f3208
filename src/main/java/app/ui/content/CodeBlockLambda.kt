package app.ui.content

import androidx.compose.runtime.Composable
import markdown.Blocks

class CodeBlockLambda(private val kind: Int) {
    companion object {
        /**
         * Shared instances, so callers can reuse one object per kind instead of allocating a new
         * one.
         */
        val defaultInstance = CodeBlockLambda(0)
        val altInstance = CodeBlockLambda(1)
    }

    // Both variants render the code the same way; the second argument is ignored.
    @Composable
    operator fun invoke(code: String, extra: String) {
        Blocks.codeBlock(code, null)
    }
}
