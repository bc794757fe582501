/*
 * Holds the app details for a downloadable ad, each tagged with its JSON key and returned by
 * getters, plus a list of nested PermissionModel entries. isValid decides whether the details are
 * complete enough to use. The two ext flags parse the inherited extData string again on every call
 * instead of caching the result.
 */
package xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down;

import android.text.TextUtils;

import java.util.List;

import org.json.JSONObject;

import xyz.calretra.ad.model.impl.resp.ASNPJsonResponseModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission.PermissionModel;
import xyz.calretra.common.v2.model.annotation.JsonParseNode;
import xyz.calretra.common.v2.tool.json.JsonUtil;

public class DownloadInfoModel extends ASNPJsonResponseModel {


    public DownloadInfoModel(String json) {
        super(json);
    }

    @JsonParseNode(key = "appintro")
    private String appintro;

    @JsonParseNode(key = "bundle")
    private String bundle;

    @JsonParseNode(key = "developer")
    private String developer;

    @JsonParseNode(key = "iconUrl")
    private String iconUrl;

    @JsonParseNode(key = "name")
    private String name;

    /**
     * isValid treats a null list and an empty list the same way.
     */
    @JsonParseNode(key = "permission")
    private List<PermissionModel> permission;

    @JsonParseNode(key = "permissionUrl")
    private String permissionUrl;

    @JsonParseNode(key = "policy")
    private String policy;

    @JsonParseNode(key = "policyUrl")
    private String policyUrl;

    @JsonParseNode(key = "version")
    private String version;

    public String getAppintro() {
        return appintro;
    }

    public String getBundle() {
        return bundle;
    }

    public String getDeveloper() {
        return developer;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getName() {
        return name;
    }

    public List<PermissionModel> getPermission() {
        return permission;
    }

    public String getPermissionUrl() {
        return permissionUrl;
    }

    public String getPolicy() {
        return policy;
    }

    public String getPolicyUrl() {
        return policyUrl;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns true only if name, developer, version and appintro are all non-empty, at least one
     * of policy or policyUrl is present, and either the permission list has entries or
     * permissionUrl is set. For example, a null permission list with an empty permissionUrl fails
     * even when every other field is filled.
     */
    public boolean isValid() {
        if (TextUtils.isEmpty(name)) {
            return false;
        }

        if (TextUtils.isEmpty(developer)) {
            return false;
        }

        if (TextUtils.isEmpty(version)) {
            return false;
        }

        // Either the inline policy text or its link is enough; the check fails only when both are
        // missing.
        if (TextUtils.isEmpty(policy) && TextUtils.isEmpty(policyUrl)) {
            return false;
        }

        // A list of permissions can be replaced by a link to them, so a missing list only counts
        // against the model when permissionUrl is also empty.
        boolean permissionInvalid = false;
        if (permission == null || permission.isEmpty()) {
            permissionInvalid = true;
        }

        if (permissionInvalid && TextUtils.isEmpty(permissionUrl)) {
            return false;
        }

        if (TextUtils.isEmpty(appintro)) {
            return false;
        }

        return true;
    }

    /**
     * Enabled when the ext data holds {"jumpStore":0}.
     */
    public boolean isJumpStoreEnabled() {
        // Empty extData, or text for which parseJSONObject returns null, falls through to false.
        if (!TextUtils.isEmpty(extData)) {
            JSONObject extJsonObject = JsonUtil.parseJSONObject(extData);
            if (extJsonObject != null) {
                // A missing key yields the default -1 and so returns false. Only an exact 0
                // enables the flag, so a value of 1 also returns false.
                if (0 == JsonUtil.getInt(extJsonObject, "jumpStore", -1)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Enabled when the ext data holds {"dialog":0}.
     */
    public boolean isDialogEnabled() {
        if (!TextUtils.isEmpty(extData)) {
            JSONObject extJsonObject = JsonUtil.parseJSONObject(extData);
            if (extJsonObject != null) {
                // Follows the same rule as jumpStore: a missing key gives -1, and only 0 returns
                // true.
                if (0 == JsonUtil.getInt(extJsonObject, "dialog", -1)) {
                    return true;
                }
            }
        }
        return false;
    }
}
