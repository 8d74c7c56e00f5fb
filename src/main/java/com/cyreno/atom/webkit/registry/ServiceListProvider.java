/*
 * Contract for supplying the ThirdpartyLifecycleListener instances, as a list, through
 * getServices.
 */
package com.cyreno.atom.webkit.registry;

import java.util.List;

public interface ServiceListProvider {

    List<ThirdpartyLifecycleListener> getServices();
}
