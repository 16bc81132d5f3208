// Stands in for okhttp3.ResponseBody as the app's code names it.
package C9

typealias K_2 = okhttp3.ResponseBody
