/*
 * View showing which comment is being replied to: its name, its content and a dismiss button. The
 * button's visibility and the background come from XML attributes. Only the ForumComment overload
 * of setComment stores the comment in commentReply; clearFields empties both it and the text.
 */
package com.dorromex.dorromex.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.dorromex.dorromex.R
import com.dorromex.dorromex.api.ForumComment
import com.dorromex.dorromex.api.ForumCommentReply

class CommentReplyView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {

    private val nameTextView: TextView
    private val contentTextView: TextView
    val dismissButton: ImageButton
    var commentReply: ForumComment? = null

    init {
        inflate(context, R.layout.view_comment_reply, this)
        nameTextView = findViewById(R.id.name_textView)
        contentTextView = findViewById(R.id.contentSynastryTextView)
        dismissButton = findViewById(R.id.dismiss_button)

        context.obtainStyledAttributes(attrs, R.styleable.CommentReplyView).apply {
            // Indices 0 and 1 are positions in the CommentReplyView styleable array. Missing
            // attributes fall back to the default background colour and a visible button.
            val backgroundColor = getColor(
                0,
                ContextCompat.getColor(context, R.color.defaultBackground)
            )
            val showDismissButton = getBoolean(1, true)

            setBackgroundColor(backgroundColor)
            dismissButton.visibility = if (showDismissButton.not()) GONE else VISIBLE

            recycle()
        }
    }

    fun setComment(comment: ForumComment) {
        this.commentReply = comment
        nameTextView.text = comment.name
        // Blank content is replaced by a fixed placeholder glyph so the row never appears empty.
        contentTextView.text = comment.content.ifBlank { "\uD83D\uDDBC\uFE0F" }
    }

    /**
     * Leaves commentReply unchanged, so any comment stored earlier stays there.
     */
    fun setComment(comment: ForumCommentReply) {
        nameTextView.text = comment.name
        contentTextView.text = comment.content.ifBlank { "\uD83D\uDDBC\uFE0F" }
    }

    fun clearFields() {
        commentReply = null
        nameTextView.text = null
        contentTextView.text = null
    }
}
