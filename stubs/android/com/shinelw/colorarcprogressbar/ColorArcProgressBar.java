// Stand-in for com.shinelw.colorarcprogressbar.ColorArcProgressBar of the locally modified
// ColorArcProgressBar library (an arc progress view with loyalty milestones), which is not served
// here. It draws the arc, the milestones and the texts it is given, and reports taps on the tier
// text; only the members the app calls are present.
package com.shinelw.colorarcprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Locale;

public class ColorArcProgressBar extends View {

    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;

    private static final int TEXT_CASE_UPPER = 1;
    private static final int TEXT_CASE_LOWER = 2;
    private static final int TEXT_CASE_CAMEL = 4;

    private int maxValues = 100;
    private int currentValues = 0;
    private final int[] milestones = new int[4];

    private Typeface milestoneTypeface = Typeface.DEFAULT;
    private Typeface pointTypeface = Typeface.DEFAULT_BOLD;
    private Typeface unitTypeface = Typeface.DEFAULT;
    private Typeface tireTypeface = Typeface.DEFAULT_BOLD;

    private OnArcItemClickListener onArcItemClickListener;
    private int allTextCases = 3;
    private float imageMultiplier = 1f;
    private String pointUntilNextReward;
    private String pointsUntilNextReward;
    private boolean showCustomLoyaltyTierStatus;
    private String customLoyaltyTierStatusText;
    private String tireText;

    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint milestonePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private final RectF tireTextBounds = new RectF();
    private final float density;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setStrokeWidth(12 * density);
        milestonePaint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(33, 33, 33));
    }

    public void setMaxValues(int maxValues) {
        this.maxValues = maxValues;
        invalidate();
    }

    public void setCurrentValues(int currentValues) {
        this.currentValues = currentValues;
        invalidate();
    }

    public void setMilestoneFont(String font) {
        milestoneTypeface = loadFont(font, Typeface.DEFAULT);
        invalidate();
    }

    public void setPointFont(String font) {
        pointTypeface = loadFont(font, Typeface.DEFAULT_BOLD);
        invalidate();
    }

    public void setUnitFont(String font) {
        unitTypeface = loadFont(font, Typeface.DEFAULT);
        invalidate();
    }

    public void setTireFont(String font) {
        tireTypeface = loadFont(font, Typeface.DEFAULT_BOLD);
        invalidate();
    }

    public void setOnArcItemClickListener(OnArcItemClickListener onArcItemClickListener) {
        this.onArcItemClickListener = onArcItemClickListener;
    }

    /**
     * 1 upper case, 2 lower case, 4 camel case, anything else leaves the texts as given.
     */
    public void setAllTextCases(int allTextCases) {
        this.allTextCases = allTextCases;
        invalidate();
    }

    /**
     * Scales the milestone markers.
     */
    public void setImageMultiplier(float imageMultiplier) {
        this.imageMultiplier = imageMultiplier;
        invalidate();
    }

    public void setMilestone1(int milestone) {
        milestones[0] = milestone;
        invalidate();
    }

    public void setMilestone2(int milestone) {
        milestones[1] = milestone;
        invalidate();
    }

    public void setMilestone3(int milestone) {
        milestones[2] = milestone;
        invalidate();
    }

    public void setMilestone4(int milestone) {
        milestones[3] = milestone;
        invalidate();
    }

    /**
     * Label after the count when exactly one point is missing; null uses the default label.
     */
    public void setPointUntilNextReward(String pointUntilNextReward) {
        this.pointUntilNextReward = pointUntilNextReward;
        invalidate();
    }

    /**
     * Label after the count when several points are missing; null uses the default label.
     */
    public void setPointsUntilNextReward(String pointsUntilNextReward) {
        this.pointsUntilNextReward = pointsUntilNextReward;
        invalidate();
    }

    public void setShowCustomLoyaltyTierStatus(boolean showCustomLoyaltyTierStatus) {
        this.showCustomLoyaltyTierStatus = showCustomLoyaltyTierStatus;
        invalidate();
    }

    public void setCustomLoyaltyTierStatusText(String customLoyaltyTierStatusText) {
        this.customLoyaltyTierStatusText = customLoyaltyTierStatusText;
        invalidate();
    }

    public void setTireText(String tireText) {
        this.tireText = tireText;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float stroke = arcPaint.getStrokeWidth();
        float markerRadius = 8 * density * imageMultiplier;
        float labelSpace = 20 * density;
        float inset = Math.max(stroke, markerRadius * 2) + labelSpace + getPaddingTop();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2f + inset;
        float top = (getHeight() - size) / 2f + inset;
        arcBounds.set(left, top, left + size - 2 * inset, top + size - 2 * inset);
        if (arcBounds.width() <= 0 || arcBounds.height() <= 0) {
            return;
        }

        int max = Math.max(maxValues, 1);
        float progress = Math.max(0, Math.min(currentValues, max)) / (float) max;

        arcPaint.setColor(Color.rgb(224, 224, 224));
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE, false, arcPaint);
        arcPaint.setColor(Color.rgb(46, 125, 50));
        canvas.drawArc(arcBounds, START_ANGLE, SWEEP_ANGLE * progress, false, arcPaint);

        float cx = arcBounds.centerX();
        float cy = arcBounds.centerY();
        float radius = arcBounds.width() / 2f;

        // Milestone markers sit on the arc, their values just outside it.
        textPaint.setTypeface(milestoneTypeface);
        textPaint.setTextSize(12 * density);
        for (int milestone : milestones) {
            if (milestone <= 0) {
                continue;
            }
            double angle = Math.toRadians(START_ANGLE + SWEEP_ANGLE * Math.min(milestone, max) / (float) max);
            float mx = cx + (float) (radius * Math.cos(angle));
            float my = cy + (float) (radius * Math.sin(angle));
            milestonePaint.setColor(currentValues >= milestone ? Color.rgb(46, 125, 50) : Color.rgb(158, 158, 158));
            canvas.drawCircle(mx, my, markerRadius, milestonePaint);
            float lx = cx + (float) ((radius + markerRadius + labelSpace / 2f) * Math.cos(angle));
            float ly = cy + (float) ((radius + markerRadius + labelSpace / 2f) * Math.sin(angle));
            canvas.drawText(String.valueOf(milestone), lx, ly + textPaint.getTextSize() / 3f, textPaint);
        }

        // Point balance in the middle.
        textPaint.setTypeface(pointTypeface);
        textPaint.setTextSize(40 * density);
        canvas.drawText(String.valueOf(currentValues), cx, cy, textPaint);

        // Points still missing until the next milestone.
        int nextMilestone = 0;
        for (int milestone : milestones) {
            if (milestone > currentValues && (nextMilestone == 0 || milestone < nextMilestone)) {
                nextMilestone = milestone;
            }
        }
        textPaint.setTypeface(unitTypeface);
        textPaint.setTextSize(12 * density);
        float lineY = cy + 24 * density;
        if (nextMilestone > 0) {
            int missing = nextMilestone - currentValues;
            String label = missing == 1
                    ? (pointUntilNextReward != null ? pointUntilNextReward : "point until next reward")
                    : (pointsUntilNextReward != null ? pointsUntilNextReward : "points until next reward");
            canvas.drawText(applyTextCase(missing + " " + label), cx, lineY, textPaint);
        }

        // Tier text, the tappable part of the view.
        String tier = showCustomLoyaltyTierStatus ? customLoyaltyTierStatusText : tireText;
        tireTextBounds.setEmpty();
        if (tier != null && !tier.isEmpty()) {
            String text = applyTextCase(tier);
            textPaint.setTypeface(tireTypeface);
            textPaint.setTextSize(16 * density);
            textPaint.setUnderlineText(true);
            float tierY = lineY + 28 * density;
            canvas.drawText(text, cx, tierY, textPaint);
            textPaint.setUnderlineText(false);
            float halfWidth = textPaint.measureText(text) / 2f;
            tireTextBounds.set(cx - halfWidth, tierY - textPaint.getTextSize(), cx + halfWidth, tierY + textPaint.getTextSize() / 3f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tireTextBounds.contains(event.getX(), event.getY())) {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                performClick();
                if (onArcItemClickListener != null) {
                    onArcItemClickListener.onClickTireText();
                }
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private Typeface loadFont(String font, Typeface fallback) {
        if (font == null || font.isEmpty()) {
            return fallback;
        }
        try {
            return Typeface.createFromAsset(getContext().getAssets(), font);
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private String applyTextCase(String text) {
        switch (allTextCases) {
            case TEXT_CASE_UPPER:
                return text.toUpperCase(Locale.getDefault());
            case TEXT_CASE_LOWER:
                return text.toLowerCase(Locale.getDefault());
            case TEXT_CASE_CAMEL:
                StringBuilder builder = new StringBuilder(text.length());
                boolean startOfWord = true;
                for (char c : text.toCharArray()) {
                    builder.append(startOfWord ? Character.toUpperCase(c) : Character.toLowerCase(c));
                    startOfWord = Character.isWhitespace(c);
                }
                return builder.toString();
            default:
                return text;
        }
    }
}
