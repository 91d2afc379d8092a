/*
 * Creates three coroutine scopes, one each for the Default, IO and Main dispatchers, each with its
 * own fresh Job per call.
 */
package com.draralin.guestlist.domain.di

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.Default
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.Job

internal object CoroutineScopeModule {

    /**
     * A plain Job, so a failing child cancels its siblings in that scope.
     */
    @DefaultCoroutineScope
    fun provideDefaultCoroutineScope(): CoroutineScope = CoroutineScope(Job() + Default)

    @IoCoroutineScope
    fun provideIoCoroutineScope(): CoroutineScope = CoroutineScope(Job() + IO)

    @MainCoroutineScope
    fun provideMainCoroutineScope(): CoroutineScope = CoroutineScope(Job() + Main)
}
