/*
 * Binds interfaces to implementations for Dagger: SystemResources is shared as a singleton, while
 * the Validator binding carries no scope of its own.
 */
package com.renritro.emiltonia.di.module.data

import com.renritro.emiltonia.utils.system.SystemResources
import com.renritro.emiltonia.utils.system.SystemResourcesImpl
import com.renritro.emiltonia.utils.validator.Validator
import com.renritro.emiltonia.utils.validator.ValidatorImpl

import dagger.Binds
import dagger.Module

import javax.inject.Singleton

@Module
interface DataModule {

    @Binds
    @Singleton
    fun bindSystemResources(impl: SystemResourcesImpl): SystemResources

    @Binds
    fun bindValidator(impl: ValidatorImpl): Validator
}
