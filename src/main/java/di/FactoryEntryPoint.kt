package di

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder

/** What the activity component hands to Hilt's view-model factory. */
interface FactoryEntryPoint {
    fun viewModelComponentBuilder(): ViewModelComponentBuilder

    /** The view models that the view-model component builds. */
    val factories: Map<Class<*>, Boolean>

    /** The view models built with assisted arguments. */
    val extras: Map<Class<*>, Boolean>
}
