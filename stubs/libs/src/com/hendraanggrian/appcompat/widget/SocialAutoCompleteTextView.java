// Stand-in for SocialAutoCompleteTextView of the SocialView library
// (com.hendraanggrian.appcompat.widget), which no registry here serves: a text field that reports
// the @mention being typed and completes it from a mention adapter.
package com.hendraanggrian.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.AppCompatMultiAutoCompleteTextView;

import com.hendraanggrian.appcompat.socialview.Mention;

public class SocialAutoCompleteTextView extends AppCompatMultiAutoCompleteTextView {
    public interface OnMentionTextChangedListener {
        void onChanged(SocialAutoCompleteTextView view, CharSequence text);
    }

    private OnMentionTextChangedListener mentionTextChangedListener;
    private ArrayAdapter<Mention> mentionAdapter;

    public SocialAutoCompleteTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTokenizer(new MentionTokenizer());
    }

    public void setMentionTextChangedListener(OnMentionTextChangedListener listener) {
        mentionTextChangedListener = listener;
    }

    public void setMentionAdapter(ArrayAdapter<Mention> adapter) {
        mentionAdapter = adapter;
        setAdapter(adapter);
    }

    public ArrayAdapter<Mention> getMentionAdapter() {
        return mentionAdapter;
    }

    // After each edit, a cursor inside a mention hands the typed part after "@" to the listener.
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (mentionTextChangedListener == null) return;
        int cursor = Math.min(start + lengthAfter, text.length());
        int tokenStart = MentionTokenizer.mentionStart(text, cursor);
        if (tokenStart >= 0) {
            mentionTextChangedListener.onChanged(this, text.subSequence(tokenStart, cursor));
        }
    }

    /** Completes only the username right after an "@"; other words get no suggestions. */
    static final class MentionTokenizer implements Tokenizer {
        // Index just after the "@" of the mention that ends at cursor, or -1 when there is none.
        static int mentionStart(CharSequence text, int cursor) {
            int i = cursor;
            while (i > 0 && isUsernameChar(text.charAt(i - 1))) i--;
            return i > 0 && text.charAt(i - 1) == '@' ? i : -1;
        }

        private static boolean isUsernameChar(char c) {
            return Character.isLetterOrDigit(c) || c == '_' || c == '.';
        }

        @Override
        public int findTokenStart(CharSequence text, int cursor) {
            int start = mentionStart(text, cursor);
            return start >= 0 ? start : cursor;
        }

        @Override
        public int findTokenEnd(CharSequence text, int cursor) {
            int i = cursor;
            while (i < text.length() && isUsernameChar(text.charAt(i))) i++;
            return i;
        }

        @Override
        public CharSequence terminateToken(CharSequence text) {
            return text + " ";
        }
    }
}
