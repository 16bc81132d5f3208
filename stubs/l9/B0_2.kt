// Stands in for kotlinx.coroutines.ThreadContextElement under its renamed name.
package l9

typealias B0_2 = kotlinx.coroutines.ThreadContextElement<*>
