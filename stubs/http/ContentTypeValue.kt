// OkHttp's MediaType as its parser builds it, under the name http.ContentTypeValue: the
// whole media type, its lowercased type, the parameter names and values in turn, and the two
// patterns the parser matches with.
package http

import java.util.regex.Pattern

class ContentTypeValue(val mediaType: String, val type: String, val parameterNamesAndValues: Array<String?>) {
    override fun toString() = mediaType

    companion object {
        private const val TOKEN = "([a-zA-Z0-9-!#$%&'*+.^_`{|}~]+)"
        private const val QUOTED = "\"([^\"]*)\""
        @JvmField val TYPE_SUBTYPE: Pattern = Pattern.compile("$TOKEN/$TOKEN")
        @JvmField val PARAMETER: Pattern = Pattern.compile(";\\s*(?:$TOKEN=(?:$TOKEN|$QUOTED))?")
    }
}
