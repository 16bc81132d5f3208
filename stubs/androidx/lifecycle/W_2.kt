// AndroidX lifecycle's ViewModelStore under the shrunk build's name (a CompositionLocal's default).
package androidx.lifecycle

typealias W_2 = ViewModelStore
