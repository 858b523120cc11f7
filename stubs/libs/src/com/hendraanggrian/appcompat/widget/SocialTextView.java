// Stand-in for SocialTextView of the SocialView library (com.hendraanggrian.appcompat.widget), which
// no registry here serves: a TextView whose @mentions are coloured and, once a listener is set,
// clickable.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SocialTextView extends AppCompatTextView {
    /** "@" followed by a username: letters, digits and "_", with single dots inside. */
    private static final Pattern MENTION = Pattern.compile("@(\\w+(?:\\.\\w+)*)");

    public interface OnMentionClickListener {
        void onClick(SocialTextView view, CharSequence text);
    }

    private OnMentionClickListener mentionClickListener;

    public SocialTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnMentionClickListener(OnMentionClickListener listener) {
        mentionClickListener = listener;
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    // Each mention in new text gets a span that colours it and hands its username (without "@")
    // to the listener on a click.
    @Override
    public void setText(CharSequence text, BufferType type) {
        if (text == null || text.length() == 0) {
            super.setText(text, type);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        Matcher matcher = MENTION.matcher(text);
        while (matcher.find()) {
            final String username = matcher.group(1);
            spannable.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (mentionClickListener != null) mentionClickListener.onClick(SocialTextView.this, username);
                }

                @Override
                public void updateDrawState(TextPaint paint) {
                    paint.setColor(paint.linkColor);
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
