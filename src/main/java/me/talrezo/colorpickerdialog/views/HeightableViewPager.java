/*
 * A pager that takes its height from its content instead of from the parent's spec. onMeasure
 * picks a height from the adapter's current page, then the current child, then the tallest child,
 * and forces the height spec to exactly that value. It then measures decor views and pages itself,
 * using the inherited fields w and x and the method f(). Both touch hooks return false, so the
 * pager handles no drags itself.
 */
package me.talrezo.colorpickerdialog.views;

import a.v.a.f;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class HeightableViewPager extends f {

    public HeightableViewPager(Context context) {
        super(context);
    }

    public HeightableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first source applies only when the adapter is a HeightableAdapter; it is then cast
        // to c.a.b.a.a_2 and its h array is read at the current index, measured with an
        // UNSPECIFIED height so the view reports its natural height.
        a.v.a.a_2 adapter = getAdapter();
        int height = 0;
        if (adapter != null && adapter instanceof HeightableViewPager.HeightableAdapter) {
            int currentItem = getCurrentItem();
            int expandedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);

            c.a.b.a.a_2 heightableAdapter = (c.a.b.a.a_2) adapter;
            heightableAdapter.h[currentItem].measure(widthMeasureSpec, expandedSpec);
            height = heightableAdapter.h[currentItem].getMeasuredHeight();
        }

        // Fallback used when the adapter gave nothing: the child at index getCurrentItem, measured
        // the same unconstrained way.
        if (height <= 0) {
            View view = getChildAt(getCurrentItem());
            if (view != null) {
                int expandedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(widthMeasureSpec, expandedSpec);

                height = view.getMeasuredHeight();
            }
        }

        // Last fallback: the tallest child wins; for children of 120, 300 and 80 pixels the height
        // becomes 300.
        if (height <= 0) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                int expandedSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                view.measure(widthMeasureSpec, expandedSpec);

                height = Math.max(height, view.getMeasuredHeight());
            }
        }

        // If every source gave 0, the incoming spec is kept and the parent's constraint decides
        // the height.
        if (height > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        // getDefaultSize returns the spec's size for AT_MOST and EXACTLY and 0 for UNSPECIFIED;
        // with a computed height of 300 the exact spec makes the measured height 300.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
        int measuredWidth = getMeasuredWidth();
        // E is capped at one tenth of the width, so a width of 720 limits it to at most 72.
        E = Math.min(measuredWidth / 10,  D);
        // Padding is removed first; the decor loop below shrinks these sizes further, and the
        // pages get what is left.
        int childWidthSize = measuredWidth - getPaddingLeft() - getPaddingRight();
        int childHeightSize = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        // Measure decor children first; they take space from the pages
        int count = getChildCount();
        for (int i = 0; i < count; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                f.c_2 lp = (f.c_2) child.getLayoutParams();
                // Only children whose lp.a_5 is true are measured here; the page loop further down
                // takes the rest.
                if (lp != null && lp.a_5) {
                    final int hgrav = lp.b & Gravity.HORIZONTAL_GRAVITY_MASK;
                    final int vgrav = lp.b & Gravity.VERTICAL_GRAVITY_MASK;
                    boolean consumeVertical = vgrav == Gravity.TOP || vgrav == Gravity.BOTTOM;
                    boolean consumeHorizontal = hgrav == Gravity.LEFT || hgrav == Gravity.RIGHT;

                    int widthMode = MeasureSpec.AT_MOST;
                    int heightMode = MeasureSpec.AT_MOST;
                    // A decor pinned to TOP or BOTTOM gets an exact width and an at-most height,
                    // and one pinned LEFT or RIGHT gets an exact height; explicit layout sizes
                    // below override these modes.
                    if (consumeVertical) {
                        widthMode = MeasureSpec.EXACTLY;
                    } else if (consumeHorizontal) {
                        heightMode = MeasureSpec.EXACTLY;
                    }

                    int widthSize = childWidthSize;
                    int heightSize = childHeightSize;

                    if (lp.width != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        widthMode = MeasureSpec.EXACTLY;
                        // FILL_PARENT switches to exact mode but keeps the full remaining size
                        // instead of a fixed pixel value.
                        if (lp.width != ViewGroup.LayoutParams.FILL_PARENT) {
                            widthSize = lp.width;
                        }
                    }
                    if (lp.height != ViewGroup.LayoutParams.WRAP_CONTENT) {
                        heightMode = MeasureSpec.EXACTLY;
                        if (lp.height != ViewGroup.LayoutParams.FILL_PARENT) {
                            heightSize = lp.height;
                        }
                    }

                    int widthSpec = MeasureSpec.makeMeasureSpec(widthSize, widthMode);
                    int heightSpec = MeasureSpec.makeMeasureSpec(heightSize, heightMode);

                    child.measure(widthSpec, heightSpec);

                    // Example: with 400 pixels of height left, a 48-pixel TOP decor leaves 352 for
                    // the pages.
                    if (consumeVertical) {
                        childHeightSize -= child.getMeasuredHeight();
                    } else if (consumeHorizontal) {
                        childWidthSize -= child.getMeasuredWidth();
                    }
                }
            }
        }

        // w holds the final exact height spec reused for every page, and x is true only for the
        // duration of the f() call.
        this.w = MeasureSpec.makeMeasureSpec(childHeightSize, MeasureSpec.EXACTLY);
        this.x = true;
        f();
        this.x = false;

        int size = getChildCount();
        for (int i = 0; i < size; ++i) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                f.c_2 lp = (f.c_2) child.getLayoutParams();
                if (lp == null || !lp.a_5) {
                    // Page width is the remaining width times lp.c, so 700 pixels and a factor of
                    // 0.5 give an exact width of 350.
                    int widthSpec = MeasureSpec.makeMeasureSpec((int) (childWidthSize * lp.c), MeasureSpec.EXACTLY);
                    child.measure(widthSpec, w);
                }
            }
        }

    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false means the pager never takes touch streams away from its children.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager consumes no touch events of its own, so it does not
        // respond to drags.
        return false;
    }

    /**
     * Marker with no members; it is only used in the instanceof test inside onMeasure.
     */
    public interface HeightableAdapter { }
}
