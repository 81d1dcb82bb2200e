/*
 * Builds the library's dependency graph with Koin and starts it from a host Application. create
 * starts Koin when no global container exists, or loads the modules into the running one. It then
 * passes the CallApi to AVLibrary, points AVLogger at the application and registers an activity
 * lifecycle listener. Any exception in that sequence is caught and only logged at debug level. The
 * modules register the notification, audio and view-model parts, the use cases, two data sources
 * and the repositories; singletons are shared, while factories build a fresh object for each
 * injection.
 */
package com.zoho.zsiqavlibrary.di

import android.app.Application
import android.app.NotificationManager
import android.content.Context
import com.zoho.zsiqavlibrary.av.data.dataSource.ConfigurationDataSource
import com.zoho.zsiqavlibrary.av.data.dataSource.RtcpDataSource
import com.zoho.zsiqavlibrary.av.data.repository.CallActionRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallRepository
import com.zoho.zsiqavlibrary.av.data.repository.CallStatusRepository
import com.zoho.zsiqavlibrary.av.data.repository.ConfigurationRepository
import com.zoho.zsiqavlibrary.av.data.repository.RtcpRepositoryImpl
import com.zoho.zsiqavlibrary.av.domain.ServiceListenerImpl
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AVAudioManager
import com.zoho.zsiqavlibrary.av.domain.audiomanager.AudioManager
import com.zoho.zsiqavlibrary.av.domain.listeners.ServiceListener
import com.zoho.zsiqavlibrary.av.domain.notification.NotificationChannelDelegate
import com.zoho.zsiqavlibrary.av.domain.notification.NotificationChannelImpl
import com.zoho.zsiqavlibrary.av.domain.repository.RtcpRepository
import com.zoho.zsiqavlibrary.av.domain.useCase.CallStateUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.MakeCallEndApiUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.RingingValueUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.StartTimerUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.UpdateConfigurationUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.UpdateUserDataUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.ClearDataUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.EndCallAfterAssignOtherUserUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpAudioStreamReconnectingUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpCreateAudioInputUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpEndCallUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpInitialiseUserCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpJoinMeetingUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpMeetingEndedStateUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpMemberCountUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpNetworkStateUseCse
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpStartMeetingUseCase
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpUpdateAudioStatus
import com.zoho.zsiqavlibrary.av.domain.useCase.rtcp.RtcpUpdateOutputAudioStatusUseCase
import com.zoho.zsiqavlibrary.common.AVLibrary
import com.zoho.zsiqavlibrary.common.AVLogger
import com.zoho.zsiqavlibrary.ui.main.CallViewModel
import com.zoho.zsiqavlibrary.utils.ActivityLifecycleListener
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.dsl.bind
import org.koin.dsl.module
import unnamed.CallApi

/**
 * Holds no state besides its tag; the effects of create go to Koin's global container, AVLibrary,
 * AVLogger and the Application.
 */
internal class ZSIQAVApplication {

    private val TAG = "ZSIQAVApplication"

    /**
     * Calling create again reloads the modules into the existing container and registers one more
     * ActivityLifecycleListener, so two listeners then receive every lifecycle callback.
     */
    fun create(application: Application, callApi: CallApi) {
        runCatching {
            // Check if Koin is already initialized, if not, start Koin with configuration
            if (GlobalContext.getOrNull() == null) {
                startKoin {
                    androidContext(application) // Set the application context
                    loadModules() // Load the required Koin modules
                }
            } else {
                loadModules() // Load Koin modules if already initialized
            }
            // runCatching wraps every step, so a failure here skips the logger and listener setup
            // that follow.
            AVLibrary.run { initAPIEvent(callApi) } // Initialize API event

            AVLogger.init(application) // Initialize logger with application context
            application.registerActivityLifecycleCallbacks(ActivityLifecycleListener()) // Register lifecycle listener

        }.onFailure {
            // Reported only through logDebug, so nothing appears unless enableLog(_, true) ran
            // before create.
            AVLogger.logDebug(TAG, " ZSIQAVApplication:create: $it")
        }
    }
}

/**
 * Holds platform services, the audio and view-model layer and the notification helpers; the view
 * model and the two factories get their collaborators from the other modules by type.
 */
