// Stands in for okhttp3.TlsVersion as the app's code names it.
package C9

typealias M_2 = okhttp3.TlsVersion
