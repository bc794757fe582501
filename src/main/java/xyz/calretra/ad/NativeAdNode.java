/*
 * Represents one node in a tree of render scopes. Construction gives the ScopeView the render
 * model's uid as its scope id, binds the model, and registers the node in the scope map it was
 * given. It then builds a NativeRenderHelper from the model's layout and super view. Children are
 * keyed by scope id. applyAssets passes the image or video size to the renderer and marks the node
 * loaded.
 */
package xyz.calretra.ad;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.ImageModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.type.VideoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;

public class NativeAdNode implements AdNode {

    /**
     * Map passed in at construction; this node adds itself under its scope id, replacing any
     * earlier entry with the same id.
     */
    private final Map<String, AdNode> scopeMap;
    private final ScopeView view;
    private final Map<String, AdNode> children;
    private AdNode parent;
    private AdNode next;
    private final ExpressContainer renderer;
    private boolean loaded = false;

    NativeAdNode(ScopeView view, RenderModel renderModel, Map<String, AdNode> scopeMap) {
        children = new HashMap<>();
        this.view = view;
        // Must come before the scope map put, because getScopeId reads this id back from the view.
        view.setScopeViewID(renderModel.getUid());
        view.bindRenderModel(renderModel);
        this.scopeMap = scopeMap;
        scopeMap.put(getScopeId(), this);
        renderer = new NativeRenderHelper(view.getContext(), renderModel.getLayout(), this, renderModel.getSuperView());
    }

    @Override
    public void addChild(AdNode child) {
        // A child with the same scope id replaces the earlier one.
        children.put(child.getScopeId(), child);
    }

    @Override
    public ScopeView getView() {
        return view;
    }

    @Override
    public AdNode getParent() {
        return parent;
    }

    @Override
    public String getScopeId() {
        return view.getScopeViewID();
    }

    public int getChildCount() {
        if(children == null) {
            return 0;
        } else {
            return children.size();
        }
    }

    public List<AdNode> getChildren() {
        if(children == null || children.isEmpty()) {
            // Returns null, not an empty list, when there are no children; otherwise it returns a
            // fresh list in no set order.
            return null;
        } else {
            return new ArrayList<>(children.values());
        }
    }

    public Map<String, AdNode> getScopeMap() {
        return scopeMap;
    }

    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public ExpressContainer getRenderer() {
        return renderer;
    }

    public void setParent(AdNode parent) {
        this.parent = parent;
    }

    public void setNext(AdNode next) {
        this.next = next;
    }

    public void applyAssets(AssetModel assetModel) {
        ImageModel imageModel = assetModel.getImage();
        VideoModel videoModel = assetModel.getVideo();
        if(imageModel != null) {
            renderer.setDescription(imageModel.getWidth(), imageModel.getHeight());
        }

        if(videoModel != null) {
            // When both image and video are present, the video's size is passed second, after the
            // image's.
            renderer.setDescription(videoModel.getWidth(), videoModel.getHeight());
        }

        if(imageModel != null || videoModel != null) {
            loaded = true;
        }
        view.bindAsset(assetModel);
    }

}
