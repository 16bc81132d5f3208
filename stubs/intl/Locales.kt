// Compose UI's text locales as the app's code names them, in package intl: LocaleItem (= intl.Locale, with
// its platform locale) and LocaleSet (= intl.LocaleList, its items in order).
package intl

class LocaleItem(@JvmField val platform: java.util.Locale) {
    constructor(languageTag: String) : this(java.util.Locale.forLanguageTag(languageTag))
}

class LocaleSet(@JvmField val items: List<LocaleItem>)
