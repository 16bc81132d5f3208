// Stands in for kotlin.NoWhenBranchMatchedException as the app's code names it (the else of an exhaustive when).
package h3

typealias A_2 = kotlin.NoWhenBranchMatchedException
