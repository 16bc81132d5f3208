// Stands in for okhttp3.TlsVersion under its renamed name.
package C9

typealias M_2 = okhttp3.TlsVersion
