package com.ixbevia.coslove.bean;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

/**
 * A comment or a reply in the comment section of capsules, stories, theaters and dynamics.
 * The server flags isLike/isSelf/isVip are copied again from the raw JSON after parsing
 * (see CommentMapCollector), since fastjson binds them through the setters without the "is" prefix.
 */
public class CapsuleComment {

    /**
     * Numeric id of this comment or reply, while commentId and replyId carry ids as strings.
     */
    private long id;
    /**
     * Id of the top-level comment a reply belongs to; for a top-level comment it is set to its own id.
     */
    private String commentId;
    /**
     * Id of the comment or reply being answered when this one is the reply target; null for a
     * top-level comment, which callers then send as "null".
     */
    private String replyId;
    private String userId;
    private String userName;
    private String userAvatarUrl;
    private String content;
    private String imgUrl;
    private String createdAtDesc;
    private String ipAddress;
    /**
     * 1 = liked, 2 = not liked
     */
    private int isLike;
    private int isSelf;
    private int isVip;
    private boolean isDelete;
    /**
     * A reply to another reply, shown as "回复@userName: content".
     */
    private boolean isSubReply;
    private int likeCount;
    private int replyCount;
    private PayLevelInfo payLevelInfo;
    private ToReplayRole toReplyRole;
    private ToReplyInfo toReplyInfo;
    /**
     * Starts empty, but setReplies can store null; getReplies then restores an empty list.
     */
    private List<CapsuleComment> replies = new ArrayList<>();

    /**
     * Replies shown by default under the comment (at most 2).
     */
    private transient int defaultCommentCount;
    /**
     * Next page of the reply list to request, 10 replies a page.
     */
    private transient int page = 1;
    /**
     * Set for a newly located comment, so its row flashes once.
     */
    private transient boolean needFlicker;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    @Nullable
    public String getReplyId() {
        return replyId;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserAvatarUrl() {
        return userAvatarUrl;
    }

    public void setUserAvatarUrl(String userAvatarUrl) {
        this.userAvatarUrl = userAvatarUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getCreatedAtDesc() {
        return createdAtDesc;
    }

    public void setCreatedAtDesc(String createdAtDesc) {
        this.createdAtDesc = createdAtDesc;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public int isLike() {
        return isLike;
    }

    /**
     * Returns the same value as isLike(). For an int, only the get prefix names a bean property,
     * so bean readers see this one as like.
     */
    public int getLike() {
        return isLike;
    }

    /**
     * Bound from a JSON key like; an isLike key does not reach this setter, hence the copy after
     * parsing.
     */
    public void setLike(int like) {
        this.isLike = like;
    }

    public int isSelf() {
        return isSelf;
    }

    /**
     * Returns the same value as isSelf(), exposed to bean readers as self.
     */
    public int getSelf() {
        return isSelf;
    }

    public void setSelf(int self) {
        this.isSelf = self;
    }

    public int isVip() {
        return isVip;
    }

    /**
     * Returns the same value as isVip(), exposed to bean readers as vip.
     */
    public int getVip() {
        return isVip;
    }

    public void setVip(int vip) {
        this.isVip = vip;
    }

    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Returns the same value as isDelete(); both getters read the one field.
     */
    public boolean getDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        this.isDelete = delete;
    }

    public boolean isSubReply() {
        return isSubReply;
    }

    public void setSubReply(boolean subReply) {
        this.isSubReply = subReply;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public PayLevelInfo getPayLevelInfo() {
        return payLevelInfo;
    }

    public void setPayLevelInfo(PayLevelInfo payLevelInfo) {
        this.payLevelInfo = payLevelInfo;
    }

    public ToReplayRole getToReplyRole() {
        return toReplyRole;
    }

    public void setToReplyRole(ToReplayRole toReplyRole) {
        this.toReplyRole = toReplyRole;
    }

    public ToReplyInfo getToReplyInfo() {
        return toReplyInfo;
    }

    public void setToReplyInfo(ToReplyInfo toReplyInfo) {
        this.toReplyInfo = toReplyInfo;
    }

    /**
     * Never null: a payload without replies, or with "replies": null, gives an empty list.
     */
    public List<CapsuleComment> getReplies() {
        if (replies == null) {
            replies = new ArrayList<>();
        }
        return replies;
    }

    public void setReplies(List<CapsuleComment> replies) {
        // Accepts null; the next getReplies call replaces it with an empty list.
        this.replies = replies;
    }

    /**
     * Client-side state only; the field is transient and never comes from the server.
     */
    public int getDefaultCommentCount() {
        return defaultCommentCount;
    }

    public void setDefaultCommentCount(int defaultCommentCount) {
        this.defaultCommentCount = defaultCommentCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Named get rather than is, so bean readers see the property as needFlicker.
     */
    public boolean getNeedFlicker() {
        return needFlicker;
    }

    public void setNeedFlicker(boolean needFlicker) {
        this.needFlicker = needFlicker;
    }

    /**
     * The user a sub-reply answers.
     */
    public static class ToReplyInfo {
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
