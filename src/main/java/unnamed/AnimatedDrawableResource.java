/*
 * Wraps an AnimatedImageDrawable as a cached resource that is exposed as a Drawable, reports an
 * estimated byte size and stops the animation when recycled.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

public final class AnimatedDrawableResource implements InsetsState {
    public final AnimatedImageDrawable drawable;

    public AnimatedDrawableResource(AnimatedImageDrawable animatedImageDrawable) {
        this.drawable = animatedImageDrawable;
    }

    @Override
    public final int getSize() {
        int intrinsicWidth = this.drawable.getIntrinsicWidth();
        int intrinsicHeight = this.drawable.getIntrinsicHeight();
        // The shift applies after the multiply, so the whole product is doubled; a 100×50 drawable
        // reports the ARGB_8888 per-pixel byte count times 10,000.
        return WeatherIconMapper.bytesPerPixel(Bitmap.Config.ARGB_8888) * (intrinsicHeight * intrinsicWidth) << 1;
    }

    @Override
    public final Class getResourceClass() {
        return Drawable.class;
    }

    @Override
    public final void recycle() {
        this.drawable.stop();
        this.drawable.clearAnimationCallbacks();
    }

    @Override
    public final Object get() {
        return this.drawable;
    }
}
