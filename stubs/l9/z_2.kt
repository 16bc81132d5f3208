// Stands in for kotlinx.coroutines.CoroutineScope under its renamed name.
package l9

typealias z_2 = kotlinx.coroutines.CoroutineScope
