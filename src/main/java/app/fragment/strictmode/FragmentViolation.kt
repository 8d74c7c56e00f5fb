/*
 * Root unchecked exception for strict-mode violations, keeping the fragment involved.
 */
package app.fragment.strictmode

import androidx.fragment.app.Fragment

abstract class FragmentViolation(val fragment: Fragment, message: String? = null) : RuntimeException(message)
