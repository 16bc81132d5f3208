// kotlinx.serialization's DeserializationStrategy as the app's code names it (v9.a_2).
package v9

typealias a_2 = kotlinx.serialization.DeserializationStrategy<*>
