/*
 * Login-failure record typed "LoginErrorFlow", carrying the login platform as given and the error
 * message percent-encoded.
 */
package com.ixbevia.lib.sls.info;

public class LoginErrorInfo extends BaseSlsInfo {

    @Override
    protected String getSlsType() {
        return "LoginErrorFlow";
    }

    public void setLoginPlatform(String loginPlatform) {
        append("loginPlatform", loginPlatform);
    }

    public void setErrorMsg(String errorMsg) {
        append("errorMsg", errorMsg, true);
    }
}
