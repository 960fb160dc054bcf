/*
 * Tells Hilt how to build ZebraPrinterManager: one instance for the application-wide singleton
 * component, built from the application Context and shared by every class that injects it.
 */
package com.belrolor.scanner.eventmanager.di

import android.content.Context
import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object ApplicationModule {

    @Provides
    @Singleton
    fun provideZebraPrinterManager(@ApplicationContext context: Context) =
        ZebraPrinterManager(context)

}
