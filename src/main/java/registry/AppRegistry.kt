package registry

import android.app.Application

/** Holds the running application once its base context is attached. */
object AppRegistry {
    @JvmStatic
    var application: Application? = null
}
