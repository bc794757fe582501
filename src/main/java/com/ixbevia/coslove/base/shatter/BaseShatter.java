package com.ixbevia.coslove.base.shatter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.ixbevia.lib.common.utils.ActivityManager;

/**
 * State and callbacks of a {@link Shatter}: its host (an activity, or a fragment inside one), its
 * manager, the view it owns, and the hooks the manager calls.
 * <p>
 * The hooks take platform types, so an override may declare its parameters nullable or not.
 * {@link Shatter} always passes a view and the host activity's intent.
 */
public abstract class BaseShatter implements LifecycleOwner {

    /**
     * Zero is never a valid resource id, so it marks "no layout".
     */
    public static final int NO_LAYOUT = 0;

    /**
     * A shatter is made by its host while the host is being created, so until it is added its
     * host is the activity being created.
     */
    private AppCompatActivity activity = ActivityManager.getInstance().currentActivity() instanceof AppCompatActivity host ? host : null;
    private Fragment fragment;
    private ShatterManager shatterManager;
    private ShatterManagerFragment shatterManagerFragment;
    private View containView;

    /**
     * The host activity. For a shatter hosted by a fragment it is the fragment's activity.
     */
    public AppCompatActivity getActivity() {
        // For a fragment host the activity is read at call time, so it is null while the fragment
        // is detached.
        if (activity == null && fragment != null) {
            // This throws ClassCastException when the fragment's activity is not an
            // AppCompatActivity.
            return (AppCompatActivity) fragment.getActivity();
        }
        return activity;
    }

    protected void setActivity(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The hosting fragment, or null when the shatter belongs to an activity's {@link ShatterManager}.
     */
    public Fragment getFragment() {
        return fragment;
    }

    protected void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }

    public ShatterManager getShatterManager() {
        return shatterManager;
    }

    public void setShatterManager(ShatterManager shatterManager) {
        this.shatterManager = shatterManager;
    }

    public ShatterManagerFragment getShatterManagerFragment() {
        return shatterManagerFragment;
    }

    public void setShatterManagerFragment(ShatterManagerFragment shatterManagerFragment) {
        this.shatterManagerFragment = shatterManagerFragment;
    }

    /**
     * The part of the screen this shatter owns: the view it was added with, or the root of its own
     * layout once that has been inflated into it. Null for a shatter added without a view.
     */
    public View getContainView() {
        return containView;
    }

    public void setContainView(View containView) {
        this.containView = containView;
    }

    /**
     * The key of this shatter in its manager's cache.
     */
    @NonNull
    public String getTag() {
        // Every instance of one class returns the same key; override this to tell two instances
        // apart.
        return getClass().getSimpleName();
    }

    /**
     * A layout inflated into the contain view when the shatter is attached, or {@link #NO_LAYOUT}.
     */
    @LayoutRes
    public int getLayoutResId() {
        return NO_LAYOUT;
    }

    /**
     * The manager calls these hooks. The defaults do nothing, so a shatter overrides only what it
     * needs.
     */
    public void onCreate(Intent intent) {
    }

    public void initView(View view, Intent intent) {
    }

    public void initData(Intent intent) {
    }

    public void onNewIntent(Intent intent) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Return false to keep the activity from handling the back press, for example after closing
     * a panel this shatter had open.
     */
    public boolean enableOnBackPressed() {
        return true;
    }

    /**
     * Receives what any shatter of the same manager sent with {@code sendShatterEvent}, the
     * sender included.
     */
    public void onShatterEvent(String key, Object data) {
    }

    /**
     * The hosting fragment's lifecycle, or the activity's.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        // A fragment-hosted shatter follows the fragment, which can end before its activity does.
        if (fragment != null) {
            return fragment.getLifecycle();
        }
        // This throws NullPointerException when neither a fragment nor an activity is known.
        return getActivity().getLifecycle();
    }
}
