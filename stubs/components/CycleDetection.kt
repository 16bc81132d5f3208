// Firebase's component graph under the names the cycle check uses: ComponentSpec (=
// Component), DependencySpec (= Dependency), QualifiedType (= Qualified) and CycleException (=
// DependencyException, the message given) point at com.google.firebase.components; CycleDetector's
// private ComponentNode and Dep stand in as GraphNode and ProviderKey.
package components

import com.google.firebase.components.Component
import com.google.firebase.components.Qualified

typealias ComponentSpec = Component<*>
typealias DependencySpec = com.google.firebase.components.Dependency
typealias QualifiedType = Qualified<*>
typealias CycleException = com.google.firebase.components.DependencyException

/** A component in the graph, with the nodes it depends on and the nodes that depend on it. */
class GraphNode(@JvmField val spec: Component<*>) {
    @JvmField val dependencies = HashSet<GraphNode>()
    @JvmField val dependents = HashSet<GraphNode>()
}

/** The key a provided type is registered under: the type, and whether it is provided into a set. */
data class ProviderKey(val type: Qualified<*>, val set: Boolean)
