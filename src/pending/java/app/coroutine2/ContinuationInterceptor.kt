package app.coroutine2

interface ContinuationInterceptor : CoroutineContext.Element {
    /**
     * The companion is the key, so context[ContinuationInterceptor] finds the interceptor.
     */
    public companion object Key : CoroutineContext.Key<ContinuationInterceptor>


    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>


    fun releaseInterceptedContinuation(continuation: Continuation<*>)


}
