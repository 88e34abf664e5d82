package app.coroutines

interface ContextInterceptor: CoroutineContext.ContextElement {

    fun releaseInterceptedContinuation(continuation: Continuation<*>)

    fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T>

    /**
     * A polymorphic key matches only when it is a subkey of this element's key and the cast
     * succeeds. Otherwise only InterceptorKey matches, and it is compared by identity.
     */
    override fun <E : CoroutineContext.ContextElement> get(key: CoroutineContext.ContextKey<E>): E? {
        if (key is KeyedInterceptor<*>) {
            // Polymorphic key -- match against this element's key, then cast
            @Suppress("UNCHECKED_CAST")
            return if (
                key.isSubKey(this.key)) key.tryCast(this) as? E
             else
                null
        }
        // Interceptor key -- return this element itself
        @Suppress("UNCHECKED_CAST")
        return if (InterceptorKey === key) this as E else null
    }

    /**
     * This mirrors get: a match leaves EmptyContext, and any other key returns this element
     * unchanged.
     */
    override fun minusKey(key: CoroutineContext.ContextKey<*>): CoroutineContext {
        if (key is KeyedInterceptor<*>) {
            // Polymorphic key -- remove this element if it matches and casts
            return if (
                key.isSubKey(this.key) && key.tryCast(this) != null) EmptyContext
            else
                this
        }

        // Interceptor key -- remove this element
        return if (InterceptorKey === key) EmptyContext else this
    }

    companion object InterceptorKey: CoroutineContext.ContextKey<ContextInterceptor>

}