val appModule = module {
    single<NotificationManager> {
        // Fetched from the context registered with Koin, so androidContext must be set before the
        // first injection.
        androidContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }
    single<AVAudioManager> {
        // get() here resolves the Context that Koin holds from androidContext.
        AVAudioManager(context = get())
    }
    // viewModel gives one CallViewModel per ViewModelStoreOwner, and that instance is kept across
    // configuration changes of the owner.
    viewModel<CallViewModel> {
        CallViewModel(
            rtcpUpdateAudioStatus = get(),
            callStateUseCase = get(),
            audioManager = get(),
            callActionRepository = get(),
            callRepository = get(),
            configurationRepository = get(),
            clearDataUseCase = get(),
            ringingValueUseCase = get(),
        )
    }
    // factory builds a new ServiceListenerImpl on every request; bind makes requests for
    // ServiceListener also yield a new instance.
    factory<ServiceListenerImpl> {
        ServiceListenerImpl(
            context = get(),
            notificationManager = get(),
            notificationChannelImpl = get(),
            callStateUseCase = get(),
            callActionRepository = get(),
            rtcpInitialiseUserCase = get(),
            updateUserDataUseCase = get(),
            endCallUseCase = get(),
            clearDataUseCase = get(),
            audioManager = get(),
            callRepository = get(),
            configurationRepository = get(),
        )
    } bind ServiceListener::class
    // Also a factory bound to NotificationChannelDelegate, so a request for either type yields a
    // new instance.
    factory<NotificationChannelImpl> {
        NotificationChannelImpl(
            context = get(),
            notificationManager = get(),
        )
    } bind NotificationChannelDelegate::class
}




/**
 * Every use case is a factory: each get() builds a new instance together with new copies of any
 * factory-defined use cases it depends on. Two injections never receive the same use case object,
 * while every singleton they resolve is shared by all of them.
 */
