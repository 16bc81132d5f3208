/*
 * Error state pairing the form with a string-resource message.
 */
package forgotpassword

import androidx.annotation.StringRes

data class ErrorState(
        val form: Form,
        @StringRes val messageRes: Int
) : ForgotPasswordState {
    /**
     * Prints as Error, not ErrorState.
     */
    override fun toString(): String = "Error(form=$form, messageRes=$messageRes)"
}
