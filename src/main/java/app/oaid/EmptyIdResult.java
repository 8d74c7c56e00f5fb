/*
 * Subclass of h0_2 that adds no fields or methods of its own.
 */
package app.oaid;

import androidx.room.h0_2;

public final class EmptyIdResult extends h0_2 {

}
