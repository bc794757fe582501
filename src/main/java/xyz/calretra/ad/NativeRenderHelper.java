/*
 * The parent sets this node's width and height to the space it offers, then sets the listener and
 * calls render(). Without a listener nothing happens, and without a layout the node goes to
 * onRetry. render() turns the layout into RelativeLayout parameters and reports the node through
 * onReady. It then gives its own size, or the parent's where its own is not positive, to each
 * child's renderer and renders it, so each parent is laid out and reported before its children.
 */
package xyz.calretra.ad;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.LayoutModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.layout.par.LayoutParamModel;
import xyz.calretra.common.v2.dev.info.ScreenUtil;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * Lays out one node of a template inside its parent: sizes and margins are in dp, or in percent
 * of the parent ("super") or of the view's other side ("own"); a margin measured against another
 * view's uid places the view next to that view. Once laid out the node is handed to the listener
 * and its children follow.
 */
public class NativeRenderHelper implements ExpressContainer {

    private final Context context;
    private final LayoutModel layoutModel;
    private final AdNode node;
    private final String superView;
    /**
     * Hold the size the parent offers, not the node's measured size; render() measures against
     * them and getOrientation() compares them.
     */
    private int width;
    private int height;
    private int margin;
    private String assetWidth;
    private String assetHeight;
    private ExpressCallback listener;
    private RelativeLayout.LayoutParams layoutParams;

