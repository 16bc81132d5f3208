package providers

/** The forgot-password view model's countdown source. */
typealias ProviderFactoryB = app.util.CountdownProvider
