// AndroidX lifecycle's ViewModelStore as the app's code names it (a CompositionLocal's default).
package androidx.lifecycle

typealias W_2 = ViewModelStore
