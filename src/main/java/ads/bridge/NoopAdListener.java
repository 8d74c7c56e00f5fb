/*
 * Stateless AdMarker with no members besides its shared INSTANCE.
 */
package ads.bridge;

import com.dravatro.kit.ad.AdMarker;

public final class NoopAdListener implements AdMarker {

    public static final NoopAdListener INSTANCE = new NoopAdListener();
}
