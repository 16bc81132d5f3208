/*
 * Adapts a one-argument function into a LoaderFactory whose newImageLoader calls it with the
 * Context, and whose equality and hash code follow the wrapped function.
 */
package app.image

import android.content.Context
import functions.Function1
import loader.Loader
import loader.LoaderFactory

/**
 * Adapts a function to [LoaderFactory]; equality follows the wrapped function.
 */
class FunctionWrapper(val function: Function1) : LoaderFactory, kotlin.jvm.internal.FunctionAdapter {
    override fun getFunctionDelegate(): Function<*> {
        return function
    }

    override fun newImageLoader(context: Context): Loader {
        // A result that is not a Loader throws ClassCastException.
        return function.invoke(context) as Loader
    }

    override fun equals(other: Any?): Boolean {
        // Only another function-backed LoaderFactory can be equal, and only when it wraps an equal
        // function.
        if (other is LoaderFactory && other is kotlin.jvm.internal.FunctionAdapter) {
            return function == other.getFunctionDelegate()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
