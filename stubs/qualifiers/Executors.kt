// Firebase's executor qualifiers as the app's code names them, pointed at the real annotations of
// com.google.firebase.annotations.concurrent.
package qualifiers

typealias Background = com.google.firebase.annotations.concurrent.Background

typealias Lightweight = com.google.firebase.annotations.concurrent.Lightweight

typealias Blocking = com.google.firebase.annotations.concurrent.Blocking

typealias UiThread = com.google.firebase.annotations.concurrent.UiThread
