/*
 * Screen that shows an app download's details in three tabs: introduction, privacy and
 * permissions. onCreate inflates the layout and wires the views first, then reads a JSON string
 * from the intent extra "dlm". If that string is missing, invalid or fails to parse, the page
 * finishes. Otherwise each tab's text and optional link are stored by key in tabContents, and the
 * tab named by the "whichTab" extra is selected, or introduction by default. Tab callbacks turn a
 * position into a key through tabKeys and show either a web page or plain text.
 */
package xyz.calretra.ad.widget.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gravity.android.aop.GravityEngineAutoTrackHelper;

import com.google.android.material.tabs.TabLayout;

import java.util.List;
import java.util.Map;

import xyz.calretra.ad.R;
import xyz.calretra.ad.ad.nativead.render.view.asnp.prefab.BasicWebView;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.DownloadInfoModel;
import xyz.calretra.ad.model.impl.resp.ad.resp.seatbid.bid.media.ad.display.nativ.down.permission.PermissionModel;
import xyz.calretra.common.v2.tool.json.JsonUtil;

/**
 * 应用下载信息详情页（介绍、隐私、权限）
 */
public class ASNPDlInfoDetailActivity extends Activity {
    /**
     * Position-to-key table: indexes 0, 1 and 2 match the tab positions and the keys stored in
     * tabContents, so this order must match both.
     */
    private final String[] tabKeys = new String[] {
            "introduction",
            "privacy",
            "permission",
    };

    private TextView titleView;
    private TextView contentView;
    private BasicWebView webView;
    private FrameLayout contentLayout;

    private TabLayout tabLayout;
    private String title;
    private Map<String, TabContent> tabContents;
    /**
     * Starts at -1 so the first reselect of an already selected tab still renders content.
     * TabLayout reports selecting the current tab as a reselection.
     */
    private int selectedTab = -1;

