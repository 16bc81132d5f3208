// Stands in for kotlin.NoWhenBranchMatchedException under its renamed name (the else of an exhaustive when).
package h3

typealias A_2 = kotlin.NoWhenBranchMatchedException
