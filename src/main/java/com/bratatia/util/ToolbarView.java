/*
 * Builds a dark top bar in code and passes taps on its back icon and its next word to listeners
 * the caller sets later. Sizes are in dp, rounded to whole pixels, and the title takes whatever
 * width the icons leave. Children are added so that each id exists before a later rule names it:
 * the next word first, then the gift to its left, then the title between the back icon and the
 * gift.
 */
package com.bratatia.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Dark top bar built in code: back icon, title, a gift icon and a "next" word at the right.
 */
public class ToolbarView extends RelativeLayout {

    public interface OnClickNextListener {
        void onClickNext();
    }

    public interface OnClickBackListener {
        void onClickBack();
    }

    private final ImageView mBack, mGift;
    private final TextView mTitle, mNext;
    private OnClickBackListener mBackListener;
    private OnClickNextListener mNextListener;

    public ToolbarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The density is rounded to a whole multiplier, so 2.625 gives 3 and a 48 dp slot is 144
        // px, while 1.5 rounds to 2.
        int dp = Math.round(getResources().getDisplayMetrics().density);
        setBackgroundColor(0xFF212121);

        mBack = new ImageView(context);
        // A generated id lets later layout rules point at this view; the title gets no id because
        // no rule names it.
        mBack.setId(View.generateViewId());
        mBack.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        mBack.setScaleType(ImageView.ScaleType.FIT_CENTER);
        LayoutParams lp = new LayoutParams(48 * dp, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_LEFT);
        addView(mBack, lp);
        mBack.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, the tap does nothing, so taps before
                // setOnClickBackMenuListener are ignored.
                if (mBackListener != null)
                    mBackListener.onClickBack();
            }
        });

        mNext = new TextView(context);
        mNext.setId(View.generateViewId());
        mNext.setTextColor(Color.WHITE);
        mNext.setTextSize(16);
        mNext.setTypeface(Typeface.DEFAULT_BOLD);
        mNext.setGravity(Gravity.CENTER);
        mNext.setPadding(16 * dp, 0, 16 * dp, 0);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_RIGHT);
        addView(mNext, lp);
        mNext.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mNextListener != null)
                    mNextListener.onClickNext();
            }
        });

        mGift = new ImageView(context);
        mGift.setId(View.generateViewId());
        mGift.setPadding(12 * dp, 12 * dp, 12 * dp, 12 * dp);
        lp = new LayoutParams(48 * dp, LayoutParams.MATCH_PARENT);
        lp.addRule(LEFT_OF, mNext.getId());
        addView(mGift, lp);

        mTitle = new TextView(context);
        mTitle.setTextColor(Color.WHITE);
        mTitle.setTextSize(18);
        mTitle.setGravity(Gravity.CENTER_VERTICAL);
        mTitle.setSingleLine(true);
        mTitle.setEllipsize(TextUtils.TruncateAt.END);
        lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.addRule(RIGHT_OF, mBack.getId());
        // Once hideGift makes the gift GONE, RelativeLayout follows the gift's own LEFT_OF rule,
        // so the title then reaches to the next word.
        lp.addRule(LEFT_OF, mGift.getId());
        addView(mTitle, lp);
    }

    /**
     * Returns this so the call can be chained; setOnNextListener returns nothing.
     */
    public ToolbarView setOnClickBackMenuListener(OnClickBackListener listener) {
        mBackListener = listener;
        return this;
    }

    public void setOnNextListener(OnClickNextListener listener) {
        mNextListener = listener;
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setNextTitle(String title) {
        mNext.setText(title);
    }

    public void setbackicon(int resId) {
        mBack.setImageResource(resId);
    }

    public void hideGift() {
        mGift.setVisibility(View.GONE);
    }
}
