/*
 * Abstract base for view attributes that copy themselves, report their attribute names and parse
 * XML attributes.
 */
package motion;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class ViewAttribute {
    public HashMap customAttributes;
    public int primaryTag = -1;
    public int secondaryTag = -1;
    public String name = null;

    /**
     * A Float is unboxed directly; any other Number is parsed from its toString, so Integer 3
     * gives 3.0f; a null argument throws NullPointerException.
     */
    public static float toFloat(Number number) {
        if (number instanceof Float) {
            return ((Float) number).floatValue();
        }
        return Float.parseFloat(number.toString());
    }

    public abstract ViewAttribute copy();

    public abstract void getAttributeNames(HashSet hashSet);

    public abstract void parseAttributes(Context context, AttributeSet attributeSet);

    public void setCustomValues(HashMap hashMap) {
    }
}
