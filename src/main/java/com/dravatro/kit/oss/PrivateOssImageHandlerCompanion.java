/*
 * Empty holder with no fields, used as the private handler's static Companion.
 */
package com.dravatro.kit.oss;

public final class PrivateOssImageHandlerCompanion {
    public PrivateOssImageHandlerCompanion() {
    }
}
