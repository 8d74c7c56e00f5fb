/*
 * Abstract base for tag-usage violations, carrying the offending fragment and message.
 */
package app.fragment.strictmode

import androidx.fragment.app.Fragment

abstract class FragmentTagUsageViolation(fragment: Fragment, message: String? = null) : FragmentViolation(fragment, message)
