// Stand-in for activity-compose's DefaultActivityContentLayoutParams (the layout params setContent
// gives the ComposeView it adds to an activity), under the name the files use.
package compose

import android.view.ViewGroup

object ContentLayoutParams {
    @JvmField val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
}
