// kotlinx.serialization's DeserializationStrategy under the shrunk build's name (v9.a_2).
package v9

typealias a_2 = kotlinx.serialization.DeserializationStrategy<*>
