// Compose foundation's lazy-list item scope under the name of the shrunk build (lazy.a_2 = LazyItemScope;
// a_2.a(scope) = the item's default modifier).
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScopeImpl
