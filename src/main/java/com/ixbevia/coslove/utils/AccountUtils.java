package com.ixbevia.coslove.utils;

import android.text.TextUtils;

import com.ixbevia.coslove.manager.UserManager;

public class AccountUtils {

    /**
     * Whether the id is the logged-in member's own id; an empty id never is.
     */
    public static boolean isMine(String uid) {
        // Comes first so a null uid never matches a null member id.
        if (TextUtils.isEmpty(uid)) {
            return false;
        }
        return TextUtils.equals(UserManager.Companion.getInstance().getMemberId(), uid);
    }
}
