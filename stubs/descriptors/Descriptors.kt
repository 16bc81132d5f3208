// kotlinx.serialization's descriptor builder under the invented name of package descriptors.
package descriptors

typealias SerialDescriptorBuilder = kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
