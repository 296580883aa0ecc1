/*
 * End-icon delegate for a text field's clear icon, which it shows or hides with animation.
 * initAnimators builds a fade-and-scale-in set and a separate fade-out, and animateEndIcon needs
 * both. Visibility comes from shouldShowEndIcon, which reads the EditText passed to setEditText,
 * the end icon's focus and the shared state's active icon. The same click and focus listener
 * instances are returned on every call.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.evnelio.sunny.R;

public final class EndIconTextWatcher extends EndIconDelegate {

    public final int fadeDuration;

    public final int scaleDuration;

    public final TimeInterpolator linearInterpolator;

    public final TimeInterpolator emphasizedInterpolator;

    /**
     * Shared instance returned by getOnIconClickListener.
     */
    public final ClearClickListener clearClickListener = new ClearClickListener(this, (byte) 0);

    /**
     * One instance serves both as the end icon's focus listener and as the edit text's focus
     * listener.
     */
    public final FocusChangeListener focusChangeListener = new FocusChangeListener(this, (byte) 0);

    /**
     * Set only by initAnimators, which must therefore run before animateEndIcon, or that method
     * throws NullPointerException.
     */
    public AnimatorSet animatorSet;

    public ValueAnimator fadeOutAnimator;

    /**
     * Null until setEditText is called. While it is null, shouldShowEndIcon returns false and
     * postEndIconUpdate does nothing.
     */
    public EditText editText;

    public EndIconTextWatcher(TextInputLayout textInputLayout) {
        super(textInputLayout);
        // Both durations read this same attribute and differ only in their fallbacks, 100 and 150.
        // setDuration later uses these values as milliseconds.
        int attr = R.attr.motionDurationShort3;
        Context ctx = textInputLayout.getContext();
        this.fadeDuration = AppConfig.getInt(ctx, attr, 100);

        ctx = textInputLayout.getContext();
        this.scaleDuration = AppConfig.getInt(ctx, attr, 150);

        ctx = textInputLayout.getContext();
        TimeInterpolator fallback = Interpolators.LINEAR;
        attr = R.attr.motionEasingLinearInterpolator;
        this.linearInterpolator = ListUtils.resolveInterpolator(ctx, attr, fallback);

        ctx = textInputLayout.getContext();
        fallback = Interpolators.EMPHASIZED;
        attr = R.attr.motionEasingEmphasizedInterpolator;
        this.emphasizedInterpolator = ListUtils.resolveInterpolator(ctx, attr, fallback);

    }

    @Override
    public final void onInit() {
        // Animates only when no active icon is set. setEndIconVisible below acts only in the
        // opposite case.
        Drawable midIcon = this.state.activeIcon;
        if (midIcon != null) {
            return;
        }
        boolean visible = this.shouldShowEndIcon();
        this.animateEndIcon(visible);
    }

    @Override
    public final int getEndIconContentDescriptionRes() {
        return R.string.clear_text_end_icon_content_description;
    }

    @Override
    public final int getEndIconDrawableRes() {
        return R.drawable.mtrl_ic_cancel;
    }

    @Override
    public final View.OnFocusChangeListener getEndIconFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final View.OnClickListener getOnIconClickListener() {
        return clearClickListener;
    }

    @Override
    public final View.OnFocusChangeListener getOnEditTextFocusChangeListener() {
        return focusChangeListener;
    }

    @Override
    public final void setEditText(EditText editText) {
        this.editText = editText;
        TextInputLayout midComponent = this.textInputLayout;
        // Recomputes visibility for the new field at once; for example, a field that already has
        // focus and text shows the icon.
        midComponent.setEndIconVisible(this.shouldShowEndIcon());
    }

    @Override
    public final void setEndIconVisible(boolean visible) {
        Drawable midIcon = this.state.activeIcon;
        if (midIcon == null) {
            return;
        }
        this.animateEndIcon(visible);
    }

    @Override
    public final void initAnimators() {
        // The icon grows from 80% to full size with emphasized easing over scaleDuration.
        float[] scale = new float[]{0.8F, 1.0F};
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(scale);
        TimeInterpolator animInterpolator = this.emphasizedInterpolator;
        scaleAnimator.setInterpolator(animInterpolator);
        int duration = this.scaleDuration;
        long animDuration = (long) duration;
        scaleAnimator.setDuration(animDuration);
        byte extra = 1;
        EndIconUpdateListener updateListener = new EndIconUpdateListener(this, extra);
        scaleAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) updateListener);
        // Opacity rises from 0 to 1 at a linear rate over fadeDuration, and it plays together with
        // the scale in animatorSet.
        scale = new float[]{0.0F, 1.0F};
        ValueAnimator opacityAnimator = ValueAnimator.ofFloat(scale);
        animInterpolator = this.linearInterpolator;
        opacityAnimator.setInterpolator(animInterpolator);
        duration = this.fadeDuration;
        animDuration = (long) duration;
        opacityAnimator.setDuration(animDuration);
        extra = 0;
        updateListener = new EndIconUpdateListener(this, extra);
        opacityAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) updateListener);
        AnimatorSet animatorSet = new AnimatorSet();
        this.animatorSet = animatorSet;
        animatorSet.playTogether(new Animator[] { scaleAnimator, opacityAnimator });
        // extra is 0 at this point, so the set's end listener gets code 0 and the fade-out's
        // listener below gets code 1.
        Animator.AnimatorListener animatorListener = new EndIconAnimatorListener(this, extra);
        animatorSet.addListener(animatorListener);

        // The fade-out runs outside the set and changes only opacity, from 1 to 0, never scale.
        scale = new float[]{1.0F, 0.0F};
        opacityAnimator = ValueAnimator.ofFloat(scale);
        animInterpolator = this.linearInterpolator;
        opacityAnimator.setInterpolator(animInterpolator);
        duration = this.fadeDuration;
        animDuration = (long) duration;
        opacityAnimator.setDuration(animDuration);
        updateListener = new EndIconUpdateListener(this, extra);
        opacityAnimator.addUpdateListener((ValueAnimator.AnimatorUpdateListener) updateListener);
        this.fadeOutAnimator = opacityAnimator;
        extra = 1;
        animatorListener = new EndIconAnimatorListener(this, extra);
        opacityAnimator.addListener(animatorListener);
    }

    @Override
    public final void postEndIconUpdate() {
        EditText targetView = this.editText;
        if (targetView != null) {
            // Posting defers the update to the view's message queue, so it runs after the current
            // event has been handled.
            PostRunnable postTask = new PostRunnable(this, (byte) 10);
            targetView.post((Runnable) postTask);
        }
    }

    public final void animateEndIcon(boolean visible) {
        // If the target equals the state's current checked flag, the change is not real and the
        // animation is skipped to its end.
        boolean wasVisible = this.state.isChecked();
        // Skip straight to the end state when the visibility does not change
        int completeAnim = wasVisible == visible ? 1 : 0;
        AnimatorSet activeAnim = this.animatorSet;

        // When showing, a fade-in that is already running is left alone. Otherwise any fade-out is
        // cancelled first, so the two never drive the icon at once.
        if (visible) {
            boolean running = activeAnim.isRunning();
            if (!running) {
                ValueAnimator fadeOutAnim = this.fadeOutAnimator;
                fadeOutAnim.cancel();

                activeAnim = this.animatorSet;
                activeAnim.start();
                // Starting and then ending at once jumps to the final frame. For example, asking
                // for visible twice in a row sets full size and full opacity with no visible
                // animation.
                if (completeAnim != 0) {
                    activeAnim = this.animatorSet;
                    activeAnim.end();
                    return;
                }
                return;
            }
            return;
        }
        // Hiding always cancels the fade-in, even in mid-run, before it fades out.
        AnimatorSet fadeInAnim = activeAnim;
        fadeInAnim.cancel();

        ValueAnimator fadeOutAnim = this.fadeOutAnimator;
        fadeOutAnim.start();

        if (completeAnim != 0) {
            fadeOutAnim = this.fadeOutAnimator;
            fadeOutAnim.end();
            return;
        }
    }

    public final boolean shouldShowEndIcon() {
        // The result is true only when the field or the icon has focus and there is either text or
        // an active icon. For example, a focused field holding "a" gives true; a focused field
        // that is empty with no active icon gives false; an unfocused field always gives false.
        boolean result = true;
        EditText targetView = this.editText;
        if (targetView != null) {

            boolean hasFocus = targetView.hasFocus();
            if (hasFocus) {
                hasFocus = true;
            } else {
                IconView targetIcon = this.endIconView;
                hasFocus = targetIcon.hasFocus();
                if (hasFocus) {
                    hasFocus = true;
                } else {
                    hasFocus = false;
                }
            }

            Editable text = this.editText.getText();
            int textLength = text.length();
            boolean hasText;
            if (textLength > 0) {
                hasText = true;
            } else {
                hasText = false;
            }

            EndIconState state = this.state;
            Drawable activeDrawable = state.activeIcon;
            boolean hasActiveIcon;
            if (activeDrawable != null) {
                hasActiveIcon = true;
            } else {
                hasActiveIcon = false;
            }

            if (hasFocus) {
                if (!hasText) {
                    if (hasActiveIcon) {
                        hasFocus = result;
                    } else {
                        hasFocus = false;
                    }
                }
            } else {
                hasFocus = false;
            }

            if (hasFocus) {
                return result;
            }
            return false;
        }
        return false;
    }
}