val useCaseModule = module {
    factory<RtcpInitialiseUserCase> {
        // Each get() is matched to the declared type of the constructor parameter it fills, not to
        // the argument name, so renaming a parameter needs no change in Koin.
        RtcpInitialiseUserCase(
            context = get(),
            rtcpMeetingEndedStateUseCase = get(),
            rtcpNetworkStateUseCse = get(),
            rtcpMemberCountUseCase = get(),
            rtcpCreateAudioInputUseCase = get(),
            callStateUseCase = get(),
            rtcpRepository = get(),
            rtcpDataSource = get(),
        )
    }
    factory<RtcpMemberCountUseCase> {
        RtcpMemberCountUseCase(
            callActionRepository = get(),
            callStateUseCase = get(),
            rtcpRepository = get(),
            rtcpDataSource = get(),
        )

    }
    factory<RtcpStartMeetingUseCase> {
        RtcpStartMeetingUseCase(
            rtcpRepository = get(),
            rtcpAudioStreamReconnectingUseCase = get(),
        )
    }
    factory<RtcpCreateAudioInputUseCase> {
        RtcpCreateAudioInputUseCase(
            rtcpUpdateAudioStatus = get(),
            rtcpRepository = get(),
            rtcpStartMeetingUseCase = get(),
            rtcpJoinMeetingUseCase = get(),
            callRepository = get(),
        )
    }
    factory<RtcpUpdateAudioStatus> {
        RtcpUpdateAudioStatus(
            rtcpDataSource = get(),
            rtcpRepository = get(),
        )
    }
    factory<RtcpUpdateOutputAudioStatusUseCase> {
        RtcpUpdateOutputAudioStatusUseCase(
            rtcpRepository = get(),
        )
    }
    factory<RtcpMeetingEndedStateUseCase> {
        RtcpMeetingEndedStateUseCase(
            callActionRepository = get(),
            rtcpEndCallUseCase = get(),
            rtcpRepository = get(),
            rtcpDataSource = get(),
        )
    }
    factory<RtcpEndCallUseCase> {
        RtcpEndCallUseCase(
            rtcpDataSource = get(),
            rtcpRepository = get(),
            makeCallEndApiUseCase = get(),
        )
    }
    factory<RtcpNetworkStateUseCse> {
        RtcpNetworkStateUseCse(
            context = get(),
            rtcpDataSource = get(),
            rtcpRepository = get(),
            callRepository = get(),
            callEndCallUseCase = get(),
            callStatusRepository = get(),
        )
    }
    factory<RtcpJoinMeetingUseCase> {
        RtcpJoinMeetingUseCase(
            rtcpRepository = get(),
            rtcpAudioStreamReconnectingUseCase = get(),
        )
    }
    factory<RtcpAudioStreamReconnectingUseCase> {
        RtcpAudioStreamReconnectingUseCase(
            callStateUseCase = get(),
            rtcpDataSource = get(),
            rtcpRepository = get(),
        )
    }
    factory<CallStateUseCase> {
        CallStateUseCase(
            callActionRepository = get(),
            ringingValueUseCase = get(),
            startTimerUseCase = get(),
            callEndCallUseCase = get(),
            rtcpUpdateAudioStatus = get(),
            rtcpUpdateOutputAudioStatusUseCase = get(),
            audioManager = get(),
            rtcpDataSource = get(),
            callRepository = get(),
        )
    }
    factory<StartTimerUseCase> {
        StartTimerUseCase(
            rtcpDataSource = get(),
            callRepository = get(),
        )
    }
    factory<RingingValueUseCase> {
        RingingValueUseCase(
            rtcpDataSource = get(),
            callRepository = get(),
        )
    }
    factory<UpdateUserDataUseCase> {
        UpdateUserDataUseCase(
            rtcpDataSource = get(),
        )
    }
    factory<ClearDataUseCase> {
        ClearDataUseCase(
            rtcpEndCallUseCase = get(),
            rtcpNetworkStateUseCse = get(),
            rtcpDataSource = get(),
            callActionRepository = get(),
        )
    }
    factory<UpdateConfigurationUseCase> {
        UpdateConfigurationUseCase(
            dataSource = get(),
        )
    }
    factory<MakeCallEndApiUseCase> {
        MakeCallEndApiUseCase(
            rtcpDataSource = get(),
            callRepository = get(),
            callActionRepository = get(),
        )
    }
    factory<EndCallAfterAssignOtherUserUseCase> {
        EndCallAfterAssignOtherUserUseCase(
            rtcpRepository = get(),
            rtcpEndCallUseCase = get(),
        )
    }

}

val dataSource = module {
    // Singletons are created lazily on first injection and are then shared by every consumer for
    // as long as the Koin container lives.
    single<RtcpDataSource> {
        RtcpDataSource()
    }
    single<ConfigurationDataSource> {
        ConfigurationDataSource()
    }
}

/**
 * Also singletons, so all consumers of a repository share one instance; Koin builds each one on
 * first request and resolves its arguments at that point.
 */
val repositoryModule = module {
    single<CallRepository> {
        CallRepository(
            preference = get(),
            dataSource = get()
        )
    }
    single<CallActionRepository> {
        CallActionRepository(
            context = get(),
            callStatusRepository = get(),
            dataSource = get()
        )
    }
    single<CallStatusRepository> {
        CallStatusRepository(
            callRepository = get()
        )
    }
    single<ConfigurationRepository> {
        ConfigurationRepository(
            dataSource = get()
        )
    }
    // bind registers the same single under RtcpRepository, so injecting either the interface or
    // RtcpRepositoryImpl yields one shared object.
    single<RtcpRepositoryImpl> {
        RtcpRepositoryImpl()
    } bind RtcpRepository::class
    single<AudioManager>{
        // Refers to the library's own AudioManager class imported above, not the platform's
        // android.media.AudioManager.
        AudioManager(
            context = get(),
            avAudioManager = get(),
            callRepository = get(),
            configurationRepository = get(),
        )
    }
}

/**
 * All five modules go into Koin in one call. Definitions are looked up only when injected, so
 * dependencies across modules resolve whatever the load order. A definition missing from these
 * lists fails only at its first injection.
 */
internal fun loadModules() {
    loadKoinModules(appModule + useCaseModule + repositoryModule + dataSource + sharedPreferencesModule)
}
