/*
 * Checked exception whose text comes only from getLocalizedMessage, a fixed prefix plus the
 * detail; getMessage stays null because the no-argument super constructor is used.
 */
package xyz.calretra.ad;

/**
 * <p>渲染异常</p>
 */
public class RenderConflictException extends Exception {

    private final String detail;

    public RenderConflictException(String detail) {
        this.detail = detail;
    }

    @Override
    public String getLocalizedMessage() {
        return "Render structs has conflict or unexpected error, " + detail;
    }
}
