package androidx.compose.runtime.snapshots

import bridge.model.Args1
import bridge.model.Args3
import bridge.model.Args4
import bridge.model.JsRequest

/**
 * The handler of a synchronous plugin call (registerPlugin): hands the page's arguments, unpacked,
 * to the function in [a]. [b] names the call site; every site shares this one form.
 */
class b_2(val a: Any?, val b: Int) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? = when (arg) {
        is Args1<*> -> (a as (Any?) -> Any?)(arg.value)
        is JsRequest<*, *> -> (a as (Any?, Any?) -> Any?)(arg.first, arg.second)
        is Args3<*, *, *> -> (a as (Any?, Any?, Any?) -> Any?)(arg.first, arg.second, arg.third)
        is Args4<*, *, *, *> -> (a as (Any?, Any?, Any?, Any?) -> Any?)(arg.first, arg.second, arg.third, arg.fourth)
        else -> throw IllegalArgumentException("b $b")
    }
}
