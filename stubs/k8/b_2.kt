// Stands in for the renamed Dagger provider type: the files name dagger.internal.Provider as k8.b_2.
package k8

typealias b_2<T> = dagger.internal.Provider<T>
