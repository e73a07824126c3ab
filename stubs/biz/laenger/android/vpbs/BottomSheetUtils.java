// Stand-in for vpbs: makes the enclosing bottom sheet scroll with whichever page of a ViewPager is shown.
package biz.laenger.android.vpbs;

import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

public final class BottomSheetUtils {
    private BottomSheetUtils() {
    }

    public static void setupViewPager(final ViewPager viewPager) {
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                viewPager.post(() -> {
                    ViewPagerBottomSheetBehavior<?> behavior = findBehavior(viewPager);
                    if (behavior != null) behavior.invalidateScrollingChild();
                });
            }
        });
    }

    /** Looked up at each page change, since the pager may join the sheet after this setup. */
    private static ViewPagerBottomSheetBehavior<?> findBehavior(ViewParent start) {
        for (ViewParent v = start; v instanceof View; v = v.getParent()) {
            Object params = ((View) v).getLayoutParams();
            if (params instanceof CoordinatorLayout.LayoutParams
                    && ((CoordinatorLayout.LayoutParams) params).getBehavior() instanceof ViewPagerBottomSheetBehavior) {
                return (ViewPagerBottomSheetBehavior<?>) ((CoordinatorLayout.LayoutParams) params).getBehavior();
            }
        }
        return null;
    }
}
