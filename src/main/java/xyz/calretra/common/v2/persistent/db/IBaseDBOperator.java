/*
 * Table operations where each model class names a table. It inserts a model, deletes rows by a
 * less-than test on a column or by primary keys, and queries a class's rows in a given order.
 * getOrderByAsc returns an ascending order string for a column.
 */
package xyz.calretra.common.v2.persistent.db;

import java.util.List;

import xyz.calretra.common.v2.model.IDatabaseModel;

/**
 * 数据库操作，每个model类对应一张表
 */
public interface IBaseDBOperator {

    /**
     * @return 新行的主键，失败返回 -1
     */
    long insert(IDatabaseModel model);

    /**
     * 删除column的值小于value的行
     *
     * @return 删除的行数
     */
    int deleteLessThenWhere(Class<? extends IDatabaseModel> table, String column, String value);

    /**
     * 按主键删除
     *
     * @return 删除的行数
     */
    int deleteInPrimaryKey(Class<? extends IDatabaseModel> table, long[] primaryIDs);

    <T extends IDatabaseModel> List<T> query(Class<T> table, String orderBy);

    String getOrderByAsc(String column);
}
