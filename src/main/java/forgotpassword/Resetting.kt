/*
 * Set by reset before its launch; sendCode and reset ignore taps while current.
 */
package forgotpassword

data class Resetting(val form: Form) : ForgotPasswordState
