/*
 * Fills a RecyclerView with theater detail rows followed by comment rows, and keeps shared data
 * for other shatters. initView gets the activity-scoped AITheaterDetailVM, sets up load-more and
 * registers one row type per model class. initData reads "theaterId" and observes detailLd. Each
 * detail builds the header, tag, brief, rank and role rows, saves "detail_common" and the comment
 * count, and updates the share shatter. It then either opens a saved target comment or refreshes
 * the comment list, and comment results go to PublicCommentShatter. Role clicks are reported, then
 * route to chat, a web page or a toast.
 */
package com.ixbevia.coslove.mvp.aitheater.detail.shatter

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.R
import com.ixbevia.coslove.base.WebUrl
import com.ixbevia.coslove.base.adapter.flexbox
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.models
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.AIRole
import com.ixbevia.coslove.bean.AITheaterNovelDetail
import com.ixbevia.coslove.bean.DescItemData
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.RankListItemData
import com.ixbevia.coslove.bean.RoleListItemData
import com.ixbevia.coslove.bean.TagListItemData
import com.ixbevia.coslove.databinding.ShatterAiTheaterRoleListBinding
import com.ixbevia.coslove.databinding.ShatterAiTheaterTagsBinding
import com.ixbevia.coslove.manager.report.ReportManager
import com.ixbevia.coslove.mvp.aitheater.detail.AITheaterDetailVM
import com.ixbevia.coslove.mvp.aitheater.detail.TheaterCommentViewModel
import com.ixbevia.coslove.mvp.capsule.model.CommentBottomModel
import com.ixbevia.coslove.mvp.capsule.model.CommentEmptyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemModel
import com.ixbevia.coslove.mvp.capsule.model.CommentItemReplyModel
import com.ixbevia.coslove.mvp.capsule.model.CommentTopModel
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.utils.config.LogUtils
import com.ixbevia.coslove.utils.kt.navToWebPager
import com.ixbevia.coslove.utils.kt.put
import com.ixbevia.coslove.utils.kt.webParams
import com.ixbevia.lib_router.ARouterUtils
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/*
 * 主要业务的RecycleView容器
 */
class TheaterDetailRecycleViewShatter(val smartRefreshLayout: SmartRefreshLayout, val recycleView: RecyclerView) : Shatter() {


    /**
     * Latest non-null detail from detailLd; stays null until the first emission.
     */
    var detailInfo : AITheaterNovelDetail? = null

    /**
     * Assigned in initView from the activity's ViewModelStore, so other users of that activity
     * share this instance.
     */
    internal var viewModel : AITheaterDetailVM? = null

   /**
    * Lazily created on first use; the `as` cast throws if the host activity is not a
    * ComponentActivity.
    */
   private val commentViewModel by lazy {
       ( activity as ComponentActivity).viewModels<TheaterCommentViewModel>().value
   }

