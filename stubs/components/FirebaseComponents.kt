// Firebase's component runtime as the app's code names them, pointed at the real classes of
// com.google.firebase.components: ModelMapper = Qualified, ServiceFactory = ComponentFactory.
package components

typealias ModelMapper<T> = com.google.firebase.components.Qualified<T>

typealias ServiceFactory = com.google.firebase.components.ComponentFactory<Any>
