/* Stand-in for the XXPermissions library (com.hjq.permissions), which Maven Central does not serve: Android runtime and special permissions. */
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Headless fragment that asks for permissions (settings screens first, then the runtime dialog). */
public final class PermissionFragment extends Fragment {

    private static final String TAG = "com.hjq.permissions.PermissionFragment";
    private static final int REQUEST_SPECIAL = 1024;
    private static final int REQUEST_RUNTIME = 1025;
    private static final int REQUEST_PAGE = 1026;

    private final Set<String> mAskedSpecial = new HashSet<>();
    private ArrayList<String> mPermissions;
    private IPermissionInterceptor mInterceptor;
    private OnPermissionCallback mCallback;
    private OnPermissionPageCallback mPageCallback;
    private boolean mStarted;

    public static void launch(Activity activity, ArrayList<String> permissions, IPermissionInterceptor interceptor,
                              OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mInterceptor = interceptor;
        fragment.mCallback = callback;
        attach(activity, fragment);
    }

    static void launchPage(Activity activity, ArrayList<String> permissions, OnPermissionPageCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mPermissions = permissions;
        fragment.mPageCallback = callback;
        attach(activity, fragment);
    }

    private static void attach(Activity activity, PermissionFragment fragment) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        activity.getFragmentManager().beginTransaction().add(fragment, TAG).commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted) {
            return;
        }
        mStarted = true;
        if (mPermissions == null) {
            detach();
        } else if (mPageCallback != null) {
            List<String> denied = XXPermissions.getDenied(getActivity(), mPermissions);
            String first = denied.isEmpty() ? mPermissions.get(0) : denied.get(0);
            if (!startSettings(first, REQUEST_PAGE)) {
                finishPage();
            }
        } else {
            requestNext();
        }
    }

    private void requestNext() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        for (String permission : mPermissions) {
            if (XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)
                    && mAskedSpecial.add(permission) && startSettings(permission, REQUEST_SPECIAL)) {
                return;
            }
        }
        List<String> runtime = new ArrayList<>();
        for (String permission : mPermissions) {
            if (!XXPermissions.isSpecial(permission) && !XXPermissions.isGranted(activity, permission)) {
                runtime.add(permission);
            }
        }
        if (runtime.isEmpty()) {
            dispatchResult();
        } else {
            requestPermissions(runtime.toArray(new String[0]), REQUEST_RUNTIME);
        }
    }

    private boolean startSettings(String permission, int requestCode) {
        try {
            startActivityForResult(XXPermissions.settingsIntent(getActivity(), permission), requestCode);
            return true;
        } catch (ActivityNotFoundException e) {
            try {
                startActivityForResult(XXPermissions.settingsIntent(getActivity(), null), requestCode);
                return true;
            } catch (ActivityNotFoundException ignored) {
                return false;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SPECIAL) {
            requestNext();
        } else if (requestCode == REQUEST_PAGE) {
            finishPage();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RUNTIME) {
            dispatchResult();
        }
    }

    private void finishPage() {
        Activity activity = getActivity();
        OnPermissionPageCallback callback = mPageCallback;
        detach();
        if (activity != null && callback != null) {
            if (XXPermissions.getDenied(activity, mPermissions).isEmpty()) {
                callback.onGranted();
            } else {
                callback.onDenied();
            }
        }
    }

    private void dispatchResult() {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        boolean never = false;
        for (String permission : mPermissions) {
            if (XXPermissions.isGranted(activity, permission)) {
                granted.add(permission);
            } else {
                denied.add(permission);
                never |= !XXPermissions.isSpecial(permission) && !activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        detach();
        if (!granted.isEmpty()) {
            mInterceptor.grantedPermissionRequest(activity, mPermissions, granted, denied.isEmpty(), mCallback);
        }
        if (!denied.isEmpty()) {
            mInterceptor.deniedPermissionRequest(activity, mPermissions, denied, never, mCallback);
        }
        mInterceptor.finishPermissionRequest(activity, mPermissions, false, mCallback);
    }

    private void detach() {
        if (isAdded()) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
