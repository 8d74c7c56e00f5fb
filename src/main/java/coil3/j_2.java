/*
 * Interface declaring only constants: its Companion and a shared DefaultFactory.
 */
package coil3;

import factories.DefaultFactory;

public interface j_2 {

    i_2 Companion = i_2.a;

    DefaultFactory L = new DefaultFactory(26);

}
