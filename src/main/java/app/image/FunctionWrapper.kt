package app.image

import android.content.Context
import base.Function
import functions.Function1
import loader.Loader
import loader.LoaderFactory

/**
 * Adapts a function to [LoaderFactory]; equality follows the wrapped function.
 */
class FunctionWrapper(val function: Function1) : LoaderFactory, kotlin.jvm.internal.g_2 {
    override fun a(): Function {
        return function
    }

    override fun newImageLoader(context: Context): Loader {
        return function.invoke(context) as Loader
    }

    /**
     * Two factories are equal when they wrap equal functions, matching hashCode below; any other
     * type is unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other is LoaderFactory && other is kotlin.jvm.internal.g_2) {
            return function == other.a()
        }
        return false
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
