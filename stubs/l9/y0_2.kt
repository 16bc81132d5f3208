// Stands in for kotlinx.coroutines.Job under its renamed name.
package l9

typealias y0_2 = kotlinx.coroutines.Job
