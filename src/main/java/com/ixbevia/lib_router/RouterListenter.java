/*
 * Callbacks for member, login, update, external-browser and mini-program launch actions.
 */
package com.ixbevia.lib_router;

public interface RouterListenter {

    void member();

    void login();

    void update();

    void openByBrowser(String url);

    void launchWxMiniProgram(String wxMiniprogramId, String wxMiniProgramOriginId, int wxMiniProgramType);
}
