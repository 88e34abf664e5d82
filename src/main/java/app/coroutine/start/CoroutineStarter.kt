/*
 * Runs a suspending block on the caller's thread at once, without a dispatcher, and turns its
 * immediate outcome into either a completion call or a return value. startCoroutineUndispatched
 * reports every outcome to the given continuation, while undispatchedResult returns the value to
 * the scope coroutine's caller, or COROUTINE_SUSPENDED when it must wait.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutine.start

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.resume
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.recoverStackTrace
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.unboxState

fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(receiver: R, completion: Continuation<T>) {
        val actualCompletion = probeCoroutineCreated(completion)
        val value = try {
            val context = completion.context
            // The completion context's thread-context elements apply only while the block runs
            // synchronously, and the finally restores them even when the block throws.
            val oldValue = updateThreadContext(context, null)
            try {
                startCoroutineUninterceptedOrReturn(receiver, actualCompletion)
            } finally {
                restoreThreadContext(context, oldValue)
            }
        } catch (e: Throwable) {
            // A synchronous throw becomes a failed result on the completion instead of escaping to
            // the caller.
            actualCompletion.resumeWith(Result.failure(e))
            return
        }
        if (value !== COROUTINE_SUSPENDED) {
            @Suppress("UNCHECKED_CAST")
            actualCompletion.resume(value as T)
        }
    }

internal fun <T, R> ScopeCoroutine<T>.undispatchedResult(receiver: R, block: suspend R.() -> T): Any? {
        // The scope is linked to its parent job before the block starts.
        initParentJob()
        val result: Any? = try {
            block.startCoroutineUninterceptedOrReturn(receiver, this)
        } catch (e: Throwable) {
            CompletedExceptionally(e, handled = false) // no undispatched handling, just wrap exception
        }
        if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        val state = makeCompletingOnce(result)
        // still waiting for children to complete
        if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
        // An exceptional final state is rethrown, with its stack trace recovered against uCont.
        if (state is CompletedExceptionally) throw recoverStackTrace(state.cause, uCont)
        return state.unboxState()
    }
