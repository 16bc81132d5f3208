package settings

/** The settings page's view model under the name the wallet and settings rows import. */
typealias SettingsModel = app.settings2.SettingsViewModel
