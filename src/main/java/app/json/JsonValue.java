/*
 * Abstract base of the JSON value nodes; both its annotation and its Companion lead to
 * JsonElementSerializer.
 */
package app.json;

import kotlinx.serialization.Serializable;

@Serializable(with = JsonElementSerializer.class)
public abstract class JsonValue {
    public static final JsonElementCompanion Companion = new JsonElementCompanion();
}
