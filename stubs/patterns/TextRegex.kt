// Kotlin's Regex under the invented name patterns.TextRegex.
package patterns

typealias TextRegex = kotlin.text.Regex
