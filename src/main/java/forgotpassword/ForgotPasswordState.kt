package forgotpassword

/** The forgot-password screen's states; each one carries the form. */
sealed interface ForgotPasswordState
