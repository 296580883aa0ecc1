/*
 * Builds and caches an Android Path for an ellipse whose size and centre come from two keyframe
 * animations. When either animation updates, or a registered trim content changes, onSourceChanged
 * drops the cache and asks the drawable to redraw. The next getPath call then rebuilds the outline
 * from four cubic Bezier curves, shifts it to the animated position, closes it and passes it
 * through the collected trims. setContents must run before trims can affect the path, because it
 * is the only place trims are added.
 */
package unnamed;

import android.graphics.ColorFilter;
import android.graphics.Path;
import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class EllipseContent implements Content2, PathProvider, KeyPathElement {
    public final Path path = new Path();
    /**
     * Holds only the trim contents accepted in setContents; each rebuilt path is passed through
     * it.
     */
    public final CompositeTrim trimmer = new CompositeTrim((byte) 10);
    public final String name;
    public final SceneDrawable invalidator;
    public final PointAnimation sizeAnimation;
    public final KeyframeAnimation positionAnimation;
    public final EllipseShape shape;
    /**
     * Set after each rebuild and cleared by onSourceChanged, so repeated getPath calls between
     * animation updates reuse the same Path object.
     */
    public boolean pathValid;

    /**
     * Both animations are registered with the layer and report to this object, so any keyframe
     * change reaches onSourceChanged; the size animation must be a PointAnimation or the cast
     * fails.
     */
    public EllipseContent(SceneDrawable drawable, ContentLayer layer, EllipseShape shape) {
        this.name = shape.name;
        this.invalidator = drawable;
        KeyframeAnimation sizeKeyframes = shape.size.createAnimation();
        this.sizeAnimation = (PointAnimation) sizeKeyframes;
        this.positionAnimation = shape.position.createAnimation();
        this.shape = shape;
        layer.addAnimation(sizeKeyframes);
        layer.addAnimation(this.positionAnimation);
        sizeKeyframes.addUpdateListener(this);
        this.positionAnimation.addUpdateListener(this);
    }

    @Override
    public final void addValueCallback(ColorFilter colorFilter, ReportOwner callback) {
        // Properties are matched by identity, and any property other than these two is silently
        // ignored.
        if (colorFilter == AnimatableProperty.ELLIPSE_SIZE) {
            this.sizeAnimation.setValueCallback(callback);
        } else if (colorFilter == AnimatableProperty.POSITION) {
            this.positionAnimation.setValueCallback(callback);
        }
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final Path getPath() {
        if (this.pathValid) {
            return this.path;
        }
        Path path = this.path;
        path.reset();
        EllipseShape ellipse = this.shape;
        // A hidden ellipse yields the just-reset empty path and still marks the cache valid, so it
        // stays empty until the next change.
        if (ellipse.hidden) {
            this.pathValid = true;
            return path;
        }
        PointF size = (PointF) this.sizeAnimation.getValue();
        // With size 100 by 60, halfWidth is 50 and halfHeight 30, giving control offsets of about
        // 27.61 and 16.57 from each axis point.
        float halfWidth = size.x / 2.0f;
        float halfHeight = size.y / 2.0f;
        // Bezier control-point factor for approximating a quarter ellipse
        float controlX = halfWidth * 0.55228f;
        float controlY = halfHeight * 0.55228f;
        path.reset();
        // Both branches start at the top point (0, -halfHeight); reversed goes top, left, bottom,
        // right, while the other branch goes top, right, bottom, left, so only the winding
        // direction differs.
        if (ellipse.reversed) {
            float top = -halfHeight;
            path.moveTo(0.0f, top);
            float leftControl = 0.0f - controlX;
            float topControl = 0.0f - controlY;
            path.cubicTo(leftControl, top, -halfWidth, topControl, -halfWidth, 0.0f);
            float bottomControl = controlY + 0.0f;
            path.cubicTo(-halfWidth, bottomControl, leftControl, halfHeight, 0.0f, halfHeight);
            float rightControl = controlX + 0.0f;
            path.cubicTo(rightControl, halfHeight, halfWidth, bottomControl, halfWidth, 0.0f);
            path.cubicTo(halfWidth, topControl, rightControl, top, 0.0f, top);
        } else {
            float top = -halfHeight;
            path.moveTo(0.0f, top);
            float rightControl = 0.0f + controlX;
            float topControl = 0.0f - controlY;
            path.cubicTo(rightControl, top, halfWidth, topControl, halfWidth, 0.0f);
            float bottomControl = controlY + 0.0f;
            path.cubicTo(halfWidth, bottomControl, rightControl, halfHeight, 0.0f, halfHeight);
            float left = -halfWidth;
            path.cubicTo(0.0f - controlX, halfHeight, left, bottomControl, left, 0.0f);
            path.cubicTo(left, topControl, 0.0f - controlX, top, 0.0f, top);
        }
        // The curves are built around the origin, so offsetting by the position value puts the
        // ellipse's centre at that point.
        PointF offset = (PointF) this.positionAnimation.getValue();
        path.offset(offset.x, offset.y);
        path.close();
        // Trimming runs after closing so that it acts on the finished closed outline.
        this.trimmer.apply(path);
        this.pathValid = true;
        return path;
    }

    @Override
    public final void resolveKeyPath(PathKey keyPath, int depth, ArrayList matches, PathKey partialPath) {
        KeyPathResolver.resolve(keyPath, depth, matches, partialPath, this);
    }

    @Override
    public final void setContents(List contents, List followingContents) {
        // Only TrimContent items whose type is 1 are kept; this object is registered as a listener
        // on each of them.
        for (int i = 0; i < ((ArrayList) contents).size(); i++) {
            DrawContent content = (DrawContent) contents.get(i);
            if (content instanceof TrimContent) {
                TrimContent trimContent = (TrimContent) content;
                if (trimContent.type == 1) {
                    ((ArrayList) this.trimmer.items).add(trimContent);
                    trimContent.addListener(this);
                }
            }
        }
    }

    @Override
    public final void onSourceChanged() {
        // Clearing the flag alone would not redraw; the invalidate call makes the drawable repaint
        // and call getPath again.
        this.pathValid = false;
        this.invalidator.invalidateSelf();
    }
}