    /**
     * 按照类型，进行内容的展示
     * @param typeIndex 类型定位
     */
    private void showTabContent(int typeIndex) {
        this.titleView.setText(this.title);

        // Positions beyond the key table are ignored, leaving the previous content in place.
        if (typeIndex < tabKeys.length) {
            // 获取到 tab 中的指定类型的文本内容
            final String tabKey = tabKeys[typeIndex];
            if (tabContents != null) {
                TabContent tabContent = tabContents.get(tabKey);
                if (tabContent != null) {
                    // A link starting with http marks the tab as a web page. The text layout is
                    // hidden, and the web view is left INVISIBLE here rather than shown.
                    if (tabContent.isWebPage()) {
                        contentLayout.setVisibility(View.GONE);
                        webView.setVisibility(View.INVISIBLE);
                        // 使用 webView 进行加载
                        webView.loadUrl(tabContent.url);
                    } else {
                        // Otherwise the text layout is shown and the web view is removed from
                        // layout with GONE.
                        contentLayout.setVisibility(View.VISIBLE);
                        webView.setVisibility(View.GONE);
                        // 加载 纯文本
                        contentView.setText(tabContent.text);
                    }
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.asnp_download_detail_layout);
        // Views must be bound before handleIntent, since selecting a tab fires listeners that
        // write into them.
        this.initViews();

        this.handleIntent();
    }

    /**
     * 获取传递过来的信息，进行页面数据填充
     */
    private void handleIntent() {
        final Intent intent = getIntent();
        if (intent != null) {
            // 进行内容的填充
            boolean result = this.parseIntentData(intent);
            if (result) {
                // 错误处理
                closePage();
                return;
            }
            final String whichTab = intent.getStringExtra("whichTab");
            if (!TextUtils.isEmpty(whichTab)) {
                // 选择默认的信息进行展示
                selectTab(whichTab);
            } else {
                this.showIntroTab();
            }
        } else {
            closePage();
        }
    }


    /**
     * 展示介绍页
     */
    private void showIntroTab() {
        this.selectTab("introduction");
    }

    /**
     * 选择 指定 的标签
     * @param whichTab 标签 字符类型
     */
    private void selectTab(String whichTab) {
        // Maps the key to a tab position. Introduction and privacy match any letter case;
        // permission matches only exactly.
        if (!TextUtils.isEmpty(whichTab)) {
            int index = -1;
            if ("introduction".equalsIgnoreCase(whichTab)) {
                index = 0;
            } else if ("privacy".equalsIgnoreCase(whichTab)) {
                index = 1;
            } else if ("permission".equals(whichTab)) {
                index = 2;
            }

            // Selecting the tab fires the listener, which renders the content. An unknown or empty
            // key falls back to the introduction tab.
            if (this.tabLayout != null && index != -1) {
                final TabLayout.Tab tab = this.tabLayout.getTabAt(index);
                this.tabLayout.selectTab(tab);
                return;
            }
        }

        this.showIntroTab();
    }

    /**
     * 获取 apk 下载的基本信息，进行内容的填充
     * @return 是否解析失败
     */
    private boolean parseIntentData(Intent intent) {

        final String dlInfo = intent.getStringExtra("dlm");
        // Emptiness and JSON validity are both checked before parsing; if either fails, the method
        // returns true directly.
        if (!TextUtils.isEmpty(dlInfo) && JsonUtil.isValidJson(dlInfo)) {
            final DownloadInfoModel downloadInfoModel = new DownloadInfoModel(dlInfo);

            if (!downloadInfoModel.hasParseException()) {
                // 数据填充
                this.title = downloadInfoModel.getName();
                // Introduction gets an empty link, so it always shows as text. Privacy and
                // permission show as web pages when their link starts with http, and as text
                // otherwise.
                this.tabContents = new ArrayMap<>();
                this.tabContents.put("introduction", new TabContent(downloadInfoModel.getAppintro(), ""));
                this.tabContents.put("privacy", new TabContent(downloadInfoModel.getPolicy(), downloadInfoModel.getPolicyUrl()));
                // Permission text is built from the model's list; for example, two entries become
                // "Camera:Take photos\nStorage:Save files\n".
                this.tabContents.put("permission", new TabContent(buildPermissionText(downloadInfoModel.getPermission()), downloadInfoModel.getPermissionUrl()));

                return false;
            }
        }

        return true;
    }

    private void initViews() {
        this.contentLayout = findViewById(R.id.asnp_download_detail_layout);
        this.titleView = findViewById(R.id.asnp_download_detail_title);
        this.webView = findViewById(R.id.asnp_download_detail_web);
        this.contentView = findViewById(R.id.asnp_download_detail_content);

        ImageView closeBtn = findViewById(R.id.asnp_download_detail_back);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closePage();
                GravityEngineAutoTrackHelper.trackViewOnClick(view);
            }
        });

        this.tabLayout = findViewById(R.id.asnp_download_detail_tab);
        this.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Records the position first so that a later reselect of the same tab is skipped.
                selectedTab = tab.getPosition();
                showTabContent(selectedTab);
                GravityEngineAutoTrackHelper.trackTabLayoutSelected(this, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                final int index = tab.getPosition();
                // Renders only when the reselected position differs from the recorded one, which
                // happens when the first selection arrives as a reselection.
                if (selectedTab != index) {
                    showTabContent(index);
                    selectedTab = index;
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab p1) {
            }
        });
    }

    /**
     * 组建权限的语句
     * @param permissions 权限信息
     * @return 拼接好的权限描述内容
     */
    private String buildPermissionText(List<PermissionModel> permissions) {
        final StringBuilder builder = new StringBuilder();
        // A null or empty list gives an empty string. Each entry is appended as title, colon,
        // description and newline.
        if (permissions != null && !permissions.isEmpty()) {
            for (PermissionModel item : permissions) {
                final String title = item.getTitle();
                final String describe = item.getDescribe();
                builder.append(title).append(":").append(describe).append("\n");
            }
        }

        return builder.toString();
    }

    private void closePage() {
        this.finish();
    }

    private static class TabContent {
        final private String text;
        final private String url;

        private TabContent(String text, String url) {
            this.text = text;
            this.url = url;
        }

        // 超文本
        private boolean isWebPage() {
            boolean result = false;
            // A null or empty link returns false, so content with no link is treated as text.
            if (!TextUtils.isEmpty(this.url)) {
                result = this.url.startsWith("http");
            }

            return result;
        }
    }
}
