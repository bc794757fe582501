package xyz.calretra.ad;

/**
 * Node of the tree built from an ad template: one view, its layout helper and its parent.
 */
public interface AdNode {

    void addChild(AdNode child);

    ScopeView getView();

    AdNode getParent();

    String getScopeId();

    ExpressContainer getRenderer();

    /**
     * The node's view as the container lays it out, or null when the view cannot be laid out.
     */
    default AdContainerView2 getContainer() {
        // A view that does not implement AdContainerView2 gives null.
        ScopeView view = getView();
        return view instanceof AdContainerView2 ? (AdContainerView2) view : null;
    }

    /**
     * The node whose view holds this one; null for the root.
     */
    default AdNode getChild() {
        return getParent();
    }

    /**
     * Same as getRenderer.
     */
    default ExpressContainer getExpressContainer() {
        return getRenderer();
    }
}
