package app.repository

import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatcher that routines run on: the main thread, since they set LiveData values directly.
 */
object ThreadPolicyProvider : Provider<CoroutineDispatcher> {
    override fun get(): CoroutineDispatcher = Dispatchers.Main
}
