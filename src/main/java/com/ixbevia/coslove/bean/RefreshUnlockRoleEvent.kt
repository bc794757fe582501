package com.ixbevia.coslove.bean

/**
 * Carries no data; signals that a role may have been unlocked and role lists should refresh.
 */
class RefreshUnlockRoleEvent
