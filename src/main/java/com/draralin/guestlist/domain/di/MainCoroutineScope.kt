/*
 * Tags the Main-dispatcher scope provider in CoroutineScopeModule; retained at runtime.
 */
package com.draralin.guestlist.domain.di

@Retention(AnnotationRetention.RUNTIME)
internal annotation class MainCoroutineScope
