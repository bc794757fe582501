/*
 * Holds the signed-in user in a lazily created singleton. saveUser caches the bean and persists it
 * through DataServer and CommonDataManager, and getUser reloads it from DataServer whenever the
 * in-memory copy is null. Login state and sex come from KvModel instead, and membership comes from
 * a KvModel flag keyed by memberId.
 */
package com.ixbevia.coslove.manager

import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.kvpre.KvModel
import com.ixbevia.coslove.bean.UserBean
import com.ixbevia.coslove.utils.kt.orEmpty
import com.ixbevia.lib.common.utils.CommonDataManager
import com.ixbevia.lib.common.utils.JsonUtil
import com.ixbevia.lib.data.DataServer

/**
 * 用户管理
 *
 */
class UserManager private constructor() {

    private var mUserBean: UserBean? = null

    /**
     * 保存当前用户
     * @param userBean
     */
    fun saveUser(userBean: UserBean) {
        mUserBean = userBean
        DataServer.getInstance().putParcelable(USER_FLAG, userBean)
        // 同时存一份副本到公共数据
        CommonDataManager.getInstance().setCommonData(JsonUtil.fromJsonString(JsonUtil.toJsonString(userBean), MutableMap::class.java) as MutableMap<out Any, out Any>?)
        // Besides the map of the bean's JSON fields passed just above, the full JSON string is
        // also stored under USER_INFO_KEY.
        CommonDataManager.getInstance().setCommonData(USER_INFO_KEY, JsonUtil.toJsonString(userBean))
    }

    /**
     * 清空当前用户
     */
    fun clearUser() {
        mUserBean = null
        DataServer.getInstance().remove(USER_FLAG)
        CommonDataManager.getInstance().removeCommonDataByKey(null)
    }

    /**
     * 获取当前用户
     * @return
     */
    private fun getUser(): UserBean? {
        if (mUserBean == null) {
            // The cache is empty after a restart or after clearUser; if nothing was saved it stays
            // null and readers fall back to their defaults.
            mUserBean = DataServer.getInstance().getParcelable(USER_FLAG, UserBean::class.java)
        }
        return mUserBean
    }

    fun isLogin(): Boolean {
        // Depends only on the stored token, not on a cached user; clearUser does not reset the
        // token.
        return authToken.isNotEmpty()
    }

    fun isMember(): Boolean {
        return KvModel.isMember.get(memberId)
    }


    val memberId: String
        get() = getUser()?.memberId ?: ""

    /**
     * JvmName here and on the getters below avoids JVM signature clashes between property getters
     * and the same-named functions, such as getMemberId and isLogin.
     */
    @JvmName("memberIdValue")
    fun getMemberId(): String = memberId

    val isLogin: Boolean
        @JvmName("isLoginValue") get() = isLogin()

    val isMember: Boolean
        @JvmName("isMemberValue") get() = isMember()

    val isNewRegister: Boolean
        @JvmName("isNewRegisterValue") get() = isNewRegister()

    val avatarUrl: String?
        @JvmName("avatarUrlValue") get() = getAvatarUrl()

    val nickname: String
        @JvmName("nicknameValue") get() = getNickname()


    val agentLevel: String?
        get() = getUser()?.agentLevel

    val authToken: String
        get() = KvModel.authToken

    val sex: Int
        get() = KvModel.sex

    fun enableWorldChannel(): Boolean {
        // Returns false only when a user exists with worldChannel exactly 0; with no user the
        // channel counts as enabled.
        return !(this.getUser() != null && this.getUser()?.worldChannel == 0)
    }

    fun isNewRegister(): Boolean = (getUser()?.isNewRegister) ?: false

    fun getSensitivePhone(): String? = getUser()?.sensitivePhone
    /**
     * 获取用户头像URL
     * @return
     */
    fun getAvatarUrl(): String? = getUser()?.avatarUrl

    /**
     * 获取用户头像
     * @return
     */
    val userAvatar: Any? get() {
        val avatarUrl = getAvatarUrl()
        return if (!avatarUrl.isNullOrEmpty()) {
            avatarUrl
        } else {
            val isBoy = sex == 1
            if (isBoy) R.drawable.ic_def_ava_boy else R.drawable.ic_def_ava_girl
        }
    }

    /**
     * 获取昵称
     * @return
     */
    fun getNickname(): String = getUser()?.nickname.orEmpty("coser")



    fun saveAvatarFrame(circleIcon: String?, squareIcon: String?) {
        // Changes only mUserBean and does nothing while it is null; unlike saveUser, nothing is
        // persisted. The identity properties below behave the same way.
        mUserBean?.circleIcon = circleIcon
        mUserBean?.squareIcon = squareIcon
    }

    fun getAvatarFrame(): Pair<String?, String?> = mUserBean?.circleIcon to mUserBean?.squareIcon


    var identityAvatar: String?
        get() = mUserBean?.identityAvatar
        set(identityAvatar) {
            mUserBean?.identityAvatar = identityAvatar
        }

    var identityNickname: String?
        get() = mUserBean?.identityNickname
        set(identityNickname) {
            mUserBean?.identityNickname = identityNickname
        }

    companion object {
        private const val USER_INFO_KEY = "userInfo"

        /**
         * 用户信息存储标识
         */
        private const val USER_FLAG = "user_flag"

        /**
         * The companion's instance property already compiles to getInstance, so this alias is
         * renamed requireInstance for Java callers.
         */
        @JvmName("requireInstance") fun getInstance() = instance

        val instance: UserManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { UserManager() }
    }
}
