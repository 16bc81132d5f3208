// Stands in for kotlin.NoWhenBranchMatchedException under its renamed name.
package L8

typealias C_2 = kotlin.NoWhenBranchMatchedException
