package com.belrolor.scanner.eventmanager.di

import android.content.Context
import com.belrolor.scanner.eventmanager.managers.ZebraPrinterManager
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object ApplicationModule {

    /**
     * One shared printer manager for the whole app, built on the application context.
     */
    @Provides
    @Singleton
    fun provideZebraPrinterManager(@ApplicationContext context: Context) =
        ZebraPrinterManager(context)

}
