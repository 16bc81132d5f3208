/*
 * Lists a tag's resolved entries through the profile, using default mode when mode is 0 and delay
 * mode otherwise.
 */
package app.proxy

import app.proxy.serializer.ResolveMode
import remote.ProfileService

class TestResultMapper(
    private val profile: ProfileService,
    private val mode: Int
) : (Any?) -> Any?{
    /**
     * A non-String tag throws ClassCastException.
     */
    override fun invoke(tag: Any?): Any? = when (mode) {
        0 -> profile.resolve(tag as String, ResolveMode.Default).entries.toList()
        else -> profile.resolve(tag as String, ResolveMode.Delay).entries.toList()
    }
}
