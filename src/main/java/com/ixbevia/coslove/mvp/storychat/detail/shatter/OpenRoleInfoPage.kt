/*
 * Click handler that ignores the clicked view and opens the role info web page, passing the
 * unlocked role's role value as "role", or an empty string when there is none.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.view.View
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.webParams

class OpenRoleInfoPage(private val info: StoryChatDetailInfo) : (View) -> Unit {
	override fun invoke(view: View) {
		WebUrl.ROLE_INFO_PAGE.webParams(
			"role", info.unlockRole?.role.orEmpty()
		).navToWebPager()
	}
}
