/*
 * A settings row whose edit field can be made non-focusable from XML, so a tap runs a callback
 * instead of opening the keyboard. getContent turns blank text into null, and setSegue attaches
 * the tap callback.
 */
package com.dorromex.dorromex.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorromex.dorromex.R

class SettingSocialEditText : LinearLayout {
    private val titleTextView: TextView
    private val contentEditText: EditText

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.view_settings_social_edittext, this)
        titleTextView = findViewById(R.id.setting_title_textview)
        contentEditText = findViewById(R.id.setting_content_edittext)
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.SettingSocialEditText)
        // Styleable indices: 0 = content, 1 = hint, 2 = focusable, 3 = title
        titleTextView.text = attrs.getString(3)
        contentEditText.setText(attrs.getString(0))
        contentEditText.hint = attrs.getString(1)
        // A missing attribute means true; false blocks both keyboard and touch focus, so taps
        // reach the listeners set by setSegue.
        val focusable = attrs.getBoolean(2, true)
        contentEditText.isFocusable = focusable
        contentEditText.isFocusableInTouchMode = focusable
        attrs.recycle()
    }

    fun getContent() : String? {
        val text = contentEditText.text.toString().trim()
        // Input like "   " trims to empty and returns null.
        if (text.isBlank()) {
            return null
        }
        return text
    }

    fun setContent(content: String?) {
        contentEditText.setText(content)
    }
    fun setSegue(callback: () -> Unit) {
        // Both the row and the field listen, so a tap anywhere on the row runs the callback.
        this.setOnClickListener { callback() }
        this.contentEditText.setOnClickListener { callback() }
    }
}
