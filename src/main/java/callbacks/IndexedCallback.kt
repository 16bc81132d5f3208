package callbacks

/**
 * A result callback picked by [tag]. Tag 4 takes the answer to the notification-permission request:
 * the page goes on either way, so the answer is only logged.
 */
class IndexedCallback(private val tag: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        when (tag) {
            4 -> android.util.Log.i("SLTE-Main", "notification permission granted: $result")
            else -> throw IllegalStateException("no callback $tag")
        }
    }
}
