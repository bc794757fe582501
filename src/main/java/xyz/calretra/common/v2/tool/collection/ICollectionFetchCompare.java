package xyz.calretra.common.v2.tool.collection;

/**
 * @Description: 列表查找的匹配规则
 */
public interface ICollectionFetchCompare<ITEM, WHICH> {

    /**
     * @return item 是否与 which 匹配
     */
    boolean fetch(ITEM item, WHICH which);
}
