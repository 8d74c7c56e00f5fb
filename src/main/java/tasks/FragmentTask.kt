package tasks

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.navigation.FragmentHost

/**
 * Missing own class (also uitask.ActivityTask): kind 1 closes the route [fragment] is shown in.
 * A route with one below it in its navigation stack is popped; the first route of a host (a
 * dialog or sheet, else the activity) closes that host. [animated] false closes a host's window
 * without its exit animation.
 */
class FragmentTask(private val fragment: Fragment, private val animated: Boolean, private val kind: Int) : Runnable {
    override fun run() {
        val navController = NavHostFragment.findNavController(fragment)
        if (navController.previousBackStackEntry != null) {
            navController.popBackStack()
            return
        }
        var host: Fragment? = fragment.parentFragment
        while (host != null && host !is FragmentHost) host = host.parentFragment
        if (!animated) (host as? DialogFragment)?.dialog?.window?.setWindowAnimations(0)
        (host as? FragmentHost ?: fragment.activity as? FragmentHost)?.close() ?: fragment.activity?.finish()
    }
}
