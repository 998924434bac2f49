// Stand-in for AndroidX's ViewPager (obfuscated a.v.a.f): a ViewGroup that shows its adapter's
// pages side by side with the current one in view. No member is named a or c, which would hide
// the packages a.* and c.* from subclasses.
package a.v.a;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class f extends ViewGroup {

    /** Default gutter size, 16 dp. */
    public int D;
    /** Gutter size. */
    public int E;
    /** The pages' height measure spec. */
    public int w;
    /** True while populating inside measure. */
    public boolean x;
    public a_2 h;
    public int i;

    public f(Context context) {
        super(context);
        D = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public f(Context context, AttributeSet attrs) {
        super(context, attrs);
        D = (int) (16 * context.getResources().getDisplayMetrics().density);
    }

    public a_2 getAdapter() {
        return h;
    }

    public void setAdapter(a_2 adapter) {
        removeAllViews();
        h = adapter;
        i = 0;
        requestLayout();
    }

    public int getCurrentItem() {
        return i;
    }

    /** Populates: adds the adapter's pages as children. */
    public void f() {
        if (h != null && getChildCount() == 0) {
            for (int page = 0; page < h.a(); page++) {
                h.a(this, page);
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l - getPaddingLeft() - getPaddingRight();
        for (int n = 0; n < getChildCount(); n++) {
            View child = getChildAt(n);
            // Shifts pages where ViewPager would scroll.
            int left = getPaddingLeft() + (n - i) * width;
            child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(),
                    getPaddingTop() + child.getMeasuredHeight());
        }
    }

    @Override
    public LayoutParams generateDefaultLayoutParams() {
        return new c_2();
    }

    @Override
    public LayoutParams generateLayoutParams(LayoutParams p) {
        return new c_2();
    }

    @Override
    public boolean checkLayoutParams(LayoutParams p) {
        return p instanceof c_2;
    }

    /** A page's layout parameters. */
    public static class c_2 extends LayoutParams {
        /** Decor view. */
        public boolean a_5;
        /** Gravity. */
        public int b;
        /** Width factor. */
        public float c = 1f;

        public c_2() {
            super(MATCH_PARENT, MATCH_PARENT);
        }
    }
}
