package unnamed;

import android.content.Context;
import android.graphics.Path;

/**
 * The sizes of a wind barb marker in pixels, and the path of one barb. The marker has padding
 * around a shaft that rises from the station dot; flags and barbs point right from the shaft's top.
 * markerHeight and markerWidth hold the last drawn marker's size.
 */
public final class WindBarbHelper {
    public final Context context;
    public final int padding;
    public final int dotRadius;
    public final int shaftWidth;
    public final int flagLength;
    public final int flagHeight;
    public final int flagRise;
    public final int minHeight;
    public final int barbWidth;
    public int markerWidth;
    public int markerHeight;

    public WindBarbHelper(Context context) {
        this.context = context;
        this.padding = dpToPx(8.0F);
        this.dotRadius = dpToPx(3.0F);
        this.shaftWidth = dpToPx(2.0F);
        this.flagLength = dpToPx(16.0F);
        this.flagHeight = dpToPx(6.0F);
        this.flagRise = dpToPx(6.0F);
        this.minHeight = dpToPx(24.0F);
        this.barbWidth = 2 * padding + shaftWidth + flagLength;
        this.markerWidth = barbWidth;
        this.markerHeight = minHeight;
    }

    public final int dpToPx(float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    /** One barb from the shaft at y: full length for 10 knots, half length for 5. */
    public final Path barbPath(int shaftRight, boolean full, int y) {
        float length = full ? flagLength : flagLength / 2.0F;
        float rise = full ? flagRise : flagRise / 2.0F;
        Path path = new Path();
        path.moveTo(shaftRight, y);
        path.lineTo(shaftRight + length, y - rise);
        path.lineTo(shaftRight + length, y - rise + shaftWidth);
        path.lineTo(shaftRight, y + shaftWidth);
        path.close();
        return path;
    }
}
