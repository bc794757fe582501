/*
 * Holds a user's account and profile values, which can travel either by Java serialization or
 * through Android Parcels. writeToParcel writes the fields in one fixed order. Both the Parcel
 * constructor used by CREATOR and readFromParcel read them back in that same order, so all three
 * must change together. Private fields go through getters and setters, while the four icon and
 * identity strings are public fields.
 */
package com.ixbevia.coslove.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserBean implements Serializable, Parcelable {
    private int level;
    private int userLevel;
    private String agentLevel;
    private String authToken;
    private String channelId;
    private boolean isNewRegister;
    private String sensitivePhone;
    private String memberId;
    private String openid;
    private String avatarUrl;
    private String nickname;
    private int gender;
    private int liveChat;
    private int worldChannel;
    /**
     * Public fields read and written directly, with no accessors.
     */
    public String squareIcon;
    public String circleIcon;
    public String identityAvatar;
    public String identityNickname;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getUserLevel() {
        return userLevel;
    }

    public void setUserLevel(int userLevel) {
        this.userLevel = userLevel;
    }

    public String getAgentLevel() {
        return agentLevel;
    }

    public void setAgentLevel(String agentLevel) {
        this.agentLevel = agentLevel;
    }

    public String getAuthToken() {
        return authToken;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public boolean isNewRegister() {
        return isNewRegister;
    }

    public void setNewRegister(boolean newRegister) {
        isNewRegister = newRegister;
    }

    public String getSensitivePhone() {
        return sensitivePhone;
    }

    public void setSensitivePhone(String sensitivePhone) {
        this.sensitivePhone = sensitivePhone;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public int getLiveChat() {
        return liveChat;
    }

    public void setLiveChat(int liveChat) {
        this.liveChat = liveChat;
    }

    public int getWorldChannel() {
        return worldChannel;
    }

    public void setWorldChannel(int worldChannel) {
        this.worldChannel = worldChannel;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors; only strings, ints and one byte are
        // written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: int, int, three strings, one byte, five strings, three
        // ints, two strings. Every read path must consume exactly this sequence, or each later
        // field picks up the wrong value.
        dest.writeInt(this.level);
        dest.writeInt(this.userLevel);
        dest.writeString(this.agentLevel);
        dest.writeString(this.authToken);
        dest.writeString(this.channelId);
        // The flag is stored as byte 1 for true or 0 for false; readers treat any nonzero byte as
        // true, so 1 gives true and 0 gives false.
        dest.writeByte(this.isNewRegister ? (byte) 1 : (byte) 0);
        dest.writeString(this.sensitivePhone);
        dest.writeString(this.memberId);
        dest.writeString(this.openid);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.nickname);
        dest.writeInt(this.gender);
        dest.writeInt(this.liveChat);
        dest.writeInt(this.worldChannel);
        dest.writeString(this.identityAvatar);
        dest.writeString(this.identityNickname);
    }

    /**
     * Refills this existing instance from a parcel, mirroring the Parcel constructor field for
     * field; the parcel's read position must sit at the start of this object's data.
     */
    public void readFromParcel(Parcel source) {
        this.level = source.readInt();
        this.userLevel = source.readInt();
        this.agentLevel = source.readString();
        this.authToken = source.readString();
        this.channelId = source.readString();
        this.isNewRegister = source.readByte() != 0;
        this.sensitivePhone = source.readString();
        this.memberId = source.readString();
        this.openid = source.readString();
        this.avatarUrl = source.readString();
        this.nickname = source.readString();
        this.gender = source.readInt();
        this.liveChat = source.readInt();
        this.worldChannel = source.readInt();
        this.identityAvatar = source.readString();
        this.identityNickname = source.readString();
    }

    /**
     * No-argument constructor: numeric fields start at 0, the flag at false, and every string at
     * null.
     */
    public UserBean() {
    }

    /**
     * Called by CREATOR.createFromParcel to rebuild a UserBean; its reads must stay in
     * writeToParcel's order.
     */
    protected UserBean(Parcel in) {
        this.level = in.readInt();
        this.userLevel = in.readInt();
        this.agentLevel = in.readString();
        this.authToken = in.readString();
        this.channelId = in.readString();
        this.isNewRegister = in.readByte() != 0;
        this.sensitivePhone = in.readString();
        this.memberId = in.readString();
        this.openid = in.readString();
        this.avatarUrl = in.readString();
        this.nickname = in.readString();
        this.gender = in.readInt();
        this.liveChat = in.readInt();
        this.worldChannel = in.readInt();
        this.identityAvatar = in.readString();
        this.identityNickname = in.readString();
    }

    /**
     * Android's Parcelable mechanism looks up this public static field by name to recreate
     * instances; newArray returns an array of nulls of the requested size.
     */
    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
