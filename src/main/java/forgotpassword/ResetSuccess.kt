/*
 * State wrapping the form; currentForm and updateState reach its fields.
 */
package forgotpassword

data class ResetSuccess(val form: Form) : ForgotPasswordState