    /**
     * Empty until initData reads "theaterId"; used for load-more requests and click reports.
     */
    internal var commentDataId: String = ""

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)

        // Must run before initData, because the detailLd observer is attached through `viewModel?`
        // and is skipped while this is null.
        viewModel = ViewModelProvider(activity as ViewModelStoreOwner)[AITheaterDetailVM::class.java]

        smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity))
        // Requests the next comment page for the current id; finishLoadMore(300) closes the footer
        // after 300 ms, whether or not the request has finished.
        smartRefreshLayout.setOnLoadMoreListener {
            commentViewModel.loadMoreCommentPageList(commentDataId)
            it.finishLoadMore(300)
        }

        LogUtils.i("初始化列表ui")
        // Rows are matched to these types by model class, so row order comes from the models list,
        // not from this registration order.
        recycleView.linear().setup {
            addType<AITheaterNovelDetail>(TheaterDetailRecycleViewShatterInitViewClosure2x1)
            addType<TagListItemData>(TheaterDetailRecycleViewShatterInitViewClosure2x2)
            addType<DescItemData>(TheaterDetailRecycleViewShatterInitViewClosure2x3)
            addType<RankListItemData>(TheaterDetailRecycleViewShatterInitViewClosure2x4)
            addType<RoleListItemData>(TheaterDetailRecycleViewShatterInitViewClosure2x5)
            addType<CommentTopModel>(R.layout.item_capsule_comment_top)
            addType<CommentEmptyModel>(R.layout.item_capsule_comment_empty)
            addType<CommentItemModel>(R.layout.item_capsule_item_comment)
            addType<CommentItemReplyModel>(R.layout.item_capsule_item_comment_reply)
            addType<CommentBottomModel>(R.layout.item_capsule_comment_bottom)

            onBind(TheaterDetailRecycleViewShatterInitViewClosure2x6(this@TheaterDetailRecycleViewShatter))
        }.models = ArrayList()

    }

    override fun initData(intent: Intent?) {
        super.initData(intent)
        // The `as String?` cast throws if a non-String was saved under this key; a missing value
        // becomes "".
        commentDataId = shatterManager?.getSaveData("theaterId") as String? ?: ""

        LogUtils.i("真正使用的id"+commentDataId)


        // Null emissions are ignored, so the current rows stay on screen.
        viewModel?.detailLd?.observe(this) {
            if (it != null) {
                detailInfo = it
                LogUtils.i("获取的数据时"+it)

                // Example: a novel with tags and a brief, two gift ranks and a character list
                // gives four rows: header, tags, brief and roles. The ranks are dropped.
                val arrayList = ArrayList<Any>()
                arrayList.add(it)
                it.novel?.tags?.let { item -> arrayList.add(TagListItemData(item.toMutableList())) }
                it.novel?.brief?.let { item -> arrayList.add(DescItemData(item)) }
                // The rank row needs at least three entries.
                it.giftRanks?.let { item ->
                    if (item.size >= 3) {
                        LogUtils.i("排行榜大于等于三个才显示")
                        arrayList.add(RankListItemData(item))
                    }
                }
                it.characters?.let { item -> arrayList.add(RoleListItemData(item)) }
                LogUtils.i("一共有多少条数据"+arrayList.size)
                // Replacing the models removes any comment rows; they are loaded again below.
                recycleView.models = arrayList

                // detailCount records how many detail rows come before the comment rows.
                val detailCommon = DetailCommon().apply {
                    this.id = it.novel?.id
                    this.detailCount = arrayList.size
                    this.userId = it.novel?.authorId
                }
                saveData("detail_common",detailCommon)
                // Stores null when commentCount is absent.
                saveData("curr_comment_num",it.novel?.commentCount?.toInt())

                // Uses the fragment-level cache when the shatter is hosted in a fragment,
                // otherwise the activity-level one.
                val cacheShatter = if (fragment==null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache

                val theaterDetailShareShatter =
                    cacheShatter?.getShatter(TheaterDetailShareShatter::class.java.simpleName) as? TheaterDetailShareShatter
                theaterDetailShareShatter?.setUpShareVisible(it)

                //获取之前是否存储了目标评论数据
                val commentId = getSaveData("commentId") as? String
                val replyId = getSaveData("replyId") as? String
                // A saved target comment is queried first, and its observer then refreshes the
                // list. Otherwise the id is read again and the list is refreshed directly.
                if (!commentId.isNullOrEmpty()){
                    LogUtils.i("评论详情"+ commentId)
                    commentViewModel.queryCommentDetail(commentId, replyId)
                }else{
                    commentDataId = shatterManager?.getSaveData("theaterId") as String? ?: ""
                    LogUtils.i("刷新评论页面："+ commentDataId)
                    commentViewModel.refreshCommentPageList(commentDataId)
                }

                // Set again after every non-null detail, not just the first.
                saveData("loading_data",true)

            }
        }

        // An id of 0 means there is no detail to cache. The list is refreshed either way, using
        // the novel id from "detail_common", or "" if no detail has been saved yet.
        commentViewModel.commentDetailLd.observe(this) {
            if (it.id != 0L){
                //当前评论详情存缓存
                saveData("commentDetail",it)
            }
            val detailCommon = getSaveData("detail_common") as DetailCommon?
            commentViewModel.refreshCommentPageList(detailCommon?.id?:"")

        }

        // Results are dropped if PublicCommentShatter is not in the cache.
        commentViewModel.commentListLd.observe(this){
            val cacheShatter = if (fragment==null) shatterManager?.shatterCache else shatterManagerFragment?.shatterCache
            (cacheShatter?.getShatter(PublicCommentShatter::class.java.simpleName) as? PublicCommentShatter)?.handlerCommentResult(it)
        }
    }

    /**
     * flexbox() may return null, in which case nothing is bound; the tags list is used as given.
     */
    internal fun initTagsRcy(mBinding: ShatterAiTheaterTagsBinding?, itemData: TagListItemData) {
        mBinding?.apply {
            rcy.setHasFixedSize(true)
            rcy.flexbox()?.setup(TheaterDetailRecycleViewShatterInitTagsRcyClosure1x1)?.models = itemData.tags
        }
    }

    /**
     * The adapter starts with an empty list and then receives roleList; the onBind closure is
     * given this shatter.
     */
    internal fun initRoleRcy(mBinding: ShatterAiTheaterRoleListBinding?, item: RoleListItemData) {
        LogUtils.i("剧场参演人物列表：" + item)
        mBinding?.apply {
            rcy.linear(RecyclerView.HORIZONTAL).setup {
                addType<AIRole>(TheaterDetailRecycleViewShatterInitRoleRcyClosure1x1x1)
                onBind(TheaterDetailRecycleViewShatterInitRoleRcyClosure1x1x2(this@TheaterDetailRecycleViewShatter))
            }?.models = ArrayList()
            rcy.models = item.roleList
        }
    }

    /**
     * The report is sent before any check, so a click is counted even when chat is refused.
     */
    internal fun doForClickPlayRole(item: AIRole) {
        ReportManager.reportEvent(
            "click",
            "obj_id" to "theater_character_click",
            "obj_type" to "theater_detail",
            "theater_id" to commentDataId,
            "character_id" to item.role
        )

        // A sourceRoleId of "0" means no linked AI character exists; the user is told to ask the
        // author in the comments.
        if (TextUtils.equals(item.sourceRoleId, "0")) {
            ToastUtils.show("该角色关联的ai人物还没创建呢\n快去评论区通知作者创建吧")
            return
        }

        // A null or false isOpenRole counts as offline. An open, unlocked role opens chat with
        // role, nickname and avatar; an open but locked role opens the role info web page with
        // tabId "theater".
        if (item.isOpenRole == true) {
            if (item.isUnlockRole == true) {
                ARouterUtils.go(
                    "/main/ChatDetailActivity",
                    Bundle().apply {
                        put("role", item.role)
                        put("nickname", item.roleName)
                        put("avatar", item.roleAvatarUrl)
                    })
            } else {
                WebUrl.ROLE_INFO_PAGE.webParams("role", item.role?:"")
                    .webParams("tabId", "theater").navToWebPager()
            }
        } else {
            ToastUtils.show("人物已下线，无法聊天了哦")
        }
    }


}
