/*
 * State holding the three editable text fields.
 */
package forgotpassword

data class Form(val email: String, val verificationCode: String, val newPassword: String) : ForgotPasswordState
