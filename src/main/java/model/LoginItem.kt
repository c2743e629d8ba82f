package model

import androidx.annotation.DrawableRes

/** One sign-in method on the login screen; visible marks the method used last. */
data class LoginItem(
    val id: String,
    val name: String,
    val phone: String,
    val email: String,
    val avatar: String,
    @DrawableRes val imageRes: Int,
    val visible: Boolean = false
)
