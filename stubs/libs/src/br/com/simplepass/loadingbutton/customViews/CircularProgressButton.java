// Stand-in for CircularProgressButton of the loading-button-android library
// (br.com.simplepass.loadingbutton), which no registry here serves: a button that, while loading,
// takes no clicks and shows a turning arc in place of its text.
package br.com.simplepass.loadingbutton.customViews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

public class CircularProgressButton extends AppCompatButton {
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private boolean loading;
    private CharSequence savedText;
    private float angle;

    public CircularProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void startAnimation() {
        if (loading) return;
        loading = true;
        savedText = getText();
        setClickable(false);
        setText("");
        invalidate();
    }

    public void revertAnimation() {
        if (!loading) return;
        loading = false;
        setClickable(true);
        setText(savedText);
        invalidate();
    }

    /**
     * In the library, stopping leaves the button in its loading shape; in this stub it restores
     * the text and clicks, just as revertAnimation does.
     */
    public void stopAnimation() {
        revertAnimation();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!loading) return;
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        arcBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        arcPaint.setColor(getCurrentTextColor());
        canvas.drawArc(arcBounds, angle, 270, false, arcPaint);
        angle = (angle + 8) % 360;
        postInvalidateOnAnimation();
    }
}
