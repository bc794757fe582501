/*
 * Wraps an integer ValueAnimator that runs from fromValue to toValue over duration milliseconds.
 * It forwards the update, start, end, cancel and repeat callbacks to protected hooks that do
 * nothing here, so subclasses react by overriding them. Listeners are attached once in the
 * constructor, and start, pause and setRepeat all act on that same animator.
 */
package xyz.calretra.ad;

import android.animation.Animator;
import android.animation.ValueAnimator;

public class AnimatorWrapper {
    private final ValueAnimator animator;
    public AnimatorWrapper(int fromValue,int toValue,long duration){
        animator = ValueAnimator.ofInt(fromValue,toValue);
        animator.setDuration(duration);
        initListeners();
    }
    private void initListeners(){
        animator.addUpdateListener(this::onAnimationUpdate);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                onAnimationStart2(animation);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                onAnimationEnd2(animation);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                onAnimationCancel2(animation);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                onAnimationRepeat2(animation);
            }
        });

    }

    /**
     * Pause applies only while running, and start resumes a paused animator or starts one that is
     * not running, so calling either twice does nothing.
     */
    public void pause(){
        if (animator!=null&&animator.isRunning()){
            animator.pause();
        }
    }
    public void start(){
        if (animator!=null&&animator.isPaused()){
            animator.resume();
        } else if (animator!=null&&!animator.isRunning()){
            animator.start();
        }
    }

    /**
     * Takes ValueAnimator repeat settings, such as a count or ValueAnimator.INFINITE, together
     * with the RESTART or REVERSE mode.
     */
    public void setRepeat(int repeatCount, int repeatMode) {
        if (animator != null) {
            animator.setRepeatCount(repeatCount);
            animator.setRepeatMode(repeatMode);
        }
    }
    protected void onAnimationStart2(Animator animation){

    }
    /**
     * Called on every animation frame; the current int is available from
     * animation.getAnimatedValue().
     */
    protected void onAnimationUpdate(ValueAnimator animation){

    }
    protected void onAnimationEnd2(Animator animation){

    }
    protected void onAnimationCancel2(Animator animation){

    }
    protected void onAnimationRepeat2(Animator animation){

    }
}
