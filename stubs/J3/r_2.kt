// AndroidX lifecycle's InitializerViewModelFactoryBuilder as the app's code names it (J3.r_2):
// b(class, initializer) = addInitializer, c() = build. The int the app's code passes is not used.
package J3

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import kotlin.reflect.KClass

class r_2(@Suppress("UNUSED_PARAMETER") size: Int) {
    private val builder = InitializerViewModelFactoryBuilder()

    @Suppress("UNCHECKED_CAST")
    fun b(clazz: KClass<out ViewModel>, initializer: (CreationExtras) -> ViewModel) =
        builder.addInitializer(clazz as KClass<ViewModel>, initializer)

    fun c(): ViewModelProvider.Factory = builder.build()
}
