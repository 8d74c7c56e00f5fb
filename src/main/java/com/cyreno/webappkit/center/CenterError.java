/*
 * Checked exception whose getMessage returns the message kept from its constructor; the resume
 * path of resolveWebApp declares it.
 */
package com.cyreno.webappkit.center;

public final class CenterError extends Exception {
    private final String message;

    public CenterError(String str) {
        super(str);
        this.message = str;
    }

    @Override
    public String getMessage() {
        return this.message;
    }
}
