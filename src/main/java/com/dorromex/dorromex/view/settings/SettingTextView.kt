/*
 * A read-only settings row showing a title and a value: the constructor inflates the layout into
 * this LinearLayout and sets both texts from XML attributes, and setContent later replaces the
 * value text.
 */
package com.dorromex.dorromex.view.settings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.dorromex.dorromex.R

class SettingTextView : LinearLayout {
    private val titleTextView: TextView
    private val contentTextView: TextView

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        View.inflate(context, R.layout.view_settings_textview, this)
        titleTextView = findViewById(R.id.setting_title_textview)
        contentTextView = findViewById(R.id.setting_content_textview)
        val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.SettingTextView)
        // Styleable indices: 0 = content, 1 = title
        titleTextView.text = attrs.getString(1)
        // A missing content attribute yields null, which leaves the value text empty.
        contentTextView.text = attrs.getString(0)
        attrs.recycle()
    }

    fun setContent(content: String) {
        contentTextView.text = content
    }
}
