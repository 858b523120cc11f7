// Stand-in for ViewTooltip (com.github.florent37.viewtooltip), which no registry here serves: a
// small rounded text bubble shown in a popup just below the target view, centred on it.
package com.github.florent37.viewtooltip;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * The bubble is a plain rounded TextView in a PopupWindow, with no arrow pointing at its target.
 * The Fragment or Activity passed to on() is ignored. The library offers more positions and
 * alignments than the single BOTTOM and CENTER here.
 */
public final class ViewTooltip {
    public enum ALIGN { CENTER }

    public enum Position { BOTTOM }

    private final View target;
    private boolean autoHide;
    private long duration;
    private boolean clickToHide;
    private boolean withShadow = true;
    private String text;
    private int textColor = Color.WHITE;
    private int color = Color.DKGRAY;
    private int corner;

    private ViewTooltip(View target) {
        this.target = target;
    }

    public static ViewTooltip on(Fragment fragment, View target) {
        return new ViewTooltip(target);
    }

    public static ViewTooltip on(Activity activity, View rootView, View target) {
        return new ViewTooltip(target);
    }

    public ViewTooltip autoHide(boolean autoHide, long duration) {
        this.autoHide = autoHide;
        this.duration = duration;
        return this;
    }

    public ViewTooltip clickToHide(boolean clickToHide) {
        this.clickToHide = clickToHide;
        return this;
    }

    public ViewTooltip withShadow(boolean withShadow) {
        this.withShadow = withShadow;
        return this;
    }

    // CENTER and BOTTOM are the only alignment and position, and show() always uses them.
    public ViewTooltip align(ALIGN align) {
        return this;
    }

    public ViewTooltip position(Position position) {
        return this;
    }

    public ViewTooltip text(String text) {
        this.text = text;
        return this;
    }

    public ViewTooltip textColor(int textColor) {
        this.textColor = textColor;
        return this;
    }

    public ViewTooltip color(int color) {
        this.color = color;
        return this;
    }

    public ViewTooltip corner(int corner) {
        this.corner = corner;
        return this;
    }

    public void show() {
        Context context = target.getContext();
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(corner);
        TextView bubble = new TextView(context);
        bubble.setText(text);
        bubble.setTextColor(textColor);
        bubble.setBackground(background);
        bubble.setPadding((int) (12 * density), (int) (8 * density), (int) (12 * density), (int) (8 * density));
        final PopupWindow popup = new PopupWindow(bubble, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (withShadow) popup.setElevation(4 * density);
        if (clickToHide) bubble.setOnClickListener(v -> popup.dismiss());
        bubble.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        popup.showAsDropDown(target, (target.getWidth() - bubble.getMeasuredWidth()) / 2, 0);
        if (autoHide) bubble.postDelayed(() -> {
            if (popup.isShowing()) popup.dismiss();
        }, duration);
    }
}
