package app.settings2

/** Whether a settings request is running; the reminder switches are disabled while it is. */
enum class UiStatus {
    Idle,
    Loading,
}

/** The proxy core's TUN stack, by the name the core takes. */
enum class TunStackMode(val value: String) {
    System("system"),
    GVisor("gvisor"),
    Mixed("mixed");

    companion object {
        /** The core's own default. */
        val Default = System
    }
}

/**
 * The settings page: the two reminder switches as the panel last confirmed them, the TUN stack,
 * dark mode and the app language ([localeTag] null follows the system). [revision] grows with
 * each TUN-stack change, so choosing the same stack again is still a new state.
 */
data class SettingsUiState(
    val expireRemindEnabled: Boolean,
    val trafficRemindEnabled: Boolean,
    val status: UiStatus,
    val messageRes: Int?,
    val tunStack: TunStackMode,
    val revision: Int,
    val darkMode: Boolean,
    val localeTag: String?,
)

/** The change-password fields: current, new, and the new one again. */
data class PasswordForm(
    val firstField: String = "",
    val secondField: String = "",
    val thirdField: String = "",
)

/** The change-password form and whether it is being sent. */
data class FormState(
    val form: PasswordForm = PasswordForm(),
    val isSubmitting: Boolean = false,
)

/** The empty form. */
val IdleState = FormState()

/** What the change-password request sends: the current password and the new one. */
data class PasswordChange(
    val currentPassword: String,
    val newPassword: String,
)
