package com.ixbevia.coslove.mvp.theater

import com.ixbevia.coslove.bean.NovelDetail
import com.hjq.toast.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class TheaterViewModelNovelDetailClosure1x1 internal constructor(
    private val viewModel: TheaterViewModel
) : FlowCollector<NovelDetail> {
     override suspend fun emit(value: NovelDetail) {
        // An empty chapter list stops here with a toast, before any view model state is replaced.
        if(value.chapterList.isEmpty()){
            ToastUtils.show("剧场加载失败，请稍后再试")
            return
        }
        viewModel.chapterList = value.chapterList
        // Falls back to the first chapter when currChapterId is empty or matches no chapter in the
        // new list.
        viewModel.currChapterIndex = 0
        if (!viewModel.currChapterId.isNullOrEmpty()) {
            viewModel.chapterList
                .withIndex()
                .find {
                    it.value.chapterId == viewModel.currChapterId
                }?.let {
                    viewModel.currChapterIndex = it.index
                }
        }
        viewModel.novelDetailLd.value = value
        // currChapterId is rewritten from the resolved chapter, so plotList below uses the matched
        // chapter's id.
        viewModel.currChapter?.let {
            viewModel.currChapterId = it.chapterId
            viewModel._chapterLd.postValue(it)
        }
        viewModel.plotList(viewModel.currChapterId ?: "")
    }

}
