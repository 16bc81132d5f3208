package forgotpassword

/**
 * Carries the form so currentForm and updateState keep user input.
 */
data class SendingCode(val form: Form) : ForgotPasswordState
