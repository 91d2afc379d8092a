/*
 * Runtime-retained annotation with no parameters, usable only inside this module.
 */
package com.draralin.guestlist.domain.di

@Retention(AnnotationRetention.RUNTIME)
internal annotation class BadgesUpdateTimer
