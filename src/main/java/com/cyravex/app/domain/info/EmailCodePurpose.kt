package com.cyravex.app.domain.info

/** Why an e-mail code is asked for; the panel tells them apart by its isforget flag. */
enum class EmailCodePurpose {
    REGISTER,
    FORGET_PASSWORD,
}
