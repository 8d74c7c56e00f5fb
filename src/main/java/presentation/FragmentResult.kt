package presentation

import android.os.Bundle
import androidx.fragment.app.Fragment
import kotlin.reflect.KClass

/** What a fragment route resolves to: the fragment class to show and its arguments. */
class FragmentResult(val fragmentClass: KClass<out Fragment>, val arguments: Bundle)
