/*
 * Empty final class with no members.
 */
package coil3;

public final class m_2 {

}
