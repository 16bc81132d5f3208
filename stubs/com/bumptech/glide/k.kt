// Stands in for a renamed Dagger helper that the shrunk build merged into this package:
// k.i(x) is dagger.internal.Preconditions.checkNotNullFromProvides(x).
package com.bumptech.glide

import dagger.internal.Preconditions

object k {
    @JvmStatic
    fun <T> i(value: T): T = Preconditions.checkNotNullFromProvides(value)
}
