// Firebase's ComponentContainer as the app's code names it, pointed at the real interface.
package container

typealias ComponentContainer = com.google.firebase.components.ComponentContainer
