// Firebase's ComponentContainer under the name of the shrunk build, pointed at the real interface.
package container

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
