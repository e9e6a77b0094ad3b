/*
 * Dagger qualifier, kept at runtime, that tells one Context binding apart.
 */
package com.renritro.emiltonia.di.qualifier

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.RUNTIME)
annotation class ApplicationContext
