/*
 * Inflates the forum toolbar layout, binds its child views and sets their starting visibility. The
 * language control shows only when context.isDev is true, the badges, cancel button and filter
 * label start hidden, and the profile image shows only when logged in. Taps do nothing until
 * setActions wires them to a ForumToolBarActions. The badge setters store a count and show or hide
 * their badge, toggleFavoriteFilter swaps the search field for the filter label, and collapseTop
 * drives the cancel button from search focus and text.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.dorromex.dorromex.R
import com.dorromex.dorromex.service.LocalStorage
import com.dorromex.dorromex.utils.isDev
import com.dorromex.dorromex.utils.isLoggedIn

class ForumToolbar(context: Context, attrs: AttributeSet) : Toolbar(context, attrs) {
    private val userProfileImageView: LetterImageView
    private val chatButton: ImageButton
    private val notificationsButton: ImageButton
    val moreOptionsButton: ImageButton
    private val languageTextView: TextView
    private val notificationBadge: TextView
    private val chatBadge: TextView
    val searchEditText: EditText
    val cancelButton: Button
    private val filterLabelTextView: TextView

    private var chatBadgeNumber = 0
    private var notificationBadgeNumber = 0

    init {
        inflate(context, R.layout.toolbar_forum, this)

        userProfileImageView = findViewById(R.id.userProfileImageView)
        chatButton = findViewById(R.id.chatButton)
        notificationsButton = findViewById(R.id.notificationsButton)
        moreOptionsButton = findViewById(R.id.moreOptionsButton)
        languageTextView = findViewById(R.id.languageButton)
        notificationBadge = findViewById(R.id.notificationsBadge)
        chatBadge = findViewById(R.id.chatBadge)
        searchEditText = findViewById(R.id.forumSearchEditText)
        cancelButton = findViewById(R.id.cancelButton)
        filterLabelTextView = findViewById(R.id.filterLabelTextView)

        languageTextView.visibility = if (context.isDev) VISIBLE else GONE
        chatButton.visibility = VISIBLE
        chatBadge.visibility = GONE
        notificationBadge.visibility = GONE
        cancelButton.visibility = GONE
        filterLabelTextView.visibility = GONE

        if (context.isLoggedIn()) {
            val localStorage = LocalStorage(context)
            // If nothing is stored under this key, the bitmap is null. LetterImageView then falls
            // back to text, and the empty name renders as a single space, which leaves a blank
            // placeholder.
            val image = localStorage.loadBitmap("user-profile-image")
            userProfileImageView.setImageBitmap(image, "")
            userProfileImageView.visibility = VISIBLE
        } else {
            // INVISIBLE rather than GONE keeps the image's space, so the other toolbar controls do
            // not shift when logged out.
            userProfileImageView.visibility = INVISIBLE
        }
    }

    fun setActions(actions: ForumToolBarActions) {
        userProfileImageView.setOnClickListener {
            actions.onProfileClick()
        }

        chatButton.setOnClickListener {
            actions.onChatClick()
        }

        notificationsButton.setOnClickListener {
            // The badge is reset before the callback, so a tap hides it even if the action never
            // updates the count.
            setNotificationBadge(0)
            actions.onNotificationsClick()
        }

        languageTextView.setOnClickListener {
            actions.onLanguageClick()
        }

        moreOptionsButton.setOnClickListener {
            actions.onMoreOptionsClick()
        }

        filterLabelTextView.setOnClickListener {
            actions.onFavoriteFilterClick()
        }
    }

    fun setLanguageText(text: String) {
        languageTextView.text = text
    }

    fun setChatMessageCountBadge(badgeNumber: Int) {
        chatBadgeNumber = badgeNumber
        if (badgeNumber > 0) {
            // The chat badge is shown as a plain marker with no number, whatever the count.
            chatBadge.text = ""
            chatBadge.visibility = VISIBLE
        } else {
            chatBadge.visibility = GONE
        }
    }

    fun setNotificationBadge(badgeNumber: Int) {
        notificationBadgeNumber = badgeNumber
        if (badgeNumber > 0) {
            // Counts above 9 are capped, so 12 shows "9+" and 5 shows "5". Zero or a negative
            // count hides the badge.
            notificationBadge.text = "${if (badgeNumber > 9) "9+" else badgeNumber}"
            notificationBadge.visibility = VISIBLE
        } else {
            notificationBadge.visibility = GONE
        }
    }

    fun toggleFavoriteFilter(isForumFavoritesSelected: Boolean) {
        searchEditText.visibility = if (isForumFavoritesSelected) GONE else VISIBLE
        // The cancel button is hidden whenever the filter is toggled, in either direction.
        cancelButton.visibility = GONE
        filterLabelTextView.visibility = if (isForumFavoritesSelected) VISIBLE else GONE
    }

    /**
     * Visible while the search field is focused. Once focus is lost it stays only if the text is
     * not blank, so unfocused text of "  " hides it.
     */
    fun collapseTop(isFocused: Boolean) {
        cancelButton.visibility = if (isFocused) VISIBLE
        else if (searchEditText.text.isNullOrBlank()) GONE
        else VISIBLE
    }
}
