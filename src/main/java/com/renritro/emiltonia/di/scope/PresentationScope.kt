/*
 * Dagger scope annotation, kept at runtime; scoped bindings exist once per component.
 */
package com.renritro.emiltonia.di.scope

import javax.inject.Scope

@Scope
@Retention(AnnotationRetention.RUNTIME)
annotation class PresentationScope
