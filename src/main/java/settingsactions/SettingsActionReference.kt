package settingsactions

/** The settings page's bound no-argument references (as `settings::showChangePassword`). */
typealias SettingsActionReference = references.ActionReference
