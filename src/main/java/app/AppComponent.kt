/*
 * Builds the program's whole object graph by hand and hands it out. The stores are made eagerly
 * when the component is constructed. Scopes, services, repositories, the Realm and the network
 * stack are Kotlin lazy properties, created on first read and then kept. Use cases are functions
 * that build a new instance on each call, always from those shared stores and services, so two
 * view models get different use-case objects that still read and write the same state. View models
 * come only from viewModelFactory, which matches the requested class exactly, and every
 * fragment-component method returns this same object.
 */
package app

import android.app.Activity
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.interceptors.AcceptLanguageInterceptor
import api.interceptors.AccessTokenAuthenticator
import api.interceptors.BaseUrlInterceptor
import api.interceptors.DeviceUuidInterceptor
import api.interceptors.TokenAuthInterceptor
import app.analytics.createAnalyticsService
import app.api.AuthApi
import app.api.CheckInAreaApi
import app.api.MessagesApi
import app.api.SegmentRegistrationApi
import app.entercode.EnterQRCodeFragmentInjector
import com.draralin.guestlist.presentation.features.addattendee.AddAttendeeViewModel
import app.fonts.BundledFontStylesheet
import app.guestlist.repositories.AttendeeRepositoryImpl
import app.guestlist.repositories.AuthRepositoryImpl
import app.guestlist.repositories.CheckInAreaRepositoryImpl
import app.guestlist.repositories.CustomQuestionRepositoryImpl
import app.guestlist.repositories.EventRepositoryImpl
import app.guestlist.repositories.EventSettingsRepositoryImpl
import app.guestlist.repositories.KioskRepositoryImpl
import app.guestlist.repositories.MessagesRepositoryImpl
import app.guestlist.repositories.PrinterRepositoryImpl
import app.guestlist.repositories.SegmentRepositoryImpl
import app.messages.BadgeRealmService
import app.messages.MessagesRealmService
import app.messages.RealmOwnerB
import app.messages.SegmentLookup
import app.network.ClientHeaderInterceptor
import app.network.LogoutInterceptor
import app.printer.brother.BrotherPrinterManager
import app.printer.brother.GatewayHelper
import app.printer.brother.ZebraHelper
import app.protobuf.ProtoConverterFactory
import app.services.BarcodeGeneratorServiceImpl
import app.services.BarcodeReaderServiceImpl
import app.services.DeviceServiceImpl
import app.services.NetworkCheckServiceImpl
import app.services.PaymentPlanFeatureServiceImpl
import app.services.RegistrationUrlServiceImpl
import app.session.SessionManager
import app.storage.PrinterPreferences
import badge.BadgeImageDownloader
import badge.BadgePreviewService
import badge.HtmlBadgeRenderer
import coil.ImageLoader
import com.draralin.guestlist.domain.di.CoroutineScopeModule
import com.draralin.guestlist.domain.di.StoreModule
import com.draralin.guestlist.domain.di.StoreModule_ProvideAttendeesEventMutableFlowFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAttendeesMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthEventMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthorizedStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideAuthorizedStateStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideBadgeMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideCheckInAreaStatusStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideCheckInOutStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideCurrentEventStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideEventSettingMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideFilterStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideKioskModesEventMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideKioskModesMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideNewAttendeeRegistrationMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePaymentPlanFeatureStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePendingOrderMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePrintMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePrinterBrandListMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePrinterConnectMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePrinterLabelMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePrinterOptionsMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvidePrintersMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideSegmentEventMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideSegmentFilterStateMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideSelectPrinterBrandMutableStoreFactory
import com.draralin.guestlist.domain.di.StoreModule_ProvideUpdatePrinterSettingStateMutableStoreFactory
import com.draralin.guestlist.domain.di.TimerModule
import com.draralin.guestlist.domain.di.TimerModule_ProvideAttendeesUpdateTimerFactory
import com.draralin.guestlist.domain.di.TimerModule_ProvideSyncUpMessagesTimerFactory
import com.draralin.guestlist.domain.repositories.AttendeeRepository
import com.draralin.guestlist.domain.repositories.AuthRepository
import com.draralin.guestlist.domain.repositories.CheckInAreaRepository
import com.draralin.guestlist.domain.repositories.CustomQuestionRepository
import com.draralin.guestlist.domain.repositories.EventRepository
import com.draralin.guestlist.domain.repositories.EventSettingsRepository
import com.draralin.guestlist.domain.repositories.KioskRepository
import com.draralin.guestlist.domain.repositories.MessagesRepository
import com.draralin.guestlist.domain.repositories.PrinterRepository
import com.draralin.guestlist.domain.repositories.SegmentRepository
import com.draralin.guestlist.domain.service.AddAttendeeService
import com.draralin.guestlist.domain.service.AnalyticsService
import com.draralin.guestlist.domain.service.BarcodeReaderService
import com.draralin.guestlist.domain.service.BadgeService
import com.draralin.guestlist.domain.service.DeviceService
import com.draralin.guestlist.domain.service.NetworkCheckService
import com.draralin.guestlist.domain.service.PaymentPlanFeatureService
import com.draralin.guestlist.domain.usecases.AddPrinterManuallyUseCase_Factory
import com.draralin.guestlist.domain.usecases.CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory
import com.draralin.guestlist.domain.usecases.CheckDeviceIsDeletedUseCase_Factory
import com.draralin.guestlist.domain.usecases.ClearAttendeeDetailsUseCase_Factory
import com.draralin.guestlist.domain.usecases.CloseActiveKioskModeUseCase_Factory
import com.draralin.guestlist.domain.usecases.ConnectedPrinterBeforeUseCase_Factory
import com.draralin.guestlist.domain.usecases.DisconnectPrinterUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetBadgesPreviewUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetBrotherLabelListManualUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetBrotherLabelListUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetBrotherModelsUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetCheckInAreaStatusUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetEventSettingsUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetKioskModeUseCase_Factory
import com.draralin.guestlist.domain.usecases.GetPrinterOptionsUseCase_Factory
import com.draralin.guestlist.domain.usecases.IsAllowCheckInAttendeeInKioskUseCase_Factory
import com.draralin.guestlist.domain.usecases.IsAlreadySignInUseCase_Factory
import com.draralin.guestlist.domain.usecases.LogoutUseCase_Factory
import com.draralin.guestlist.domain.usecases.PrintUseCase_Factory
import com.draralin.guestlist.domain.usecases.PrinterBrandListUseCase_Factory
import com.draralin.guestlist.domain.usecases.ResetPrinterListStateUseCase_Factory
import com.draralin.guestlist.domain.usecases.ResetPrintingAndCheckInOutStateUseCase_Factory
import com.draralin.guestlist.domain.usecases.SearchPrinterUseCase_Factory
import com.draralin.guestlist.domain.usecases.SelectAttendeeDetailsUseCase_Factory
import com.draralin.guestlist.domain.usecases.SelectPrinterBrandUseCase_Factory
import com.draralin.guestlist.domain.usecases.SignInUseCase_Factory
import com.draralin.guestlist.domain.usecases.StoreActiveKioskModeExternalIdUseCase_Factory
import com.draralin.guestlist.domain.usecases.StoreActiveKioskModeLocalPasswordUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnActiveKioskModeUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnAppFeaturesUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnAttendeesListUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnEventChangesUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnKioskModesListUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnSegmentUseCase_Factory
import com.draralin.guestlist.domain.usecases.SubscribeOnSegmentsListUseCase_Factory
import com.draralin.guestlist.domain.usecases.SyncUpMessagesBeforeLogoutUseCase_Factory
import com.draralin.guestlist.domain.usecases.SyncUpMessagesUseCase_Factory
import com.draralin.guestlist.domain.usecases.TryToCheckInSingleAttendeeUseCase_Factory
import com.draralin.guestlist.domain.usecases.TryToCheckOutSingleAttendeeUseCase_Factory
import com.draralin.guestlist.domain.usecases.TryToConnectPrinterUseCase_Factory
import com.draralin.guestlist.domain.usecases.UpdateAllEventDataInTimerUseCase_Factory
import com.draralin.guestlist.domain.usecases.UpdateAutoPrintEventSetting_Factory
import com.draralin.guestlist.domain.usecases.UpdatePrinterDeviceSettingUseCase_Factory
import com.draralin.guestlist.domain.usecases.UpdateSegmentRoomFilterUseCase_Factory
import com.draralin.guestlist.domain.usecases.addattendee.ClearPendingOrderUseCase_Factory
import com.draralin.guestlist.domain.usecases.addattendee.ListenForNewAttendeeRegistrationUseCase_Factory
import com.draralin.guestlist.domain.usecases.addattendee.SetPendingOrderUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.AddTicketTypeFilterUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.ClearFiltersUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.ClearTicketTypeFiltersUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.GetAllTicketTypesUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.RemoveTicketTypeFilterUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.SetSortOrderUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.SetSortTypeUseCase_Factory
import com.draralin.guestlist.domain.usecases.filter.SetTicketTypeFilterUseCase_Factory
import com.draralin.guestlist.domain.usecases.printer.GetStoredPrinterUseCase_Factory
import com.draralin.guestlist.domain.usecases.printer.UpdateBrotherLabelSizeUseCase_Factory
import com.draralin.guestlist.domain.usecases.printer.UpdateBrotherLabelStateUseCase_Factory
import com.draralin.guestlist.domain.usecases.search.ClearAttendeeSearchUseCase_Factory
import com.draralin.guestlist.domain.usecases.search.UpdateAttendeeSearchUseCase_Factory
import com.draralin.guestlist.domain.usecases.segment.CheckAttendeeIntoSegmentUseCase_Factory
import com.draralin.guestlist.domain.usecases.segment.CheckAttendeeOutOfSegmentUseCase_Factory
import com.draralin.guestlist.presentation.App
import com.draralin.guestlist.presentation.features.attendeeDetails.preview.BadgePreviewViewModel
import com.draralin.guestlist.presentation.features.deviceSettings.DeviceSettingsViewModel
import com.draralin.guestlist.presentation.features.main.slideModal.printer.pages.addmanual.AddPrinterManualViewModel
import com.draralin.guestlist.presentation.features.enterCode.EnterQRCodeViewModel
import com.draralin.guestlist.presentation.features.eventSettings.EventSettingViewModel
import com.draralin.guestlist.presentation.features.login.LoginActivity
import com.draralin.guestlist.presentation.features.login.LoginActivityViewModel
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterContainerFragmentViewModel
import com.draralin.guestlist.presentation.features.segments.SegmentsViewModel
import com.draralin.guestlist.presentation.features.scanner.segment.SegmentScanningViewModel
import com.draralin.guestlist.presentation.features.segments.keynoteInfoDialog.KeynoteInfoDialogViewModel
import com.draralin.guestlist.presentation.features.segments.scan.SegmentCheckInViewModel
import com.draralin.guestlist.presentation.features.segments.search.GalneZaAttendeeViewModel
import com.draralin.guestlist.presentation.features.main.slideModal.printer.PrinterViewModel
import com.draralin.guestlist.presentation.features.scanResult.ScanResultViewModel
import com.draralin.guestlist.presentation.features.scanner.attendee.AttendeeScanningViewModel
import com.draralin.guestlist.presentation.features.scanner.base.BarcodeScanningViewModel
import com.draralin.guestlist.presentation.features.scanner.login.LorsaTiaViewModel
import app.main.observers.PrintAndCheckInOutUiStateMapper
import checkin.BadgePrintEntryPoint
import checkin.CheckInResultEntryPoint
import com.draralin.guestlist.presentation.features.common.CheckInResultViewModel
import com.draralin.guestlist.presentation.features.main.MainViewModel
import com.draralin.guestlist.presentation.features.attendees.AttendeesViewModel
import com.google.gson.Gson
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponent
import guestlist.kiosk.KioskCacheImageAndModifyHtmlHelper
import gzip.GzipInterceptor
import io.realm.Realm
import io.realm.RealmConfiguration
import java.util.Date
import java.util.Locale
import logininjector.LoginFragment_GeneratedInjector
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory
import utils.getDeviceId
import y9.ObservabilityProvider

