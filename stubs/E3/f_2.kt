// The first half of the pair in the serializer cache's key (DispatchAction kind 12), under the shrunk build's
// name; the shrunk build leaves its type unidentified.
package E3

typealias f_2 = Any
