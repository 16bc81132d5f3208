// The first half of the pair in the serializer cache's key (DispatchAction kind 12), under the app's
// name; its type is unidentified.
package E3

typealias f_2 = Any
