/*
 * Checks under Robolectric that the app's string resources resolve, and that a
 * RoundedOutlineProvider with four radii of 10 fills in a non-empty outline that can clip for a
 * view laid out as 100 by 50.
 */
package ui.outline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import org.robolectric.RuntimeEnvironment;
import com.zalledex.beebook.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The build's plumbing: app resources from aapt, Android classes and the app's own code under Robolectric. */
@RunWith(RobolectricTestRunner.class)
public class RoundedOutlineProviderTest {
    @Test
    public void outlinesALaidOutViewWithItsCorners() {
        android.content.Context context = RuntimeEnvironment.getApplication();
        assertEquals("BeeBook", context.getString(R.string.app_name));
        View view = new View(context);
        view.layout(0, 0, 100, 50);
        Outline outline = new Outline();
        new RoundedOutlineProvider(10f, 10f, 10f, 10f).getOutline(view, outline);
        assertFalse(outline.isEmpty());
        Rect bounds = new Rect();
        // getRect gives false, so the outline is not held as a plain or single-radius rounded
        // rectangle.
        assertFalse(outline.getRect(bounds));
        assertTrue(outline.canClip());
    }
}
