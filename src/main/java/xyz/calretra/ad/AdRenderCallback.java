/*
 * Receives the URL to render and whether rendering includes a download.
 */
package xyz.calretra.ad;

public interface AdRenderCallback {

    void setRenderUrl(String renderUrl);

    void setRenderWithDownload(boolean renderWithDownload);

}
