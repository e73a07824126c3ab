// Stand-in for vpbs: Material's bottom sheet behaviour whose nested scrolling follows the current page of a ViewPager in the sheet.
package biz.laenger.android.vpbs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

public class ViewPagerBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    public abstract static class BottomSheetCallback {
        public abstract void onStateChanged(@NonNull View bottomSheet, int newState);

        public abstract void onSlide(@NonNull View bottomSheet, float slideOffset);
    }

    private WeakReference<V> sheet;

    public ViewPagerBottomSheetBehavior() {
    }

    public ViewPagerBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public static <V extends View> ViewPagerBottomSheetBehavior<V> from(@NonNull V view) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (!(params instanceof CoordinatorLayout.LayoutParams)
                || !(((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior)) {
            throw new IllegalArgumentException("The view is not associated with ViewPagerBottomSheetBehavior");
        }
        return (ViewPagerBottomSheetBehavior<V>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
    }

    @SuppressWarnings("deprecation")
    public void setBottomSheetCallback(final BottomSheetCallback callback) {
        super.setBottomSheetCallback(callback == null ? null : new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                callback.onStateChanged(bottomSheet, newState);
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                callback.onSlide(bottomSheet, slideOffset);
            }
        });
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull V child, int layoutDirection) {
        boolean handled = super.onLayoutChild(parent, child, layoutDirection);
        sheet = new WeakReference<>(child);
        invalidateScrollingChild();
        return handled;
    }

    /** Points the sheet's nested scrolling at the scrolling view of the pages now shown. */
    void invalidateScrollingChild() {
        V child = sheet == null ? null : sheet.get();
        if (child == null) return;
        // Material keeps this reference package-private.
        try {
            Field f = BottomSheetBehavior.class.getDeclaredField("nestedScrollingChildRef");
            f.setAccessible(true);
            f.set(this, new WeakReference<>(findScrollingChild(child)));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static View findScrollingChild(View view) {
        if (ViewCompat.isNestedScrollingEnabled(view)) return view;
        if (view instanceof ViewPager) {
            // The current page is the one laid out at the current item's offset.
            ViewPager pager = (ViewPager) view;
            int expected = pager.getPaddingLeft() + pager.getCurrentItem()
                    * (pager.getWidth() - pager.getPaddingLeft() - pager.getPaddingRight() + pager.getPageMargin());
            View current = null;
            for (int i = 0; i < pager.getChildCount(); i++) {
                View page = pager.getChildAt(i);
                if (((ViewPager.LayoutParams) page.getLayoutParams()).isDecor) continue;
                if (current == null || Math.abs(page.getLeft() - expected) < Math.abs(current.getLeft() - expected)) current = page;
            }
            return current == null ? null : findScrollingChild(current);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollingChild(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
