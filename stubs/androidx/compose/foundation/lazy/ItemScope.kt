// Compose foundation's lazy-list item scope as the app's code names it (lazy.a_2 = LazyItemScope;
// a_2.a(scope) = the item's default modifier).
package androidx.compose.foundation.lazy

typealias a_2 = LazyItemScopeImpl
