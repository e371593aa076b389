// Stand-in for IndefinitePagerIndicator of the com.rbrooks.indefinitepagerindicator library (a dots
// page indicator). That library is not served by Maven Central, so this plain view takes its place,
// with the members that the app calls: it draws one dot per page of the attached ViewPager2 and
// marks the current page's dot (a window of dots for long lists).
package com.rbrooks.indefinitepagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Only attachToViewPager2 is offered, where the library can also follow a RecyclerView or a
 * ViewPager. The layout attributes go to View but are never read, so dot size, spacing and colours
 * stay fixed instead of being styled from XML.
 */
public class IndefinitePagerIndicator extends View {
    private static final int MAX_DOTS = 9;
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotRadius;
    private final float dotSpacing;
    private ViewPager2 viewPager2;
    private int currentPage;

    public IndefinitePagerIndicator(Context context) {
        this(context, null);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndefinitePagerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        dotRadius = 4 * density;
        dotSpacing = 8 * density;
    }

    /** Follows the pages of viewPager: one dot per page, the current one filled darker. */
    public void attachToViewPager2(ViewPager2 viewPager) {
        viewPager2 = viewPager;
        currentPage = viewPager.getCurrentItem();
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                invalidate();
            }
        });
        RecyclerView.Adapter<?> adapter = viewPager.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    invalidate();
                }
            });
        }
        invalidate();
    }

    private int getPageCount() {
        if (viewPager2 == null || viewPager2.getAdapter() == null) {
            return 0;
        }
        return viewPager2.getAdapter().getItemCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = (int) (2 * dotRadius + dotSpacing) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count <= 1) {
            return;
        }
        // Long lists show a window of MAX_DOTS dots that moves with the current page.
        int shown = Math.min(count, MAX_DOTS);
        int first = Math.max(0, Math.min(currentPage - shown / 2, count - shown));
        float step = 2 * dotRadius + dotSpacing;
        float startX = (getWidth() - (shown - 1) * step) / 2f;
        float y = getHeight() / 2f;
        for (int i = 0; i < shown; i++) {
            dotPaint.setColor(first + i == currentPage ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * step, y, dotRadius, dotPaint);
        }
    }
}
