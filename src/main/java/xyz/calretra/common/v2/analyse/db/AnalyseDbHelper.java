/*
 * Defines the analytics database named "Logger" and registers HistoryDbModel as its only table, so
 * the base helper opens that database for the given context and key.
 */
package xyz.calretra.common.v2.analyse.db;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import xyz.calretra.common.v2.analyse.model.impl.HistoryDbModel;
import xyz.calretra.common.v2.model.IDatabaseModel;
import xyz.calretra.common.v2.persistent.db.IBaseDbHelper;

/**
 * 数据库帮助类，负责数据库的创建
 */
public class AnalyseDbHelper extends IBaseDbHelper {

    /**
     * The key goes to the base helper together with the context, so each key gets its own helper
     * instance.
     */
    public AnalyseDbHelper(Context context, String apiKey) {
        super(context, apiKey);
    }

    /**
     * 数据库名称（不含后缀）
     *
     * @return 数据库名称
     */
    @Override
    protected String createDBNameWithoutSuffix() {
        return "Logger";
    }

    @Override
    protected List<Class<? extends IDatabaseModel>> acceptTable() {
        // This list holds exactly one table. Any new row type must be added here before the
        // analytics code can store it.
        List<Class<? extends IDatabaseModel>> tables = new ArrayList<>();
        tables.add(HistoryDbModel.class);
        return tables;
    }
}
