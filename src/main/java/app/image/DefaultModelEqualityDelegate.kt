package app.image

import coil3.request.ImageRequest

/**
 * The default model equality delegate. Image requests are compared field by field,
 * other models by their own equality.
 */
object DefaultModelEqualityDelegate {

    /**
     * Reports whether the models [lhs] and [rhs] are equal.
     *
     * @return true if the models [lhs] and [rhs] are equal.
     */
    fun areEqual(lhs: Any?, rhs: Any?): Boolean {
        return when {
            this === rhs -> true
            // Image requests count as equal when these six fields match. Any other request field
            // is ignored for equality.
            lhs is ImageRequest && rhs is ImageRequest -> {
                lhs.context == rhs.context &&
                        lhs.data == rhs.data &&
                        lhs.cacheExtras == rhs.cacheExtras &&
                        lhs.sizeResolver == rhs.sizeResolver &&
                        lhs.scale == rhs.scale &&
                        lhs.precision == rhs.precision
            }
            else -> lhs == rhs
        }
    }

    /**
     * Hashes the same six fields that areEqual compares, so requests it treats as equal also hash
     * equally.
     */
    fun hashOf(model: Any?): Int {
        return when (model) {
            is ImageRequest -> {
                var result = model.context.hashCode()
                result = 31 * result + model.data.hashCode()
                result = 31 * 31 * result + model.cacheExtras.hashCode()
                result = 31 * 31 * result + model.sizeResolver.hashCode()
                result = 31 * result + model.scale.hashCode()
                result = 31 * result + model.precision.hashCode()
                result
            }
            else -> model?.hashCode() ?: 0
        }
    }

    override fun toString(): String {
        return "AsyncImageModelEqualityDelegate.Default"
    }
}