    public NativeRenderHelper(Context context, LayoutModel layoutModel, AdNode node, String superView) {
        this.context = context;
        this.layoutModel = layoutModel;
        this.node = node;
        this.superView = superView;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void setHeight(int height) {
        this.height = height;
    }

    @Override
    public int getMargin() {
        return margin;
    }

    @Override
    public void setMargin(int margin) {
        this.margin = margin;
    }

    @Override
    public void setListener(ExpressCallback listener) {
        this.listener = listener;
    }

    /**
     * The natural width and height of the node's asset, used when the template gives only one
     * side.
     */
    @Override
    public void setDescription(String title, String desc) {
        // Both are used only when they parse as positive numbers and the height was left to wrap
        // content.
        this.assetWidth = title;
        this.assetHeight = desc;
    }

    @Override
    public void render() {
        if (listener == null) {
            return;
        }
        if (layoutModel == null) {
            listener.onRetry(node);
            return;
        }
        // A root node keeps the offered size exactly and falls back to MATCH_PARENT for any side
        // that is not positive.
        boolean root = node.getParent() == null;
        int parentWidth = width;
        int parentHeight = height;
        // Width is measured first with no own side (-1), so an "own" width falls back to a parent
        // side. Height is then measured with that width as its own side.
        int w = root ? parentWidth : measure(layoutModel.getWidth(), parentWidth, parentHeight, -1);
        int h = root ? parentHeight : measure(layoutModel.getHeight(), parentWidth, parentHeight, w);
        // An "own" width is measured again now that the height is known, so a width given as a
        // share of the height uses the real height.
        if (!root && layoutModel.getWidth() != null && "own".equalsIgnoreCase(layoutModel.getWidth().getReference())) {
            w = measure(layoutModel.getWidth(), parentWidth, parentHeight, h);
        }
        // A height left to wrap content follows the asset's aspect ratio. For example, a width of
        // 600 px with an asset of 1200 by 800 gives 600 * 800 / 1200 = 400 px.
        if (h == ViewGroup.LayoutParams.WRAP_CONTENT && w > 0 && isNumber(assetWidth) && isNumber(assetHeight)
                && StringUtil.parseDouble(assetWidth) > 0) {
            h = (int) (w * StringUtil.parseDouble(assetHeight) / StringUtil.parseDouble(assetWidth));
        }
        layoutParams = new RelativeLayout.LayoutParams(
                root ? (w > 0 ? w : ViewGroup.LayoutParams.MATCH_PARENT) : w,
                root ? (h > 0 ? h : ViewGroup.LayoutParams.MATCH_PARENT) : h);
        // Only non-root nodes get margins and placement rules.
        if (!root) {
            applyMargins(layoutParams, parentWidth, parentHeight);
        }
        // The node is reported before its children are rendered.
        listener.onReady(node);
        if (node instanceof NativeAdNode) {
            List<AdNode> children = ((NativeAdNode) node).getChildren();
            if (children != null) {
                // Children get this node's size where it is positive; WRAP_CONTENT (-2) or
                // MATCH_PARENT (-1) pass the parent's size on instead.
                int childWidth = w > 0 ? w : parentWidth;
                int childHeight = h > 0 ? h : parentHeight;
                for (AdNode child : children) {
                    ExpressContainer container = child.getRenderer();
                    container.setWidth(childWidth);
                    container.setHeight(childHeight);
                    container.setListener(listener);
                    container.render();
                }
            }
        }
    }

    private void applyMargins(RelativeLayout.LayoutParams params, int parentWidth, int parentHeight) {
        LayoutParamModel top = layoutModel.getMarginTop();
        LayoutParamModel bottom = layoutModel.getMarginBottom();
        LayoutParamModel left = layoutModel.getMarginLeft();
        LayoutParamModel right = layoutModel.getMarginRight();
        if (top != null) {
            // Vertical margins are measured against the parent's height and horizontal ones
            // against its width.
            params.topMargin = toPx(top.getValue(), parentHeight);
            placeAgainst(params, top, RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_TOP, RelativeLayout.BELOW);
        }
        if (bottom != null) {
            // Bottom and right values are negated, so a bottom value of "10" becomes a bottom
            // margin of minus the pixels of 10 dp.
            params.bottomMargin = -toPx(bottom.getValue(), parentHeight);
            placeAgainst(params, bottom, RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.ALIGN_BOTTOM, RelativeLayout.ABOVE);
        }
        if (left != null) {
            params.leftMargin = toPx(left.getValue(), parentWidth);
            placeAgainst(params, left, RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.ALIGN_LEFT, RelativeLayout.RIGHT_OF);
        }
        if (right != null) {
            params.rightMargin = -toPx(right.getValue(), parentWidth);
            placeAgainst(params, right, RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.ALIGN_RIGHT, RelativeLayout.LEFT_OF);
        }
        // Centering runs last and overwrites any left or top margin set above.
        if (layoutModel.getCenterX() != null) {
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
            params.leftMargin = toPx(layoutModel.getCenterX().getValue(), parentWidth);
        }
        if (layoutModel.getCenterY() != null) {
            params.addRule(RelativeLayout.CENTER_VERTICAL);
            params.topMargin = toPx(layoutModel.getCenterY().getValue(), parentHeight);
        }
    }

    /**
     * "super" aligns with the parent's edge; a view uid aligns with that view's same edge, or
     * places this view beyond it when the layout names the opposite edge.
     */
    private void placeAgainst(RelativeLayout.LayoutParams params, LayoutParamModel param, int parentRule, int alignRule, int beyondRule) {
        // An empty reference, or one equal to the parent's uid, is treated like "super"; any other
        // is parsed as the anchor view's id. A top margin with layout "top" against view 5 aligns
        // the two tops, while any other layout puts the view below view 5.
        String reference = param.getReference();
        if (TextUtils.isEmpty(reference) || "super".equalsIgnoreCase(reference) || reference.equals(superView)) {
            params.addRule(parentRule);
            return;
        }
        int anchor = StringUtil.parseInt(reference);
        String side = param.getLayout();
        boolean sameSide = (alignRule == RelativeLayout.ALIGN_TOP && "top".equalsIgnoreCase(side))
                || (alignRule == RelativeLayout.ALIGN_BOTTOM && "bottom".equalsIgnoreCase(side))
                || (alignRule == RelativeLayout.ALIGN_LEFT && "left".equalsIgnoreCase(side))
                || (alignRule == RelativeLayout.ALIGN_RIGHT && "right".equalsIgnoreCase(side));
        params.addRule(sameSide ? alignRule : beyondRule, anchor);
    }

    private int measure(LayoutParamModel param, int parentWidth, int parentHeight, int ownOther) {
        // A missing parameter or value leaves the side to wrap content.
        if (param == null || TextUtils.isEmpty(param.getValue())) {
            return ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        // The layout field picks the base: "width" measures against the parent's width, and
        // anything else against its height. "own" uses the other own side instead when that side
        // is positive.
        boolean widthSide = "width".equalsIgnoreCase(param.getLayout());
        int base;
        if ("own".equalsIgnoreCase(param.getReference())) {
            base = ownOther > 0 ? ownOther : (widthSide ? parentWidth : parentHeight);
        } else {
            base = widthSide ? parentWidth : parentHeight;
        }
        return toPx(param.getValue(), base);
    }

    private int toPx(String value, int base) {
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        String v = value.trim();
        // Percent values are scaled by the base through ViewStyleUtil; plain numbers are dp.
        if (StringUtil.modelSizeByPercent(v)) {
            return ViewStyleUtil.parseSizeValue(v, base);
        }
        double dp = StringUtil.parseDouble(v);
        // The absolute value is converted and the sign is put back, so "-8" gives minus the pixels
        // of 8 dp.
        int px = ScreenUtil.Calculate.dip2px(context, (float) Math.abs(dp));
        return dp < 0 ? -px : px;
    }

    private static boolean isNumber(String value) {
        // Zero and negative values count as not a number, so they never drive the aspect ratio.
        return !TextUtils.isEmpty(value) && StringUtil.parseDouble(value) > 0;
    }

    @Override
    public RelativeLayout.LayoutParams getLayoutParams() {
        return layoutParams;
    }

    @Override
    public int getOrientation() {
        // Compares the offered size: 320 by 480 gives 1, and a square or wider box gives 0.
        return width >= height ? 0 : 1;
    }

    /**
     * Corner radius 0, alpha 255 and duration 0 are fixed here and do not come from the layout.
     */
    @Override
    public int getCornerRadius() {
        return 0;
    }

    @Override
    public int getAlpha() {
        return 255;
    }

    @Override
    public int getDuration() {
        return 0;
    }
}
