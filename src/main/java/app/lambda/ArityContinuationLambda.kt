/*
 * Base for lambdas that are also continuations, combining ContinuationBaseImpl with a FunctionBase
 * arity.
 */
package app.lambda

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

internal abstract class ArityContinuationLambda(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBaseImpl(completion), FunctionBase<Any?> {
    constructor(arity: Int) : this(arity, null)

    override fun toString(): String {
        if (completion != null) return super.toString() // this is for a regular continuation

        // A lambda with no completion prints its signature.
        val f = Reflection.renderLambdaToString(this)
        return f
    }
}
