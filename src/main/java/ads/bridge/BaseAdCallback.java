/*
 * Used as the config callback in AdManager.onReady; adds nothing to j0_2.
 */
package ads.bridge;

import com.bytedance.sdk.openadsdk.j0_2;

public final class BaseAdCallback extends j0_2 {
}
