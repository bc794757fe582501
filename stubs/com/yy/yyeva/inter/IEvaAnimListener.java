/* Stand-in for YYEVA (com.yy.yyeva): playback listener. */
package com.yy.yyeva.inter;

import com.yy.yyeva.EvaAnimConfig;

public interface IEvaAnimListener {

    void onVideoStart();

    void onVideoRestart();

    void onVideoRender(int frameIndex, EvaAnimConfig config);

    void onVideoComplete();

    void onVideoDestroy();

    void onFailed(int errorType, String errorMsg);
}
