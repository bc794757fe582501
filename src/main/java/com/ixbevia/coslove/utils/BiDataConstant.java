package com.ixbevia.coslove.utils;

/**
 * Key names and fixed values for analytics events. The strings are wire names the backend matches
 * on, so changing one renames the reported field rather than just the constant.
 */
public interface BiDataConstant {
    String VALUE_MESSAGE = "消息";
    String VALUE_SEARCH_BTN = "搜索按钮";
    String VALUE_SEARCH_BOX = "搜索框";
    String VALUE_SHOPCART = "购物车";
    String VALUE_OPEN_PUSH = "开启通知";
    String VALUE_CLOSE_PUSH_TIP = "关闭通知横条";


    /* xlog 数据通用参数*/
    String SOURCE_PAGE = "source_page";/*跳转前页面ID*/
    String EXTRAINFO = "extraInfo";
    String BANNER_URL = "banner_url";
    String BANNER_NAME = "banner_name";
    String BANNER_NUM = "banner_num";
    String BANNER_ID = "banner_id";
    String AB_TEST = "ab_test";/*实验结果*/
    String STD_ABTEST = "std_abtest";/*普通实验id*/
    String SUPPLIER_TYPE = "supplier_type";/*源类型*/
    String MALLICON_NAME = "mallicon_name";/*商城图标名称*/
    String COMPOSITE_ID = "composite_id";/* 复合投放ID */
    String COUPON_END_TIME = "coupon_end_time";/*优惠券结束时间*/
    String COUPON_START_TIME = "coupon_start_time";/*优惠券开始时间*/
    String COUPON_ID = "coupon_id";/* 优惠券ID */
    String MENU_SUB_NAME = "menu_sub_name";/*tab2级频道名*/
    String TAB_ID = "tab_id";/*tab ID*/
    String MENU_NAME = "menu_name";/*tab一级频道名*/
    String SOURCE_TAB = "source_tab";/*来源tab*/
    String OBJ_MODULE = "obj_module";/*容器名*/
    String LIST_NAME = "list_name";/*列表名*/
    String RECOMMEND_LOCATION = "recommend_location";/*推荐结果放置位置*/
    String POPUP_NAME = "popup_name";/*弹窗名*/
    String ENTRY_NAME = "entry_name";/*入口名字*/
    String ICON_NAME = "icon_name";
    String BUTTON_NAME = "button_name";
    String LINK_TYPE = "link_type";/*链接类型*/
    String LINK_DETAIL = "link_detail";/*链接值*/
    String FENCE_NAME = "fence_name";/*企微围栏名*/
    String READ_TIME = "read_time";/*阅读时长*/

    /* BI 数据通用参数*/
    String LOCATION = "location";/*位置标识*/
    String LOCATION_ID = "location_id";/*位置标识ID*/
    String COMMISSION_RATE = "commission_rate";/*佣金率*/

    /*通用品牌商品基础参数 */
    String ITEM_NAME = "item_name";
    String ITEM_ID = "item_id";/* 商品ID */
    String BRAND_ID = "brand_id";
    String HOT_ID = "hot_id";

    /*商品标签*/
    String ITEM_LABLE = "item_lable";

    /*分类信息id name*/
    String CAT_ID_1ST = "cat_id_1st";/* 一级分类ID */
    String CAT_NAME_1ST = "cat_name_1st";/*一级分类名称*/
    String CAT_ID_2ND = "cat_id_2nd";/* 二级分类ID */
    String CAT_NAME_2ND = "cat_name_2nd";/*二级分类名称*/
    String CAT_ID_3TH = "cat_id_3th";/* 三级分类ID */
    String CAT_NAME_3TH = "cat_name_3th";/*三级分类名称*/
    String SALE_AMOUNT = "sale_amount";/*销量*/
    String ACTIVITY_TIME = "activity_time";/*活动时间*/
    String GOODS_CATEGORY = "goods_category";/*商品分类*/
    String GOODS_CITY = "goods_city";/*地域标签*/


    /*品牌 商品 返利*/
    String CASHBACK_AMOUNT = "cashback_amount";/*返利金额*/
    String SHOP_TYPE = "shop_type";/*商家类型*/

    /*标签*/
    String ITEM_LABEL = "item_label";/*标签多个用“,”分割*/
    String RESERVE_PRICE = "reserve_price";/*商品原价*/
    String SALE_PRICE = "sale_price";/*商品售价*/
    String DSR = "dsr";/* 描述相符分 */
    String SUPPLIER_ID = "supplier_id";/* 供应商ID */


    /*店铺信息*/
    String SHOP_ID = "shop_id";/*店铺ID*/


    /*优先购*/
    String SPU_ID = "spu_id";/*spuid*/
    String SPU_SORT_NO = "spu_sort_no";/*坑位*/
    String SPU_LABLE = "spu_lable";/*商品标识 */
    String SPU_NAME = "spu_name";/*商品名称 */
    String SPU_TYPE_NAME = "spu_type_name";/*品类 */
    String SPU_SUPPLIER_FEE_LOWEST = "spu_supplier_fee_lowest";/*拼投报酬率 */
    String SPU_ACTUAL_FEE_LOWEST = "spu_actual_fee_lowest";/*准确佣金率 */

    /*用户 会员标识*/
    String USER_MEMBER_GRADE_LEVEL = "user_level";/* 用户会员等级 */


    /*券*/
    String COUPON_TOTAL_COUNT = "coupon_total_count";

    /*抽奖*/
    String ACTIVITY_ID = "activity_id";/* 活动ID */

    /*权益*/
    String PRIVILEGE_ID = "privilege_id";/*权益ID*/
    String PRIVILEGE_NAME = "privilege_name";/*权益名字*/
    String PRIVILEGE_LABLE = "privilege_lable";/*权益标识*/


    /*单搜*/
    String SEARCH_CONTENT = "search_content";/* 搜索词*/
    String SEARCH_CONTENT_ID = "search_content_id";/* 搜索词ID*/

    /*广告曝光*/
    String PAGE_AB_TEST = "page_ab_test";/* AB实验ID */
    String AB_TEST_PAGE = "ab_test_page";/* 阵地ID*/
    String AB_TEST_JSON = "ab_test_json";/* 实验字段*/
    String TAB_NAME = "tab_name";/*tab名称*/
    String ITEM_SORT = "item_sort";/*坑位排序*/
    String AD_ID = "ad_id";/* 广告ID*/
    String LOCATION_SORT = "location_sort";/* #内容位置总体排序号*/
    String AD_LINK = "ad_link";/* 广告链接*/

    String AD_NAME = "ad_name";/*  广告名称 */
    String REGION_TYPE = "region_type";/*  版块类型 */
    String AD_REGION_ID = "ad_region_id";/*  广告位ID */
    String AD_REGION_NAME = "ad_region_name";/* 广告位名称  */
    String AD_NUM = "ad_num";/*  广告序号 */

    String AD_TYPE = "ad_type";/*  广告类型 */

    String ITEM_TYPE = "item_type";/* 商品类型 */
}
