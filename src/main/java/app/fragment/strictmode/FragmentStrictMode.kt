/*
 * Reports fragment reuse: checkFragmentReuse builds a violation, logs it at debug level when
 * FragmentManager allows that, resolves a policy and then applies the penalties of that policy.
 * Penalties apply only if the policy detects reuse and does not list the violation for that
 * fragment class. The object keeps no mutable state.
 */
package app.fragment.strictmode

import android.os.Looper
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.dispatch.ListUtils

object FragmentStrictMode {
    private val defaultPolicy: FragmentPolicy = FragmentPolicy.DEFAULT

    /**
     * Walks from the fragment up through its parents; whatever the chain holds, the result is the
     * default policy.
     */
    private fun findPolicy(fragment: Fragment?): FragmentPolicy {
        var target = fragment
        while (target != null) {
            if (target.isAdded) {
                target.parentFragmentManager
            }
            target = target.parentFragment
        }
        return defaultPolicy
    }

    private fun handlePolicyViolation(policy: FragmentPolicy, origin: FragmentViolation) {
        val origin2 = origin.fragment
        val className = origin2.javaClass.getName()
        val flags = policy.flags
        if (flags.contains(Flag.PENALTY_LOG)) {
            Log.d("FragmentStrictMode", "Policy violation in $className", origin)
        }
        // Under the death penalty the task runs synchronously when the fragment is detached or the
        // caller is already on the host handler's looper. Otherwise it is posted to that handler
        // to run later.
        if (flags.contains(Flag.PENALTY_DEATH)) {
            val task = ViolationTask(15, className, origin)
            if (!origin2.isAdded) {
                task.run()
                throw NullPointerException()
            }
            val handler = origin2.parentFragmentManager.host.handler
            if (handler.looper == Looper.myLooper()) {
                task.run()
                throw NullPointerException()
            }
            handler.post(task)
        }
    }

    private fun logStrictModeViolation(violation: FragmentViolation) {
        if (FragmentManager.isLoggable(3)) {
            Log.d("FragmentManager", "StrictMode violation in " + violation.fragment.javaClass.getName(), violation)
        }
    }

    @JvmStatic
    fun checkFragmentReuse(fragment: Fragment, message: String) {
        val violation = ReusedFragmentViolation(fragment, message)
        logStrictModeViolation(violation)
        val policy: FragmentPolicy = findPolicy(fragment)
        if (policy.flags.contains(Flag.DETECT_FRAGMENT_REUSE) && isAllowedByPolicy(
                policy,
                fragment.javaClass,
                ReusedFragmentViolation::class.java
            )
        ) {
            handlePolicyViolation(policy, violation)
        }
    }

    /**
     * Returns true, so the violation is handled, unless the fragment class has an
     * allowedViolations entry listing the violation class. The same holds when that class does not
     * extend FragmentViolation directly and the entry lists its superclass. A fragment class with
     * no entry always yields true.
     */
    private fun isAllowedByPolicy(policy: FragmentPolicy, fragmentClass: Class<*>, violationClass: Class<*>): Boolean {
        val set = policy.allowedViolations[fragmentClass.getName()] ?: return true
        if (violationClass.getSuperclass() != FragmentViolation::class.java && ListUtils.containsClass(violationClass.getSuperclass(), set)) {
            return false
        }
        return !set.contains(violationClass)
    }
}
