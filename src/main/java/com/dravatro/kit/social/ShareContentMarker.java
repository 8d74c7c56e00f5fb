/*
 * Empty interface, so implementing it adds only the type and no methods.
 */
package com.dravatro.kit.social;

public interface ShareContentMarker {
}
