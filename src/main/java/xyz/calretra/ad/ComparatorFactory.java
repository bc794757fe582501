/*
 * Supplies ascending comparators: one orders sortable items by their numeric sort key, the other
 * orders render models by layer and then by numeric uid within a layer.
 */
package xyz.calretra.ad;

import java.util.Comparator;

import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.render.RenderModel;
import xyz.calretra.common.v2.tool.str.StringUtil;

/**
 * <p>对象比较器工厂</p>
 */
public class ComparatorFactory {
    /**
     * Item.KEY 大小 升序
     */
    public static Comparator<SortableItem> createSortKeyComparator() {
        return new SortKeyComparator();
    }

    /**
     * 按视图层级排序
     */
    public static Comparator<RenderModel> createRenderModelComparator() {
        return new RenderModelComparator();
    }

    /**
     * Orders by layer, then by uid parsed as an int. Equal uids within the same layer
     * compare as 0.
     */
    private static class RenderModelComparator implements Comparator<RenderModel> {
        @Override
        public int compare(RenderModel r1, RenderModel r2) {
            // Layer decides first, so layer 2 sorts before layer 3 whatever the uids are.
            if (r1.getLayer() < r2.getLayer()) {
                return -1;
            }
            if (r1.getLayer() == r2.getLayer()) {
                // 相同层级时按uid比较
                if (StringUtil.parseInt(r1.getUid()) < StringUtil.parseInt(r2.getUid())) {
                    return -1;
                }
                // Uids compare as parsed ints, not strings: "7" against "12" gives -1 here, while
                // string order would put "12" first.
                return StringUtil.parseInt(r1.getUid()) > StringUtil.parseInt(r2.getUid()) ? 1 : 0;
            }
            return 1;
        }
    }

    private static class SortKeyComparator implements Comparator<SortableItem> {

        @Override
        public int compare(SortableItem item1, SortableItem item2) {
            // Keys compare numerically after parsing, so "3" sorts before "10".
            int s1 = StringUtil.parseInt(item1.getSortKey());
            int s2 = StringUtil.parseInt(item2.getSortKey());

            if (s1 < s2) {
                return -1;
            }

            if (s1 == s2) {
                return 0;
            }

            return 1;
        }
    }
}