/**
 * The program's component. It creates each store once and the repositories, services, use cases
 * and view models through the first commit's factories, lazily, as a Dagger component would; the
 * Hilt-style bases get it as their component and cast it to their injectors.
 */
class AppComponent(private val application: Application) :
    // the injectors that the Hilt-style bases cast the component to, by area: sign-in
    LoginFragment_GeneratedInjector,
    // sign-in
    EnterQRCodeFragmentInjector,
    // main screen and attendees
    CheckInResultEntryPoint,
    app.attendees.tasks.AttendeesEntryPoint,
    BadgePrintEntryPoint,
    modalinjector.BaseMainRightModalFragment_GeneratedInjector,
    // attendee details
    attendeedetails.AttendeeDetailsContainerComponent,
    daltazo.AttendeeDetailsMenuComponent,
    attendeeinfo.AttendeeInfoComponent,
    app.registration.observers.AttendeeRegistrationDetailsEntryPoint,
    // filter
    filterinjector.FilterContainerFragment_GeneratedInjector,
    pagesinjector.MainFilterFragment_GeneratedInjector,
    pagesinjector.OrderByDialogFragment_GeneratedInjector,
    pagesinjector.SortByDialogFragment_GeneratedInjector,
    app.ticketfilter.TicketTypeFilterComponent,
    // scanning
    barcodescanner.BarcodeScanningComponent,
    loginscanner.LorsaTiaComponent,
    app.scanner.attendee.AttendeeScanningComponent,
    app.scanner.attendee.ScanListener,
    // printing
    app.printer.coroutines.PrinterContainerComponent,
    app.printer.SelectPrinterBrandComponent,
    app.printer.SetupPrinterComponent,
    addprinter.AddPrinterManualComponent,
    // badge preview
    badgepreview.BadgePreviewComponent,
    // printer options
    printersettings.DeviceSettingsComponent,
    dalleLix.ActionListener,
    // kiosk
    app.kiosk.KioskActivityInjector,
    privavan.PrivaVanFragmentInjector,
    app.kiosk2.WelcomeFragmentInjector,
    app.kiosk.search.SearchAttendeeFragmentInjector,
    scanning.ScanningFragmentInjector,
    app.attendeeinfo.KioskAttendeeInfoFragmentInjector,
    kiosk.badgeprint.observers.KioskBadgePrintFragmentInjector,
    printingerror.PrintingErrorFragmentInjector,
    app.callback.Callback,
    app.kiosk.postcheckin.PostCheckInFragmentInjector,
    // segments
    app.refresh.Refreshable,
    galneza.ui.Listener,
    keynote.KeynoteInfoDialogComponent,
    segmentscanner.SegmentScanningComponent,
    // add attendee
    addattendee.AddAttendeeComponent,
    // the Hilt runtime's
    GeneratedComponent,
    FragmentComponentManager.FragmentComponentBuilderEntryPoint,
    FragmentComponentBuilder,
    FragmentComponent,
    FragmentGetContextFix.FragmentGetContextFixEntryPoint {

    // region stores: one instance each; a MutableStore or EventMutableFlow is also its read-only view
    private val storeModule = StoreModule()
    // Built eagerly at construction, in declaration order, so storeModule must stay above this
    // region. Each val is passed by reference, so a use case and a view model handed the same name
    // share one object. The authorized-state store goes to isAlreadySignInUseCase, signInUseCase
    // and LoginActivityViewModel.
    val authorizedStateMutableStore = StoreModule_ProvideAuthorizedStateMutableStoreFactory.provideAuthorizedStateMutableStore(storeModule)
    // Both sign-in use cases and the EnterQRCode and LorsaTia view models are given this one auth
    // event store, so whatever one of them places here is visible through the same object to the
    // others.
    val authEventMutableStore = StoreModule_ProvideAuthEventMutableStoreFactory.provideAuthEventMutableStore(storeModule)
    // Obtained by calling the module directly rather than through a generated static helper, as
    // are the logout event, the allow-check-in store and both active-kiosk-mode values; it is
    // still made once here. Selecting and clearing details, the details menu, the info page and
    // its mapper, and the badge preview all get this one store.
    val attendeeDetailsMutableStore = storeModule.provideAttendeeDetailsMutableStore()
    val checkInAreaStatusStateMutableStore = StoreModule_ProvideCheckInAreaStatusStateMutableStoreFactory.provideCheckInAreaStatusStateMutableStore(storeModule)
    // The current-event store feeds the event-change subscription, logout, the add-attendee
    // service and the barcode reader, and AttendeesViewModel, AttendeeScanningViewModel and
    // MainViewModel also get it directly.
    val currentEventStateMutableStore = StoreModule_ProvideCurrentEventStateMutableStoreFactory.provideCurrentEventStateMutableStore(storeModule)
    // The segment check-in and check-out use cases and SegmentCheckInViewModel are all given this
    // one segment event store.
    val segmentEventMutableStore = StoreModule_ProvideSegmentEventMutableStoreFactory.provideSegmentEventMutableStore(storeModule)
    // Also handed to MessagesRealmService, so the database-side service and
    // resetPrintingAndCheckInOutStateUseCase, inside MainViewModel's mapper, hold the same
    // check-in/out state object.
    val checkInOutStateMutableStore = StoreModule_ProvideCheckInOutStateMutableStoreFactory.provideCheckInOutStateMutableStore(storeModule)
    val attendeeLogoutMutableEvent = storeModule.provideAttendeeLogoutMutableEvent()
    // One flow shared by every check-in, check-out, blocked-ticket, kiosk-permission and
    // list-subscription use case built below, and read directly by AttendeesViewModel,
    // AttendeeScanningViewModel and MainViewModel's mapper. A per-call instance would cut those
    // view models off from what the use cases emit.
    val attendeesEventMutableFlow = StoreModule_ProvideAttendeesEventMutableFlowFactory.provideAttendeesEventMutableFlow(storeModule)
    val attendeesMutableStore = StoreModule_ProvideAttendeesMutableStoreFactory.provideAttendeesMutableStore(storeModule)
    // The print store is shared by printUseCase, resetPrintingAndCheckInOutStateUseCase,
    // PrinterViewModel and MainViewModel's mapper, so all of them hold one print state, whichever
    // screen started the print.
    val printMutableStore = StoreModule_ProvidePrintMutableStoreFactory.providePrintMutableStore(storeModule)
    // Printer search, the printer-list reset and PrinterViewModel get this same list store.
    val printersMutableStore = StoreModule_ProvidePrintersMutableStoreFactory.providePrintersMutableStore(storeModule)
    val printerOptionsMutableStore = StoreModule_ProvidePrinterOptionsMutableStoreFactory.providePrinterOptionsMutableStore(storeModule)
    // The connect store is shared by the add-manual, connected-before, disconnect and
    // try-to-connect use cases and by the printer, device-settings and add-printer view models.
    val printerConnectMutableStore = StoreModule_ProvidePrinterConnectMutableStoreFactory.providePrinterConnectMutableStore(storeModule)
    // Five use cases take the label store: both Brother label lists, the label state update, the
    // label size update and Brother models. PrinterViewModel, AddPrinterManualViewModel and
    // PrinterContainerFragmentViewModel get it as well.
    val printerLabelMutableStore = StoreModule_ProvidePrinterLabelMutableStoreFactory.providePrinterLabelMutableStore(storeModule)
    val printerBrandListMutableStore = StoreModule_ProvidePrinterBrandListMutableStoreFactory.providePrinterBrandListMutableStore(storeModule)
    val selectPrinterBrandMutableStore = StoreModule_ProvideSelectPrinterBrandMutableStoreFactory.provideSelectPrinterBrandMutableStore(storeModule)
    // Both printUseCase and tryToCheckInSingleAttendeeUseCase take this store, and
    // PrinterViewModel gets it too, so the printing and check-in paths meet in this one object.
    val allowCheckInMutableStore = storeModule.provideAllowCheckInMutableStore()
    // The pending-order and new-registration stores are shared by the add-attendee set, clear and
    // listen use cases and by AddAttendeeViewModel. clearPendingOrderUseCase is the only one given
    // both.
    val pendingOrderMutableStore = StoreModule_ProvidePendingOrderMutableStoreFactory.providePendingOrderMutableStore(storeModule)
    val newAttendeeRegistrationMutableStore = StoreModule_ProvideNewAttendeeRegistrationMutableStoreFactory.provideNewAttendeeRegistrationMutableStore(storeModule)
    val updatePrinterSettingStateMutableStore = StoreModule_ProvideUpdatePrinterSettingStateMutableStoreFactory.provideUpdatePrinterSettingStateMutableStore(storeModule)
    val eventSettingMutableStore = StoreModule_ProvideEventSettingMutableStoreFactory.provideEventSettingMutableStore(storeModule)
    // The badge store goes to getBadgesPreviewUseCase and PrinterViewModel.
    val badgeMutableStore = StoreModule_ProvideBadgeMutableStoreFactory.provideBadgeMutableStore(storeModule)
    // Kiosk modes come as a pair of values. getKioskModeUseCase and
    // subscribeOnKioskModesListUseCase share the event store, and PrivaVanViewModel gets both it
    // and the list store.
    val kioskModesEventMutableStore = StoreModule_ProvideKioskModesEventMutableStoreFactory.provideKioskModesEventMutableStore(storeModule)
    val kioskModesMutableStore = StoreModule_ProvideKioskModesMutableStoreFactory.provideKioskModesMutableStore(storeModule)
    // isAllowCheckInAttendeeInKioskUseCase is built from this store, so it sees whichever kiosk
    // mode the subscribe use case and KioskViewModel hold here.
    val activeKioskModeMutableStore = storeModule.provideActiveKioskModeMutableStore()
    val activeKioskModeMutableEvent = storeModule.provideActiveKioskModeMutableEvent()
    val paymentPlanFeatureStateMutableStore = StoreModule_ProvidePaymentPlanFeatureStateMutableStoreFactory.providePaymentPlanFeatureStateMutableStore(storeModule)
    // Ten use-case builders below take this store: the attendee-list subscription, the four
    // ticket-type ones, clear filters, both sort setters and both search ones. The filter view
    // models and MainViewModel get it too, so a filter page and the list subscription work on the
    // same object.
    val filterStateMutableStore = StoreModule_ProvideFilterStateMutableStoreFactory.provideFilterStateMutableStore(storeModule)
    // Only the segment-list subscription and the room-filter update take this store; it is
    // separate from the attendee filter store above.
    val segmentFilterStateMutableStore = StoreModule_ProvideSegmentFilterStateMutableStoreFactory.provideSegmentFilterStateMutableStore(storeModule)
    // endregion

    // region timers and scopes
    private val timerModule = TimerModule()
    // Made once on first read, so every updateAllEventDataInTimerUseCase, the one in MainViewModel
    // and the one in KioskViewModel, is given the same timer object.
    val attendeesUpdateTimer by lazy { TimerModule_ProvideAttendeesUpdateTimerFactory.provideAttendeesUpdateTimer(timerModule) }
    // Likewise shared by each syncUpMessagesUseCase, which the attendees, attendee-scanning, kiosk
    // and segment check-in view models each build; syncUpMessagesBeforeLogoutUseCase is not given
    // it.
    val syncUpMessagesTimer by lazy { TimerModule_ProvideSyncUpMessagesTimerFactory.provideSyncUpMessagesTimer(timerModule) }
    // observabilityProvider, kioskRepository and printerRepository get this default scope, and
    // because lazy keeps one value they share it.
    val defaultCoroutineScope by lazy { CoroutineScopeModule.provideDefaultCoroutineScope() }
    // Only BadgeImageDownloader, inside badgeService, gets the IO scope.
    val ioCoroutineScope by lazy { CoroutineScopeModule.provideIoCoroutineScope() }
    // The main scope goes to badgeService and to every BadgePreviewViewModel; it is the
    // component's single scope, not a view model's own scope.
    val mainCoroutineScope by lazy { CoroutineScopeModule.provideMainCoroutineScope() }
    // endregion

    // region services
    val analyticsService: AnalyticsService by lazy { createAnalyticsService(application) }
    // Coil's ImageLoader with a disk cache, built once. inject(application) gives this same loader
    // to App, and MessagesRealmService's kiosk HTML helper is built with it, so they use one
    // loader and one cache.
    val imageLoader by lazy { ImageLoader.Builder(application).diskCache(app.network.ImageCacheProvider(application)).build() }
    // Private and built on first need, which is the first LoginActivity passed to
    // inject(activity); any later LoginActivity gets the same provider and its default scope.
    private val observabilityProvider by lazy {
        ObservabilityProvider(defaultCoroutineScope, application)
    }
    // endregion

    // region local database: one Realm for the program, and its holders
    val realm: Realm by lazy { Realm.getInstance(RealmConfiguration.Builder().name("guestlist.realm").build()) }
    // These three holders, MessagesRealmService and authRepository are all given the one Realm
    // above. A Realm instance is confined to the thread that opened it, so the thread that first
    // reads realm decides where every holder can use it.
    val realmOwnerB by lazy { RealmOwnerB(realm) }
    // Reading any of these before Realm.init has run fails, because RealmConfiguration.Builder
    // requires it.
    val segmentLookup by lazy { SegmentLookup(realm) }
    val badgeRealmService by lazy { BadgeRealmService(realm) }
    // endregion

    // region repositories and services
    val deviceService: DeviceService by lazy { DeviceServiceImpl(application, printerPreferences) }
    // Needs only the application; checkAttendeeIntoSegmentUseCase is its one user here.
    val networkCheckService: NetworkCheckService by lazy { NetworkCheckServiceImpl(application) }
    // Built from realmOwnerB and the payment-plan store. subscribeOnAppFeaturesUseCase and
    // printUseCase take this service, while MainViewModel and AttendeeInfoViewModel get the store
    // itself.
    val paymentPlanFeatureService: PaymentPlanFeatureService by lazy {
        PaymentPlanFeatureServiceImpl(realmOwnerB, paymentPlanFeatureStateMutableStore)
    }
    // The add-attendee service is RegistrationUrlServiceImpl, built from nothing but the
    // current-event store.
    val addAttendeeService: AddAttendeeService by lazy { RegistrationUrlServiceImpl(currentEventStateMutableStore) }
    // realmOwnerB is passed for both of EventRepositoryImpl's parameters, so both refer to one
    // holder object.
    val eventRepository: EventRepository by lazy { EventRepositoryImpl(realmOwnerB, realmOwnerB) }
    // Wraps segmentLookup, so its first read also opens the Realm.
    val segmentRepository: SegmentRepository by lazy { SegmentRepositoryImpl(segmentLookup) }
    // The first read builds a chain: segmentRepository, eventRepository, imageLoader,
    // deviceService with printerPreferences, moshi and realm. It also makes one
    // KioskCacheImageAndModifyHtmlHelper, kept only inside this service.
    val messagesRealmService by lazy {
        MessagesRealmService(
            segmentRepository, eventRepository, KioskCacheImageAndModifyHtmlHelper(imageLoader, application),
            deviceService, checkInOutStateMutableStore, moshi, realm
        )
    }
    // The attendee and custom-question repositories wrap the same MessagesRealmService, so they
    // share its Realm and its check-in/out store.
    val attendeeRepository: AttendeeRepository by lazy { AttendeeRepositoryImpl(messagesRealmService) }
    val customQuestionRepository: CustomQuestionRepository by lazy { CustomQuestionRepositoryImpl(messagesRealmService) }
    // Every kiosk use case and the ticket check-in use case reach this one repository, built from
    // realmOwnerB, printerPreferences and the default scope.
    val kioskRepository: KioskRepository by lazy { KioskRepositoryImpl(realmOwnerB, printerPreferences, defaultCoroutineScope) }
    // retrofit.create builds the MessagesApi proxy, so the first read here also builds retrofit
    // and the OkHttp client; later repositories reuse both.
    val messagesRepository: MessagesRepository by lazy {
        MessagesRepositoryImpl(retrofit.create(MessagesApi::class.java), messagesRealmService, eventRepository, printerPreferences)
    }
    // Like messagesRepository, the first read creates the API proxy and with it the network stack
    // if nothing has yet.
    val checkInAreaRepository: CheckInAreaRepository by lazy {
        CheckInAreaRepositoryImpl(retrofit.create(CheckInAreaApi::class.java), printerPreferences, eventRepository)
    }
    // Needs only the application, unlike the other repositories here.
    val eventSettingsRepository: EventSettingsRepository by lazy { EventSettingsRepositoryImpl(application) }
    // Gets the same baseUrlInterceptor instance that the OkHttp client runs, not another one, and
    // the API proxy made from that client. AccessTokenAuthenticator reaches this repository only
    // through a lambda; see the client below.
    val authRepository: AuthRepository by lazy {
        AuthRepositoryImpl(application, authApi, moshi, realm, printerPreferences, baseUrlInterceptor, eventRepository)
    }
    // One manager for the Brother label and model use cases, the label-size update and
    // printerRepository.
    val brotherPrinterManager by lazy { BrotherPrinterManager(application) }
    // endregion

    // region network: the onsite API through Retrofit and OkHttp
    val printerPreferences by lazy { PrinterPreferences(application, Gson()) }
    // Dates are read and written as RFC 3339 text. KotlinJsonAdapterFactory is added last, so the
    // Date adapter and Moshi's built-in adapters are tried before reflection. One instance serves
    // Retrofit, MessagesRealmService, authRepository and the segment check-in use case.
    val moshi: Moshi by lazy { Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter()).addLast(KotlinJsonAdapterFactory()).build() }
    // Both interceptors are built from printerPreferences and exist once. authRepository and the
    // authenticator receive these same objects.
    private val baseUrlInterceptor by lazy { BaseUrlInterceptor(printerPreferences) }
    private val tokenAuthInterceptor by lazy { TokenAuthInterceptor(printerPreferences) }
    // OkHttp runs application interceptors in the order added: base URL, token, device UUID,
    // language, client header, logout, gzip, then the optional local-server rewrite, which
    // therefore overrides whatever URL the earlier ones produced. The device id and language tag
    // are read once, when the client is built, so a later locale change does not reach the header.
    private val okHttpClient by lazy {
        // The authenticator gets authRepository through a lambda. authRepository is built from
        // authApi, which needs retrofit and so this client; reading it directly here would
        // re-enter a lazy initializer that is still running.
        OkHttpClient.Builder()
            .addInterceptor(baseUrlInterceptor)
            .addInterceptor(tokenAuthInterceptor)
            .addInterceptor(DeviceUuidInterceptor(getDeviceId(application)))
            .addInterceptor(AcceptLanguageInterceptor(Locale.getDefault().toLanguageTag()))
            .addInterceptor(ClientHeaderInterceptor)
            .addInterceptor(LogoutInterceptor(SessionManager(), application))
            .addInterceptor(GzipInterceptor())
            .apply { localServer()?.let { addInterceptor(it) } }
            .authenticator(AccessTokenAuthenticator({ authRepository }, tokenAuthInterceptor))
            .build()
    }
    // Retrofit tries converter factories in the order added, so ProtoConverterFactory gets first
    // choice for each type and Moshi takes the rest. API_URL ends with a slash, which Retrofit
    // requires of a base URL that has a path.
    private val retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(API_URL)
            .client(okHttpClient)
            .addConverterFactory(ProtoConverterFactory())
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()
    }
    // Private, since only authRepository uses it.
    private val authApi by lazy { retrofit.create(AuthApi::class.java) }
    // Public because checkAttendeeIntoSegmentUseCase is given it; it shares retrofit and the
    // client with the other APIs.
    val segmentRegistrationApi: SegmentRegistrationApi by lazy { retrofit.create(SegmentRegistrationApi::class.java) }
    // endregion

    // region use cases, through their factories (a new one for each user, as Dagger gives unscoped ones)
    fun isAlreadySignInUseCase() =
        IsAlreadySignInUseCase_Factory.newInstance(authRepository, authEventMutableStore, authorizedStateMutableStore)
    // Each call returns a new use case. EnterQRCodeViewModel and LorsaTiaViewModel each get their
    // own, over the same auth stores and repository.
    fun signInUseCase() =
        SignInUseCase_Factory.newInstance(authRepository, authEventMutableStore, authorizedStateMutableStore, analyticsService)
    // Logout gets the attendees store, the current-event store, the logout event and
    // printerPreferences; MainViewModel is given the same logout event and current-event store.
    fun logoutUseCase() = LogoutUseCase_Factory.newInstance(
        authRepository, attendeesMutableStore, currentEventStateMutableStore, attendeeLogoutMutableEvent, printerPreferences
    )
    // Built fresh here and also nested inside every tryToCheckInSingleAttendeeUseCase, so each
    // check-in use case carries its own instance over the shared attendee repository and event
    // flow.
    fun checkAttendeeBlockedOrHasRefundedTicketUseCase() =
        CheckAttendeeBlockedOrHasRefundedTicketUseCase_Factory.newInstance(attendeeRepository, attendeesEventMutableFlow)
    internal fun tryToCheckOutSingleAttendeeUseCase() =
        TryToCheckOutSingleAttendeeUseCase_Factory.newInstance(attendeeRepository, attendeesEventMutableFlow, analyticsService)
    // Combines the attendees event flow, the attendees store and the active-kiosk-mode store; only
    // AttendeeScanningViewModel is given it.
    fun isAllowCheckInAttendeeInKioskUseCase() = IsAllowCheckInAttendeeInKioskUseCase_Factory.newInstance(
        attendeesEventMutableFlow, attendeesMutableStore, activeKioskModeMutableStore, analyticsService
    )
    // The list subscription takes the repository plus the event flow, attendees store and filter
    // store; AttendeesViewModel and AttendeeScanningViewModel each build one.
    fun subscribeOnAttendeesListUseCase() = SubscribeOnAttendeesListUseCase_Factory.newInstance(
        attendeeRepository, attendeesEventMutableFlow, attendeesMutableStore, filterStateMutableStore
    )
    fun subscribeOnEventChangesUseCase() =
        SubscribeOnEventChangesUseCase_Factory.newInstance(eventRepository, currentEventStateMutableStore)
    // Only MainViewModel gets this use case, built from eventRepository and
    // paymentPlanFeatureService.
    fun subscribeOnAppFeaturesUseCase() =
        SubscribeOnAppFeaturesUseCase_Factory.newInstance(eventRepository, paymentPlanFeatureService)
    fun getAllTicketTypesUseCase() = GetAllTicketTypesUseCase_Factory.newInstance(eventRepository)
    // A new use case each call, but always on the one shared syncUpMessagesTimer.
    fun syncUpMessagesUseCase() = SyncUpMessagesUseCase_Factory.newInstance(messagesRepository, syncUpMessagesTimer)
    fun syncUpMessagesBeforeLogoutUseCase() = SyncUpMessagesBeforeLogoutUseCase_Factory.newInstance(messagesRepository)
    // Reaches messagesRepository, so its first use builds the network stack. MainViewModel and
    // KioskViewModel each get one, both on the shared attendeesUpdateTimer.
    internal fun updateAllEventDataInTimerUseCase() =
        UpdateAllEventDataInTimerUseCase_Factory.newInstance(messagesRepository, attendeesUpdateTimer)
    fun getCheckInAreaStatusUseCase() =
        GetCheckInAreaStatusUseCase_Factory.newInstance(checkInAreaRepository, checkInAreaStatusStateMutableStore)
    // The event-settings store is shared with EventSettingViewModel and KioskViewModel, both of
    // which also get this use case.
    fun getEventSettingsUseCase() = GetEventSettingsUseCase_Factory.newInstance(eventSettingsRepository, eventSettingMutableStore)
    fun updateAutoPrintEventSetting() = UpdateAutoPrintEventSetting_Factory.newInstance(eventSettingsRepository)
    fun checkDeviceIsDeletedUseCase() = CheckDeviceIsDeletedUseCase_Factory.newInstance(deviceService)
    // Close and subscribe share activeKioskModeMutableEvent, and KioskViewModel gets both use
    // cases and both active-mode values.
    fun closeActiveKioskModeUseCase() = CloseActiveKioskModeUseCase_Factory.newInstance(kioskRepository, activeKioskModeMutableEvent)
    fun subscribeOnActiveKioskModeUseCase() = SubscribeOnActiveKioskModeUseCase_Factory.newInstance(
        kioskRepository, activeKioskModeMutableEvent, activeKioskModeMutableStore
    )
    // Shares kioskModesEventMutableStore with the list subscription below.
    fun getKioskModeUseCase() = GetKioskModeUseCase_Factory.newInstance(kioskRepository, kioskModesEventMutableStore)
    fun subscribeOnKioskModesListUseCase() = SubscribeOnKioskModesListUseCase_Factory.newInstance(
        kioskRepository, kioskModesEventMutableStore, kioskModesMutableStore
    )
    fun storeActiveKioskModeExternalIdUseCase() = StoreActiveKioskModeExternalIdUseCase_Factory.newInstance(kioskRepository)
    fun storeActiveKioskModeLocalPasswordUseCase() = StoreActiveKioskModeLocalPasswordUseCase_Factory.newInstance(kioskRepository)
    // Holds only the segment repository; the segment check-in, keynote dialog and segment scanning
    // view models each build one.
    fun subscribeOnSegmentUseCase() = SubscribeOnSegmentUseCase_Factory.newInstance(segmentRepository)
    fun subscribeOnSegmentsListUseCase() =
        SubscribeOnSegmentsListUseCase_Factory.newInstance(segmentRepository, segmentFilterStateMutableStore)
    fun updateSegmentRoomFilterUseCase() = UpdateSegmentRoomFilterUseCase_Factory.newInstance(segmentFilterStateMutableStore)
    // The widest segment use case: it pulls in the network check, the segment registration API (so
    // retrofit and the client), eventRepository, printerPreferences, moshi, the segment event
    // store and analytics. SegmentScanningViewModel and GalneZaAttendeeViewModel each get one,
    // paired with the check-out use case below.
    fun checkAttendeeIntoSegmentUseCase() = CheckAttendeeIntoSegmentUseCase_Factory.newInstance(
        segmentRepository, networkCheckService, segmentRegistrationApi, eventRepository, printerPreferences, moshi,
        segmentEventMutableStore, analyticsService
    )
    // Check-out takes neither the network check nor the API, unlike check-in, but shares the
    // segment event store with it.
    internal fun checkAttendeeOutOfSegmentUseCase() = CheckAttendeeOutOfSegmentUseCase_Factory.newInstance(
        segmentRepository, eventRepository, segmentEventMutableStore, analyticsService
    )
    // The normal and manual label-list use cases differ only in their factory; both take the
    // shared Brother manager and label store.
    fun getBrotherLabelListUseCase() =
        GetBrotherLabelListUseCase_Factory.newInstance(brotherPrinterManager, printerLabelMutableStore)
    fun getBrotherLabelListManualUseCase() =
        GetBrotherLabelListManualUseCase_Factory.newInstance(brotherPrinterManager, printerLabelMutableStore)
    // Needs only the label store, which PrinterContainerFragmentViewModel also gets.
    fun updateBrotherLabelStateUseCase() = UpdateBrotherLabelStateUseCase_Factory.newInstance(printerLabelMutableStore)
    fun resetPrinterListStateUseCase() = ResetPrinterListStateUseCase_Factory.newInstance(printersMutableStore)
    fun selectPrinterBrandUseCase() = SelectPrinterBrandUseCase_Factory.newInstance(selectPrinterBrandMutableStore)
    // Resets both the check-in/out and print stores. It is built only inside MainViewModel's
    // mapper, which reads those same two stores.
    fun resetPrintingAndCheckInOutStateUseCase() =
        ResetPrintingAndCheckInOutStateUseCase_Factory.newInstance(checkInOutStateMutableStore, printMutableStore)
    // Selecting and clearing share attendeeDetailsMutableStore, which several detail screens also
    // get.
    fun selectAttendeeDetailsUseCase() = SelectAttendeeDetailsUseCase_Factory.newInstance(attendeeDetailsMutableStore)
    fun clearAttendeeDetailsUseCase() = ClearAttendeeDetailsUseCase_Factory.newInstance(attendeeDetailsMutableStore)
    fun addTicketTypeFilterUseCase() = AddTicketTypeFilterUseCase_Factory.newInstance(filterStateMutableStore)
    fun removeTicketTypeFilterUseCase() = RemoveTicketTypeFilterUseCase_Factory.newInstance(filterStateMutableStore)
    fun clearTicketTypeFiltersUseCase() = ClearTicketTypeFiltersUseCase_Factory.newInstance(filterStateMutableStore)
    fun setTicketTypeFilterUseCase() = SetTicketTypeFilterUseCase_Factory.newInstance(filterStateMutableStore)
    fun clearFiltersUseCase() = ClearFiltersUseCase_Factory.newInstance(filterStateMutableStore)
    fun setSortOrderUseCase() = SetSortOrderUseCase_Factory.newInstance(filterStateMutableStore)
    fun setSortTypeUseCase() = SetSortTypeUseCase_Factory.newInstance(filterStateMutableStore)
    fun updateAttendeeSearchUseCase() = UpdateAttendeeSearchUseCase_Factory.newInstance(filterStateMutableStore)
    fun clearAttendeeSearchUseCase() = ClearAttendeeSearchUseCase_Factory.newInstance(filterStateMutableStore)
    fun setPendingOrderUseCase() = SetPendingOrderUseCase_Factory.newInstance(pendingOrderMutableStore)
    // Clearing takes both add-attendee stores, while setting the order takes only the
    // pending-order store.
    fun clearPendingOrderUseCase() =
        ClearPendingOrderUseCase_Factory.newInstance(pendingOrderMutableStore, newAttendeeRegistrationMutableStore)
    // Built from attendeeRepository, so its first use also builds MessagesRealmService and opens
    // the Realm.
    fun listenForNewAttendeeRegistrationUseCase() = ListenForNewAttendeeRegistrationUseCase_Factory.newInstance(
        attendeeRepository, pendingOrderMutableStore, newAttendeeRegistrationMutableStore
    )
    // Each call builds a new check-in use case, with a new blocked/refunded check and a new
    // printUseCase inside it. The attendees, attendee info, attendee scanning, badge preview and
    // add-attendee view models each get one. BadgePreviewViewModel also gets its own printUseCase,
    // so it holds two print use cases over the same print and allow-check-in stores.
    fun tryToCheckInSingleAttendeeUseCase() = TryToCheckInSingleAttendeeUseCase_Factory.newInstance(
        checkAttendeeBlockedOrHasRefundedTicketUseCase(), printUseCase(), attendeeRepository, kioskRepository,
        eventSettingsRepository, attendeesEventMutableFlow, allowCheckInMutableStore, analyticsService
    )
    // endregion

    /**
     * A setting, the system property guestlist.server (e.g. http://127.0.0.1:8080), points every
     * call at a server on this machine; the code's own URLs stay as they are.
     */
    private fun localServer(): Interceptor? = System.getProperty("guestlist.server")?.toHttpUrl()?.let { server ->
        Interceptor { chain ->
            val url = chain.request().url.newBuilder().scheme(server.scheme).host(server.host).port(server.port).build()
            chain.proceed(chain.request().newBuilder().url(url).build())
        }
    }

    // An eager val built with the component, but it reads the lazy services only inside create, so
    // nothing lazy is constructed until a view model is asked for. Matching is by exact Class
    // equality, so a subclass of a listed view model falls to the else branch and throws. Each
    // call builds a fresh view model with fresh use cases; keeping one per screen is up to the
    // ViewModelProvider that calls create.
    val viewModelFactory: ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // The unchecked cast holds because each branch constructs the very class it matched, so T
        // and the built object agree.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = when (modelClass) {
            // The sign-in check and the view model get the same authorizedStateMutableStore, so
            // both work on one state object.
            LoginActivityViewModel::class.java -> LoginActivityViewModel(
                authorizedStateMutableStore,
                isAlreadySignInUseCase(),
                analyticsService
            )
            // sign-in
            EnterQRCodeViewModel::class.java -> EnterQRCodeViewModel(authEventMutableStore, signInUseCase(), analyticsService)
            // main screen and attendees
            AttendeesViewModel::class.java -> AttendeesViewModel(
                attendeesMutableStore, currentEventStateMutableStore, attendeesEventMutableFlow,
                subscribeOnAttendeesListUseCase(), tryToCheckInSingleAttendeeUseCase(), tryToCheckOutSingleAttendeeUseCase(),
                syncUpMessagesUseCase(), subscribeOnEventChangesUseCase(), analyticsService
            )
            // MainViewModel takes the most arguments. It gets its own
            // PrintAndCheckInOutUiStateMapper, built here over the check-in/out store, the print
            // store, the attendee event flow and a fresh reset use case. It also gets the logout,
            // sync-before-logout, search, device-deleted, timer-update and app-feature use cases.
            MainViewModel::class.java -> MainViewModel(
                getCheckInAreaStatusUseCase(), logoutUseCase(), syncUpMessagesBeforeLogoutUseCase(),
                selectAttendeeDetailsUseCase(), checkInAreaStatusStateMutableStore, attendeeLogoutMutableEvent,
                currentEventStateMutableStore,
                PrintAndCheckInOutUiStateMapper(
                    checkInOutStateMutableStore, printMutableStore, attendeesEventMutableFlow,
                    resetPrintingAndCheckInOutStateUseCase()
                ),
                filterStateMutableStore, checkDeviceIsDeletedUseCase(), paymentPlanFeatureStateMutableStore,
                clearAttendeeSearchUseCase(), updateAttendeeSearchUseCase(), updateAllEventDataInTimerUseCase(),
                subscribeOnAppFeaturesUseCase()
            )
            // Needs only analytics, as do the scan-result, barcode-scanning, kiosk post-check-in
            // and kiosk scanning view models.
            CheckInResultViewModel::class.java -> CheckInResultViewModel(analyticsService)
            // attendee details
            com.draralin.guestlist.presentation.features.attendeeDetails.menu.AttendeeDetailsMenuViewModel::class.java ->
                com.draralin.guestlist.presentation.features.attendeeDetails.menu.AttendeeDetailsMenuViewModel(attendeeDetailsMutableStore, analyticsService)
            // The info page's mapper is made per view model from the details store, the attendees
            // store and customQuestionRepository. badgeService is the shared lazy one declared
            // under printing, created here if no earlier screen needed it.
            com.draralin.guestlist.presentation.features.attendeeDetails.info.AttendeeInfoViewModel::class.java ->
                com.draralin.guestlist.presentation.features.attendeeDetails.info.AttendeeInfoViewModel(
                    app.attendee.info.AttendeeInfoUiStateMapper(attendeeDetailsMutableStore, attendeesMutableStore, customQuestionRepository),
                    tryToCheckInSingleAttendeeUseCase(), tryToCheckOutSingleAttendeeUseCase(), badgeService,
                    attendeeDetailsMutableStore, analyticsService, paymentPlanFeatureStateMutableStore
                )
            // filter
            com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterViewModel::class.java ->
                com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.MainFilterViewModel(
                    filterStateMutableStore, clearFiltersUseCase(), analyticsService
                )
            // The order-by and sort-by dialogs each get the filter store and the one setter built
            // over it, so the dialog's value and the list subscription meet in the same store.
            com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.OrderByDialogViewModel::class.java ->
                com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.OrderByDialogViewModel(
                    filterStateMutableStore, setSortOrderUseCase(), analyticsService
                )
            com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.SortByDialogViewModel::class.java ->
                com.draralin.guestlist.presentation.features.main.slideModal.filter.pages.SortByDialogViewModel(
                    filterStateMutableStore, setSortTypeUseCase(), analyticsService
                )
            // TicketTypeFilterStateMapper is built per view model from the filter store and
            // getAllTicketTypesUseCase, which reads eventRepository.
            com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype.TicketTypeFilterViewModel::class.java ->
                com.draralin.guestlist.presentation.features.main.slideModal.filter.tickettype.TicketTypeFilterViewModel(
                    app.ticketfilter.TicketTypeFilterStateMapper(filterStateMutableStore, getAllTicketTypesUseCase()),
                    addTicketTypeFilterUseCase(), removeTicketTypeFilterUseCase(), clearTicketTypeFiltersUseCase(), analyticsService
                )
            // scanning
            BarcodeScanningViewModel::class.java -> BarcodeScanningViewModel(analyticsService)
            // Gets the same pair as EnterQRCodeViewModel without analytics: the auth event store
            // and a new sign-in use case.
            LorsaTiaViewModel::class.java -> LorsaTiaViewModel(authEventMutableStore, signInUseCase())
            // On top of the attendee use cases AttendeesViewModel gets, this adds the kiosk
            // permission check and the barcode reader, which is built from the current-event
            // store.
            AttendeeScanningViewModel::class.java -> AttendeeScanningViewModel(
                currentEventStateMutableStore, attendeesMutableStore, attendeesEventMutableFlow,
                subscribeOnAttendeesListUseCase(), tryToCheckInSingleAttendeeUseCase(), tryToCheckOutSingleAttendeeUseCase(),
                syncUpMessagesUseCase(), isAllowCheckInAttendeeInKioskUseCase(), barcodeReaderService
            )
            ScanResultViewModel::class.java -> ScanResultViewModel(analyticsService)
            // printing
            PrinterViewModel::class.java -> PrinterViewModel(
                updatePrinterDeviceSettingUseCase(), getPrinterOptionsUseCase(), selectPrinterBrandUseCase(), printUseCase(),
                getBrotherLabelListUseCase(), printerBrandListUseCase(), tryToConnectPrinterUseCase(), searchPrinterUseCase(),
                resetPrinterListStateUseCase(), printMutableStore, badgeMutableStore, printerConnectMutableStore,
                printerLabelMutableStore, selectPrinterBrandMutableStore, allowCheckInMutableStore, printerOptionsMutableStore,
                printersMutableStore, printerBrandListMutableStore, updatePrinterSettingStateMutableStore, analyticsService
            )
            // connectedPrinterBeforeUseCase builds its own tryToConnectPrinterUseCase inside, over
            // the same printer-connect store this view model gets directly. It also gets the
            // application and printerPreferences themselves.
            DeviceSettingsViewModel::class.java -> DeviceSettingsViewModel(
                disconnectPrinterUseCase(), connectedPrinterBeforeUseCase(), getStoredPrinterUseCase(), printerConnectMutableStore,
                analyticsService, application, printerPreferences
            )
            // Gets the component's shared mainCoroutineScope, the same one badgeService was built
            // with, rather than a scope of its own.
            BadgePreviewViewModel::class.java -> BadgePreviewViewModel(
                badgeService, attendeeDetailsMutableStore, tryToCheckInSingleAttendeeUseCase(), mainCoroutineScope, analyticsService,
                printUseCase()
            )
            // Manual adding combines Brother models, the manual label list and
            // addPrinterManuallyUseCase. Its label, brand and connect stores are the same ones
            // PrinterViewModel gets.
            AddPrinterManualViewModel::class.java -> AddPrinterManualViewModel(
                getBrotherModelsUseCase(), addPrinterManuallyUseCase(), getBrotherLabelListManualUseCase(), printerLabelMutableStore,
                selectPrinterBrandMutableStore, printerConnectMutableStore, analyticsService
            )
            // The size update carries its own nested tryToConnectPrinterUseCase; the state update
            // and this view model share the label store with it.
            PrinterContainerFragmentViewModel::class.java -> PrinterContainerFragmentViewModel(
                updateBrotherLabelSizeUseCase(), updateBrotherLabelStateUseCase(), printerLabelMutableStore
            )
            // The settings use case, the auto-print update and the view model all reach
            // eventSettingsRepository or its store, the same ones KioskViewModel uses.
            EventSettingViewModel::class.java -> EventSettingViewModel(
                getEventSettingsUseCase(), updateAutoPrintEventSetting(), eventSettingMutableStore, analyticsService
            )
            // kiosk
            com.draralin.guestlist.presentation.features.privaVan.PrivaVanViewModel::class.java ->
                com.draralin.guestlist.presentation.features.privaVan.PrivaVanViewModel(
                    kioskModesMutableStore, kioskModesEventMutableStore, subscribeOnKioskModesListUseCase(),
                    storeActiveKioskModeLocalPasswordUseCase(), storeActiveKioskModeExternalIdUseCase(), analyticsService
                )
            // KioskViewModel builds its own timer-update and sync use cases, which are still given
            // the two shared timers used by the main and attendee screens.
            com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel::class.java ->
                com.draralin.guestlist.presentation.features.privaVan.kiosk.KioskViewModel(
                    activeKioskModeMutableStore, activeKioskModeMutableEvent, eventSettingMutableStore,
                    subscribeOnActiveKioskModeUseCase(), closeActiveKioskModeUseCase(), updateAllEventDataInTimerUseCase(),
                    syncUpMessagesUseCase(), getEventSettingsUseCase(), analyticsService
                )
            com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInViewModel::class.java ->
                com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.postCheckIn.KioskPostCheckInViewModel(analyticsService)
            // The kiosk search page gets only the attendees store, with no use case.
            com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeViewModel::class.java ->
                com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.searchAttendee.KioskSearchAttendeeViewModel(attendeesMutableStore)
            com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning.KioskScanningViewModel::class.java ->
                com.draralin.guestlist.presentation.features.privaVan.kiosk.pages.scanning.KioskScanningViewModel(analyticsService)
            // segments
            SegmentsViewModel::class.java -> SegmentsViewModel(subscribeOnSegmentsListUseCase(), updateSegmentRoomFilterUseCase())
            // SegmentCheckInViewModel gets the same segment event store that the segment check-in
            // and check-out use cases are given.
            SegmentCheckInViewModel::class.java ->
                SegmentCheckInViewModel(subscribeOnSegmentUseCase(), segmentEventMutableStore, syncUpMessagesUseCase())
            KeynoteInfoDialogViewModel::class.java -> KeynoteInfoDialogViewModel(subscribeOnSegmentUseCase())
            // The SegmentScanning and GalneZa view models each get a new pair of segment in/out
            // use cases plus attendeeRepository. Only SegmentScanning gets the barcode reader and
            // the segment subscription.
            SegmentScanningViewModel::class.java -> SegmentScanningViewModel(
                subscribeOnSegmentUseCase(), barcodeReaderService, attendeeRepository,
                checkAttendeeIntoSegmentUseCase(), checkAttendeeOutOfSegmentUseCase()
            )
            GalneZaAttendeeViewModel::class.java ->
                GalneZaAttendeeViewModel(attendeeRepository, checkAttendeeIntoSegmentUseCase(), checkAttendeeOutOfSegmentUseCase())
            // add attendee
            AddAttendeeViewModel::class.java -> AddAttendeeViewModel(
                addAttendeeService, setPendingOrderUseCase(), clearPendingOrderUseCase(), tryToCheckInSingleAttendeeUseCase(),
                listenForNewAttendeeRegistrationUseCase(), newAttendeeRegistrationMutableStore, analyticsService
            )
            else -> throw IllegalArgumentException("No view model ${modelClass.name} in the component")
        } as T
    }

    // The argument must be an App, or the cast throws ClassCastException. It gets the shared
    // analytics service and image loader, which are created here if nothing has read them yet.
    fun inject(application: BaseApplication) {
        (application as App).apply {
            analytics = analyticsService
            // Inside apply the bare name would mean App's own imageLoader, so the component's
            // property is named through this@AppComponent.
            imageLoader = this@AppComponent.imageLoader
        }
    }

    // Only LoginActivity is matched. Any other activity passes through the when with no branch and
    // nothing is set, which Kotlin allows because a when used as a statement needs no else.
    fun inject(activity: Activity) {
        when (activity) {
            is LoginActivity -> activity.initialiseObservabilityProvider = observabilityProvider
            // main screen and attendees
            // scanning
            // printing
            // kiosk
            // segments
            // add attendee
        }
    }

    // region injectors: the bases inject nothing through them (their calls take no argument)
    override fun injectLoginFragment() = Unit
    // sign-in: EnterQRCodeFragmentInjector's inject() is the one below (scanning)
    // main screen and attendees
    override fun injectBaseMainRightModalFragment() = Unit
    // attendee details (the container's, menu's and info page's inject() is the scanning area's inject() below)
    override fun inject(fragment: com.draralin.guestlist.presentation.features.attendeeDetails.registration.AttendeeRegistrationDetailsFragment) {
        // The first registration page injected builds barcodeGeneratorService; later pages and
        // HtmlBadgeRenderer get the same instance.
        fragment.barcodeGeneratorService = barcodeGeneratorService
    }
    // filter (the ticket-type page's inject() is the scanning area's inject() below)
    override fun injectFilterContainerFragment() = Unit
    // Like the other no-argument injectors in this region, the filter pages' injectors return Unit
    // and set nothing on the fragment.
    override fun injectMainFilterFragment() = Unit
    override fun injectOrderByDialogFragment() = Unit
    override fun injectSortByDialogFragment() = Unit
    // scanning
    override fun inject() = Unit
    // The callback methods of the interfaces this class implements have empty bodies, so calling
    // onScanned, onAction, onEvent, refresh or onUpdate on the component changes nothing.
    override fun onScanned() = Unit
    // printing
    // badge preview (the dialog's inject() is the scanning area's inject() above)
    // printer options (the options page's inject() is the scanning area's inject() above)
    override fun onAction() = Unit
    // kiosk (the kiosk activity's, kiosk list's, details' and badge page's inject() is the scanning area's inject() above)
    override fun injectKioskWelcomeFragment() = Unit
    // The kiosk page injectors are no-ops as well; the kiosk view models come only from
    // viewModelFactory.
    override fun injectKioskSearchAttendeeFragment() = Unit
    override fun injectKioskScanningFragment() = Unit
    override fun injectKioskBadgePrintingErrorFragment() = Unit
    override fun onEvent() = Unit
    override fun injectKioskPostCheckInFragment() = Unit
    // segments
    override fun refresh() = Unit
    override fun onUpdate() = Unit
    // (the keynote dialog's and segment scanning's inject() is the scanning area's inject() above)
    // add attendee
    // (the add-attendee screen's inject() is the scanning area's inject() above)
    // endregion

    // region Hilt runtime: fragments get this component as theirs
    override fun fragmentComponentBuilder(): FragmentComponentBuilder = this

    // Ignores the fragment and returns this, so no per-fragment component exists. Every fragment's
    // builder, and the component it builds, is this one object with the app-wide stores.
    override fun fragment(fragment: Fragment): FragmentComponentBuilder = this

    // Returns the same object, so a fragment's FragmentComponent, cast to any injector above,
    // reaches this class's methods.
    override fun build(): FragmentComponent = this

    // An empty set supplies no value for this flag, leaving the choice to the Hilt runtime's
    // default.
    override fun getDisableFragmentGetContextFix(): Set<Boolean> = emptySet()
    // endregion

    // region main screen and attendees
    // the registration page's QR code and the badges' barcodes
    val barcodeGeneratorService by lazy {
        // Takes only the application. The registration-details page and HtmlBadgeRenderer inside
        // badgeService share it.
        BarcodeGeneratorServiceImpl(application)
    }
    // endregion

    // region scanning
    val barcodeReaderService: BarcodeReaderService by lazy { BarcodeReaderServiceImpl(currentEventStateMutableStore) }
    // endregion

    // region printing
    val badgeService: BadgeService by lazy {
        // The renderer, the image downloader on the IO scope and the bundled font stylesheet are
        // made once here and live only inside this service. The service also holds the main scope
        // and badgeRealmService, so its first use opens the Realm.
        BadgePreviewService(
            application, mainCoroutineScope, badgeRealmService,
            HtmlBadgeRenderer(barcodeGeneratorService, BadgeImageDownloader(application, ioCoroutineScope), BundledFontStylesheet())
        )
    }
    // The first read also builds badgeService, since it is an argument, plus one ZebraHelper and
    // one GatewayHelper kept inside the repository. The default scope is the same one
    // kioskRepository holds.
    val printerRepository: PrinterRepository by lazy {
        PrinterRepositoryImpl(
            application, printerPreferences, badgeRealmService, brotherPrinterManager, ZebraHelper(), GatewayHelper(),
            badgeService, defaultCoroutineScope
        )
    }
    // Every printer use case below takes printerRepository, so whichever is used first builds the
    // repository and its dependencies.
    fun addPrinterManuallyUseCase() = AddPrinterManuallyUseCase_Factory.newInstance(printerRepository, printerConnectMutableStore)
    // Builds a nested tryToConnectPrinterUseCase, so each call makes two use cases.
    fun connectedPrinterBeforeUseCase() = ConnectedPrinterBeforeUseCase_Factory.newInstance(
        printerRepository, printerConnectMutableStore, tryToConnectPrinterUseCase()
    )
    fun disconnectPrinterUseCase() = DisconnectPrinterUseCase_Factory.newInstance(printerRepository, printerConnectMutableStore)
    fun getBadgesPreviewUseCase() = GetBadgesPreviewUseCase_Factory.newInstance(printerRepository, badgeMutableStore)
    fun getBrotherModelsUseCase() = GetBrotherModelsUseCase_Factory.newInstance(printerRepository, printerLabelMutableStore)
    fun getPrinterOptionsUseCase() = GetPrinterOptionsUseCase_Factory.newInstance(printerRepository, printerOptionsMutableStore)
    // Through printerRepository this pulls in badgeService, and through paymentPlanFeatureService
    // also realmOwnerB. Every check-in use case builds one of these inside it.
    fun printUseCase() = PrintUseCase_Factory.newInstance(
        printerRepository, printMutableStore, allowCheckInMutableStore, paymentPlanFeatureService, analyticsService
    )
    fun printerBrandListUseCase() = PrinterBrandListUseCase_Factory.newInstance(printerRepository, printerBrandListMutableStore)
    // Printer search shares printersMutableStore with resetPrinterListStateUseCase and
    // PrinterViewModel.
    fun searchPrinterUseCase() = SearchPrinterUseCase_Factory.newInstance(printerRepository, printersMutableStore)
    // Made fresh on each call. PrinterViewModel's own instance and the nested ones in
    // connectedPrinterBeforeUseCase and updateBrotherLabelSizeUseCase are separate objects over
    // one printer-connect store.
    fun tryToConnectPrinterUseCase() =
        TryToConnectPrinterUseCase_Factory.newInstance(printerRepository, printerConnectMutableStore, analyticsService)
    // The update-state store it gets is also given to PrinterViewModel.
    fun updatePrinterDeviceSettingUseCase() =
        UpdatePrinterDeviceSettingUseCase_Factory.newInstance(printerRepository, updatePrinterSettingStateMutableStore)
    // Takes only the repository; DeviceSettingsViewModel is the one view model given it.
    fun getStoredPrinterUseCase() = GetStoredPrinterUseCase_Factory.newInstance(printerRepository)
    fun updateBrotherLabelSizeUseCase() = UpdateBrotherLabelSizeUseCase_Factory.newInstance(
        brotherPrinterManager, printerLabelMutableStore, tryToConnectPrinterUseCase()
    )
    // endregion

    // region kiosk
    // endregion

    // region segments
    // endregion

    // region add attendee
    // endregion

    private companion object {
        /** The onsite API's address; BaseUrlInterceptor puts the stored environment's host in. */
        const val API_URL = "https://onsite-api.example/api/mobile/"
    }
}
