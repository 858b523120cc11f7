/*
 * A labelled text-entry row for settings screens: the constructor inflates a title and an edit
 * field into this LinearLayout and fills both from XML attributes, after which callers read and
 * write the field through getContent and setContent.
 */
package com.dorromex.dorromex.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.dorromex.dorromex.R

class SettingEditText : LinearLayout {
    private val titleTextView: TextView
    private val contentEditText: EditText

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.view_settings_edittext, this)
        titleTextView = findViewById(R.id.setting_title_textview)
        contentEditText = findViewById(R.id.setting_content_edittext)
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.SettingEditText)
        // Styleable indices: 0 = content, 1 = hint, 2 = title
        titleTextView.text = attrs.getString(2)
        contentEditText.setText(attrs.getString(0))
        contentEditText.hint = attrs.getString(1)
        attrs.recycle()
    }

    fun getContent() : String {
        // Trims surrounding whitespace, so "  abc " becomes "abc"; an empty field returns an empty
        // string rather than null.
        return contentEditText.text.toString().trim()
    }

    fun setContent(content: String?) {
        contentEditText.setText(content)
    }
}
