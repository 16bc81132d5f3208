// Stands in for kotlinx.serialization's internal JSON names map (JsonNamesMapKt.a): each name a property may
// have in JSON, its @JsonNames alternatives and its name under the format's naming strategy, to its index.
@file:OptIn(kotlinx.serialization.ExperimentalSerializationApi::class)
package jsonsupport

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonNames

object JsonNamesMapKt {
    @JvmStatic
    fun a(descriptor: SerialDescriptor, json: Json): Map<String, Int> {
        val names = HashMap<String, Int>()
        val strategy = json.configuration.namingStrategy
        for (i in 0 until descriptor.elementsCount) {
            descriptor.getElementAnnotations(i).filterIsInstance<JsonNames>().forEach { it.names.forEach { n -> names[n] = i } }
            if (strategy != null) names[strategy.serialNameForJson(descriptor, i, descriptor.getElementName(i))] = i
        }
        return names
    }
}
