package remote

import model.Profile

/** Told of each change of an observed profile (null once deleted). */
interface ProfileCallback {
    fun onChanged(profile: Profile?)
}
