/*
 * The constructor gathers up to two template lists, the ad's own schemes and then the listener's
 * stored list for the scheme id, skipping empty ones, and builds the first that yields a tree.
 * Building turns each usable model into a node with a view chosen by control type. It links nodes
 * to parents by super-view uid and to the next node in list order, and fills assets by id. Nodes
 * share scopeMap with the renderer: getNode() reads it, and clear() uses it to recycle views
 * before each rebuild and on release.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.DisplayModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.NativeModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.asset.AssetModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.view.ViewModel;

/**
 * Builds the view tree of a native ad. The template is the one the ad carries, then the one stored
 * (or built in) for its scheme id; {@link #renderNext()} moves to the next one.
 */
public class NativeRenderer implements AdRenderer {

    private final Context context;
    private final NativeModel nativeModel;
    private final List<List<RenderModel>> templates = new ArrayList<>();
    private final Map<String, AdNode> scopeMap = new HashMap<>();
    /**
     * Index of the template the current tree came from. It is -1 before the first build, and
     * release() moves it past the end so renderNext() builds nothing more.
     */
    private int templateIndex = -1;
    private AdNode rootNode;
    /**
     * Number of nodes in the current tree; skipped models are not counted, and it is 0 after a
     * clear.
     */
    private int count;

    public NativeRenderer(Context context, DisplayModel displayModel, RenderListener listener) {
        this.context = context;
        // displayModel must not be null. A null native info leaves no templates, so isReady()
        // stays false.
        this.nativeModel = displayModel.getNativeInfo();
        if (nativeModel != null) {
            List<RenderModel> schemes = nativeModel.getSchemes();
            if (schemes != null && !schemes.isEmpty()) {
                templates.add(schemes);
            }
            if (listener != null) {
                List<RenderModel> stored = listener.getRenderModels(nativeModel.getSchemeId());
                if (stored != null && !stored.isEmpty()) {
                    templates.add(stored);
                }
            }
        }
        // The first tree is built during construction.
        renderNext();
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isReady() {
        return rootNode != null;
    }

    @Override
    public AdNode getRootNode() {
        return rootNode;
    }

    @Override
    public AdNode getNode(String viewId) {
        return viewId != null ? scopeMap.get(viewId) : null;
    }

    @Override
    public void renderNext() {
        // The current tree's views are recycled first. Each remaining template is then tried in
        // turn, and a template that fails is cleared before the next one. When all fail, the
        // renderer is left empty and not ready.
        clear();
        while (++templateIndex < templates.size()) {
            if (build(templates.get(templateIndex))) {
                return;
            }
            clear();
        }
    }

    /**
     * The ad's own template as a JSON array, so it can be stored under the ad's scheme id; empty
     * when the tree was built from a stored template.
     */
    @Override
    public String getTemplateContent() {
        // Only a tree built at index 0 from the ad's own schemes gives content. If the ad carried
        // none, index 0 is the stored template and "" is returned.
        if (templateIndex != 0 || nativeModel == null || nativeModel.getSchemes() == null
                || nativeModel.getSchemes().isEmpty()) {
            return "";
        }
        JSONArray array = new JSONArray();
        // A JSONException for any one model returns "" for the whole array.
        try {
            for (RenderModel model : nativeModel.getSchemes()) {
                array.put(new JSONObject(model.toJsonString()));
            }
        } catch (JSONException e) {
            return "";
        }
        return array.toString();
    }

    @Override
    public void release() {
        clear();
        templateIndex = templates.size();
    }

    private void clear() {
        for (AdNode node : scopeMap.values()) {
            node.getView().recycle();
        }
        scopeMap.clear();
        rootNode = null;
        count = 0;
    }

    private boolean build(List<RenderModel> models) {
        List<NativeAdNode> nodes = new ArrayList<>();
        List<RenderModel> nodeModels = new ArrayList<>();
        for (RenderModel model : models) {
            // Models that are null or have no uid get no node.
            if (model == null || TextUtils.isEmpty(model.getUid())) {
                continue;
            }
            ViewModel viewModel = model.getView();
            ScopeView view = createView(viewModel != null ? viewModel.getControlType() : null);
            nodes.add(new NativeAdNode(view, model, scopeMap));
            nodeModels.add(model);
        }
        // Every node is created before any is linked, so parents are looked up only after the
        // whole list has been turned into nodes.
        for (int i = 0; i < nodes.size(); i++) {
            NativeAdNode node = nodes.get(i);
            RenderModel model = nodeModels.get(i);
            AdNode parent = scopeMap.get(model.getSuperView());
            // A node whose parent is not found, or that names itself as parent, becomes the root.
            // A second such node fails the build and leaves clearing to renderNext().
            if (parent == null || parent == node) {
                if (rootNode != null) {
                    return false;
                }
                rootNode = node;
            } else {
                node.setParent(parent);
                parent.addChild(node);
            }
            // Next links follow the list order of usable models, whatever their parents.
            if (i + 1 < nodes.size()) {
                node.setNext(nodes.get(i + 1));
            }
            AssetModel asset = findAsset(model.getView());
            if (asset != null) {
                node.applyAssets(asset);
            }
        }
        count = nodes.size();
        // An empty list has no root, so it fails as well.
        return rootNode != null;
    }

    private AssetModel findAsset(ViewModel viewModel) {
        if (viewModel == null || TextUtils.isEmpty(viewModel.getAssetId()) || nativeModel == null
                || nativeModel.getAssets() == null) {
            return null;
        }
        for (AssetModel asset : nativeModel.getAssets()) {
            // The first asset whose id equals the view's asset id wins.
            if (asset != null && viewModel.getAssetId().equals(asset.getId())) {
                return asset;
            }
        }
        return null;
    }

    private ScopeView createView(String controlType) {
        // A null or unknown control type gets an InteractiveRenderView. The match is
        // case-sensitive, so "Image" also falls to the default.
        if (controlType == null) {
            return new InteractiveRenderView(context);
        }
        switch (controlType) {
            case "image":
                return new BaseExpressLayout(context);
            case "video":
                return new VideoView(context);
            case "logo":
                return new AdLogoLayout(context);
            case "voiceswitch":
                return new AdVoiceLayout(context);
            case "tag":
            case "text":
            case "appinfo":
                return new TextRenderView(context);
            case "region":
            case "capsuleclose":
            case "countdownclose":
                return new StatusTextView(context);
            case "web":
                return new ClickableRenderView(context);
            default:
                return new InteractiveRenderView(context);
        }
    }
}
