/*
 * Animator update listener that passes each animated Float to the given ShapedDrawable. When the
 * drawable read from the app bar is also a ShapedDrawable, it gets the same value, so both shapes
 * change in step.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.google.android.material.appbar.AppBarLayout;

import java.util.Iterator;

public final class AppBarAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final AppBarLayout appBarLayout;

    public final ShapedDrawable shapeDrawable;

    public AppBarAnimationListener(AppBarLayout appBarLayout, ShapedDrawable shapeDrawable) {
        this.appBarLayout = appBarLayout;
        this.shapeDrawable = shapeDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        int i = AppBarLayout.R;
        AppBarLayout appBarLayout = this.appBarLayout;
        // The animator must produce Float values; any other value type fails this cast.
        Float f = (Float) valueAnimator.getAnimatedValue();
        this.shapeDrawable.setInterpolation(f.floatValue());
        Drawable drawable = appBarLayout.N;
        if (drawable instanceof ShapedDrawable) {
            ((ShapedDrawable) drawable).setInterpolation(f.floatValue());
        }
        // Both collections read from the app bar must be empty here, because a first element makes
        // the update throw the exception built by StringUtils3.unexpectedElement.
        Iterator it = appBarLayout.H.iterator();
        if (it.hasNext()) {
            throw StringUtils3.unexpectedElement(it);
        }
        Iterator it2 = appBarLayout.I.iterator();
        if (it2.hasNext()) {
            throw StringUtils3.unexpectedElement(it2);
        }
    }
}
