/*
 * ThemeHolder is ThemePreference under another name: same class, same behaviour.
 */
package app.prefs

typealias ThemeHolder = ThemePreference
