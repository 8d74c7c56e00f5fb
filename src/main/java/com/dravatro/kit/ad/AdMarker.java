/*
 * An interface with no members, usable only as a type marker.
 */
package com.dravatro.kit.ad;

public interface AdMarker {
}
