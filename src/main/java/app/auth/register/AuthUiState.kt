package app.auth.register

/** The register screen's states; each one carries the form. */
sealed interface AuthUiState
