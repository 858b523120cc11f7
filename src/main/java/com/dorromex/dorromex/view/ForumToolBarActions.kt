/*
 * Receives taps that ForumToolbar forwards from its buttons, profile image and filter label.
 */
package com.dorromex.dorromex.view

interface ForumToolBarActions {
    fun onProfileClick()
    fun onChatClick()
    fun onNotificationsClick()
    fun onLanguageClick()
    fun onMoreOptionsClick()
    fun onFavoriteFilterClick()
}
