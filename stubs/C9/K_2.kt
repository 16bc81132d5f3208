// Stands in for okhttp3.ResponseBody under its renamed name.
package C9

typealias K_2 = okhttp3.ResponseBody
