// Compose UI's ResolvedTextDirection under the invented name textdirection.WritingDirection.
package textdirection

enum class WritingDirection { Ltr, Rtl }
