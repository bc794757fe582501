/*
 * Drives a story detail screen's list and refresh layout from two view models shared across the
 * host activity. initData watches the story detail, turns it into one header model followed by one
 * model per chapter, saves values other components read back with getSaveData, and sets up the
 * bottom-button and share shatters. For stories that are not editable, it then requests either one
 * comment's detail or the first comment page. A comment detail result triggers the comment page
 * refresh, and each comment list result goes to the comment shatter. A storyId must already be
 * saved before initData runs, or the screen shows a toast and closes.
 */
package com.ixbevia.coslove.mvp.storychat.detail.shatter

import android.content.Intent
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.ixbevia.coslove.base.adapter.linear
import com.ixbevia.coslove.base.adapter.noAnim
import com.ixbevia.coslove.base.adapter.setModels
import com.ixbevia.coslove.base.adapter.setup
import com.ixbevia.coslove.base.shatter.Shatter
import com.ixbevia.coslove.bean.DetailCommon
import com.ixbevia.coslove.bean.StoryChatDetailInfo
import com.ixbevia.coslove.bean.StoryRole
import com.ixbevia.coslove.mvp.capsule.shatter.comment.PublicCommentShatter
import com.ixbevia.coslove.mvp.storychat.detail.StoryCommentViewModel
import com.ixbevia.coslove.mvp.storychat.detail.StoryDetailViewModel
import com.ixbevia.coslove.utils.UIUtils
import com.ixbevia.coslove.utils.kt.getDp2px
import com.ixbevia.coslove.utils.kt.setMarginBottom
import com.ixbevia.lib.common.utils.AppUtils
import com.hjq.toast.ToastUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class StoryDetailRecycleViewShatter :Shatter{

    /**
     * Replaced with the role list of each new detail emission.
     */
    internal var roleInfos: List<StoryRole> = ArrayList()
    /**
     * Resolved lazily from the host activity, so the activity must be a ComponentActivity; the
     * instance is scoped to that activity, not to this shatter.
     */
    private val viewModel by lazy {
        (activity as ComponentActivity).viewModels<StoryDetailViewModel>().value
    }
    private val commentViewModel by lazy {
        (activity as ComponentActivity).viewModels<StoryCommentViewModel>().value
    }
    var detailInfo : StoryChatDetailInfo ?  = null
    val smartRefreshLayout:SmartRefreshLayout
    val recycleView:RecyclerView

    constructor(smartRefreshLayout:SmartRefreshLayout, recycleView: RecyclerView):super(){
        this.smartRefreshLayout = smartRefreshLayout
        this.recycleView = recycleView
    }

    override fun initView(view: View?, intent: Intent?) {
        super.initView(view, intent)
        // Item width is the screen width minus 24dp; for example, a 1080px screen at density 3
        // gives 1080 - 72 = 1008px.
        val width = UIUtils.getScreenWidth(AppUtils.getContext()) - getDp2px(24)
        smartRefreshLayout.setRefreshFooter(ClassicsFooter(activity))
        smartRefreshLayout.setOnLoadMoreListener {
            var storyId = getSaveData("storyId") as String?
            commentViewModel.loadMoreCommentPageList(storyId)
            // Closes the footer after 300 ms whether or not the page request has returned yet.
            it.finishLoadMore(300)
        }
        // An empty model list is set here so the adapter is in place before the first detail
        // arrives.
        recycleView.linear().noAnim().setup(StoryDetailTypeSetup(width, this@StoryDetailRecycleViewShatter)).models = ArrayList()

    }

    override fun initData(intent: Intent?) {
        super.initData(intent)

        viewModel.detailLd.observe(this,  Observer  {
            this.detailInfo = it
            roleInfos = it.roleInfos
            saveData("curr_comment_num",detailInfo?.comments)

            val models = ArrayList<Any>()
            // The detail itself comes first and the chapters follow, so detailCount is chapters +
            // 1; three chapters give 4.
            models.add(it)
            it.chapters.forEach {
                models.add(it)
            }
            recycleView.setModels(models)

            val info = DetailCommon()
            info.id =it.storyId
            info.detailCount = models.size
            info.userId = it.creatorId
            saveData("detail_common",info)

            saveData("curr_comment_num",it.comments)
            // With no fragment, sibling shatters are looked up in the activity's manager,
            // otherwise in the fragment's manager.
            if(fragment == null){
                shatterManager?.findShatter<StoryBottomShatter>()?.setUpBottomLayout(it);//底部按钮
                shatterManager?.findShatter<StoryDetailShareShatter>()?.setUpShareVisible(it)
            }else{
                shatterManagerFragment?.findShatter<StoryBottomShatter>()?.setUpBottomLayout(it);//底部按钮
                shatterManagerFragment?.findShatter<StoryDetailShareShatter>()?.setUpShareVisible(it)
            }

            // Comments load only for stories that are not editable; editable ones turn off
            // load-more and keep an 85dp bottom margin instead.
            if(!it.editable){
                val commentId = getSaveData("commentId") as? String
                val replyId = getSaveData("replyId") as? String
                if(!commentId.isNullOrEmpty()){
                    commentViewModel.queryCommentDetail(commentId,replyId)  //先查有没有评论详情
                }else{
                    commentViewModel.refreshCommentPageList(it.storyId) //加载全部的评论列表
                }
                // Written only on the comment-loading branch, never for editable stories.
                saveData("loading_data",true)
            }else{
                //禁用加载更多
                smartRefreshLayout.setEnableLoadMore(false)
                smartRefreshLayout.setMarginBottom(getDp2px( 85))
            }
        })

        commentViewModel.commentDetailLd.observe(this,  Observer  {
            // A result with id 0 is not stored as the comment to select, but the comment page is
            // refreshed in every case, using the saved detail id or an empty string.
            if(it?.id!= 0L){
                //详情评论 准备选中
                saveData("commentDetail",it)
            }
            val info = getSaveData("detail_common") as DetailCommon?
            commentViewModel.refreshCommentPageList(info?.id?:"")
        })

        // Every comment page result, from a refresh or a load-more, goes to whichever
        // PublicCommentShatter the current manager finds.
        commentViewModel.commentListLd.observe(this,  Observer  {
            if(fragment == null){
                shatterManager?.findShatter<PublicCommentShatter>()?.handlerCommentResult(it)
            }else{
                shatterManagerFragment?.findShatter<PublicCommentShatter>()?.handlerCommentResult(it)
            }
        })

        // This check runs after the observers are registered, so finishing here leaves them
        // attached but nothing is requested.
        val storyId = getSaveData("storyId") as String?
        if(storyId.isNullOrEmpty()){
            ToastUtils.show("故事信息加载失败")
            finish()
            return
        }
        viewModel.getStoryDetail(storyId)
    }
}
