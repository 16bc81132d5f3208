/*
 * State carrying the form and the countdown's seconds; sendCode ignores taps while seconds is
 * positive.
 */
package forgotpassword

data class Countdown(val form: Form, val seconds: Int) : ForgotPasswordState
