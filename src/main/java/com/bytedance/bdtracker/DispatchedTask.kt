/*
 * Runs a resumed coroutine continuation as a scheduler task. run() takes the stored state,
 * installs the continuation's thread context, and resumes the continuation with the value, the
 * original exception or the job's cancellation, then restores the context. Errors thrown by this
 * machinery itself and by taskContext.afterTask() are combined and reported through the coroutine
 * exception handler of the delegate's context.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)
package com.bytedance.bdtracker

import kotlin.coroutines.Continuation
import kotlinx.coroutines.*
import kotlinx.coroutines.internal.*
import kotlinx.coroutines.scheduling.Task

internal abstract class DispatchedTask<in T>(
  @JvmField
  public var resumeMode: Int
) : Task() {
  internal abstract val delegate: Continuation<T>

  internal abstract fun takeState(): Any?

  internal open fun onResult(state: Any?, exception: Throwable?) {}

  public final override fun run() {
    val taskContext = (this as Task).taskContext
    var fatalException: Throwable? = null
    try {
      val delegate = delegate as DispatchedContinuation<T>
      val continuation = delegate.continuation
      val context = continuation.context
      val state = takeState() // NOTE: Must take state in any case, even if cancelled
      val oldValue = updateThreadContext(context, delegate.countOrElement)
      try {
        val exception = getExceptionOrNull(state)
        /*
         * Check whether continuation was originally resumed with an exception.
         * If so, it dominates cancellation, otherwise the original exception
         * will be silently lost.
         */
        val job = if (resumeMode.isCancellableMode) context[Job] else null
        // Cancellation wins only when the state carries no exception and the resume mode is
        // cancellable; onResult receives the state together with the cancellation cause before the
        // continuation is resumed.
        if (exception == null && job != null && !job.isActive) {
          val cause = job.getCancellationException()
          onResult(state, cause)
          continuation.resumeWith(Result.failure(recoverStackTrace(cause, continuation)))
        } else {
          if (exception != null) continuation.resumeWith(Result.failure(exception)) else continuation.resumeWith(Result.success(castResult(state)))
        }
      } finally {
        restoreThreadContext(context, oldValue)
      }
    } catch (e: Throwable) {
      // This should never happen if things work correctly,
      // so it is reported as a fatal error below
      fatalException = e
    } finally {
      // afterTask runs even after a failed resume; its own failure is captured rather than thrown
      // so it can be reported together with any earlier failure.
      val result = runCatching { taskContext.afterTask() }
      handleFatalException(fatalException, result.exceptionOrNull())
    }
  }

  internal open fun <T> castResult(value: Any?): T {
    return value as T
  }

  /**
   * When both failures are present, the afterTask failure is attached as suppressed to the run
   * failure, which becomes the cause; when only one is present, that one is the cause.
   */
  internal fun  handleFatalException(exception: Throwable?, finallyException: Throwable?) {
    if (exception === null && finallyException === null) return
    if (exception !== null && finallyException !== null) {
      exception.addSuppressed(finallyException)
    }
    val cause = exception ?: finallyException
    val reason = CoroutinesInternalError("Fatal exception in coroutines machinery for $this. " +
      "Please read KDoc to 'handleFatalException' method and report this incident to maintainers",
      cause!!)
    handleCoroutineException(delegate.context, reason)
  }

  internal fun  getExceptionOrNull(state: Any?): Throwable? =
    (state as? CompletedExceptionally)?.cause
}
