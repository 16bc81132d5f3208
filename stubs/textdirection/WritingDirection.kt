// Compose UI's ResolvedTextDirection under the name textdirection.WritingDirection.
package textdirection

enum class WritingDirection { Ltr, Rtl }
