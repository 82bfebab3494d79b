/*
 * Serves as the app's single registry of shared objects: a static initializer builds a table of
 * property descriptors, the singleton INSTANCE and one Kotlin Lazy per dependency, each wrapping a
 * provider object from this package. Each dependency getter asks its Lazy for a value, which runs
 * the provider only on the first successful call and returns the cached object afterwards.
 * Providers call back into INSTANCE for the Context and for other dependencies, so asking for one
 * object can build a chain of others. setAppContext must run before any getter whose provider
 * reads the Context.
 */
package at.torvaria.notfallappandroid.di;

import android.content.Context;

import at.torvaria.notfallappandroid.api.ApiConfiguration;
import at.torvaria.notfallappandroid.api.PositionValidator;
import at.torvaria.notfallappandroid.api.TrackUploadApiService;
import at.torvaria.notfallappandroid.device.ConnectivityReceiver;
import at.torvaria.notfallappandroid.device.LocationProvidersReceiver;
import at.torvaria.notfallappandroid.device.LocationService;
import at.torvaria.notfallappandroid.device.NetworkChecker;
import at.torvaria.notfallappandroid.device.PhoneInfo;
import at.torvaria.notfallappandroid.device.ServerConfigSelector;
import at.torvaria.notfallappandroid.device.WalkthroughScreen;
import at.torvaria.notfallappandroid.utils.AppIdUtil;
import at.torvaria.notfallappandroid.utils.BatteryUtil;
import at.torvaria.notfallappandroid.utils.PhoneFormatter;
import at.torvaria.notfallappandroid.repository.ServerConfigurations;
import at.torvaria.notfallappandroid.repository.EmergencyReporter;
import at.torvaria.notfallappandroid.repository.RegionPolygons;
import at.torvaria.notfallappandroid.repository.StaticTexts;
import at.torvaria.notfallappandroid.repository.MedicinalDataRepository;
import at.torvaria.notfallappandroid.repository.PersonRepository;
import at.torvaria.notfallappandroid.repository.TrackUploadRepository;
import at.torvaria.notfallappandroid.repository.WelcomePages;
import at.torvaria.notfallappandroid.storage.MedicinalDataStore;
import at.torvaria.notfallappandroid.storage.PersonStore;
import at.torvaria.notfallappandroid.device.AssetReader;
import at.torvaria.notfallappandroid.services.locationsservice.LocationServiceManager;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import okhttp3.OkHttpClient;

// Holds the application-wide dependencies, each created lazily on first access.
public final class ServiceLocator {
    /**
     * Property descriptors built in the static block; each Lazy getter reads its entry by a
     * literal index, so adding or reordering entries means updating that index in the matching
     * getter too.
     */
    static final KProperty[] PROPERTIES;
    /**
     * The only instance, created by the static block after PROPERTIES and before the delegates;
     * the private constructor keeps other code from making more.
     */
    public static final ServiceLocator INSTANCE;
    /**
     * Raw Lazy holders, assigned once in the static block and never replaced; because the type is
     * raw, each getter casts getValue() to its return type, which holds only while the provider
     * passed to lazy returns that type.
     */
    private static final Lazy apiConfigurationDelegate;
    private static final Lazy emergencyApiDelegate;
    private static final Lazy okHttpClientDelegate;
    private static final Lazy emergencyRepositoryDelegate;
    private static final Lazy apiServerConfigurationRepositoryDelegate;
    private static final Lazy locationServiceDelegate;
    private static final Lazy personDaoDelegate;
    private static final Lazy personRepositoryDelegate;
    private static final Lazy medicinalDataDaoDelegate;
    private static final Lazy trackUploadApiServiceDelegate;
    private static final Lazy trackUploadRepositoryDelegate;
    private static final Lazy medicinalDataRepositoryDelegate;
    private static final Lazy geoRepositoryDelegate;
    private static final Lazy serverConfigurationServiceDelegate;
    private static final Lazy networkChangeReceiverDelegate;
    private static final Lazy locationChangeReceiverDelegate;
    private static final Lazy networkServiceDelegate;
    private static final Lazy fileServiceDelegate;
    private static final Lazy phoneServiceDelegate;
    private static final Lazy walkthroughScreenServiceDelegate;
    private static final Lazy walkthroughScreenRepositoryDelegate;
    private static final Lazy htmlRepositoryDelegate;
    private static final Lazy appIdUtilDelegate;
    private static final Lazy phoneNumberUtilDelegate;
    private static final Lazy batteryUtilDelegate;
    private static final Lazy backgroundLocationServiceConnectorDelegate;
    /**
     * Public and static, so code can assign it directly and skip the null check in setAppContext;
     * until something sets it, every provider that calls getAppContext fails.
     */
    public static Context appContext;

    private ServiceLocator() {
    }

    /**
     * Returns the stored Context or, when none is set, throws UninitializedPropertyAccessException
     * naming context; the throw null after it is never reached because that call always throws.
     */
    public final Context getAppContext() {
        Context context = appContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("context");
            throw null;
        }

        return context;
    }

    /**
     * Stores the Context that every Context-reading provider will use; a null argument is rejected
     * with an exception before the field changes. Set it before the first getter that needs it,
     * because objects already cached keep whatever Context they were built with.
     */
    public final void setAppContext(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "<set-?>");
        appContext = context;
    }

    /**
     * On the first call Lazy.getValue runs ApiConfigurationProvider, which calls
     * ApiConfiguration.Companion.getInstance(), and keeps the result, so later calls return the
     * same object without calling getInstance again.
     */
    public final ApiConfiguration getApiConfiguration() {
        Lazy lazy = apiConfigurationDelegate;
        KProperty property = PROPERTIES[0];
        return (ApiConfiguration)lazy.getValue();
    }

    /**
     * First call builds the PositionValidator through EmergencyApiProvider, which in turn calls
     * getApiConfiguration, so that configuration is created first if nothing has asked for it yet.
     */
    public final PositionValidator getEmergencyApi() {
        Lazy lazy = emergencyApiDelegate;
        KProperty property = PROPERTIES[1];
        return (PositionValidator)lazy.getValue();
    }

    /**
     * One client shared by what asks for it here; ServerConfigurations receives this instance,
     * while TrackUploadApiService gets a client straight from HttpClientFactory instead.
     */
    public final OkHttpClient getOkHttpClient() {
        Lazy lazy = okHttpClientDelegate;
        KProperty property = PROPERTIES[2];
        return (OkHttpClient)lazy.getValue();
    }

    /**
     * The EmergencyReporter is built around the same ApiConfiguration object that
     * getApiConfiguration returns, creating it first when it does not exist yet.
     */
    public final EmergencyReporter getEmergencyRepository() {
        Lazy lazy = emergencyRepositoryDelegate;
        KProperty property = PROPERTIES[3];
        return (EmergencyReporter)lazy.getValue();
    }

    /**
     * Building ServerConfigurations calls getOkHttpClient, so a first call here may also create
     * the shared client.
     */
    public final ServerConfigurations getApiServerConfigurationRepository() {
        Lazy lazy = apiServerConfigurationRepositoryDelegate;
        KProperty property = PROPERTIES[4];
        return (ServerConfigurations)lazy.getValue();
    }

    /**
     * Needs appContext: LocationServiceProvider passes getAppContext() to the LocationService
     * constructor.
     */
    public final LocationService getLocationService() {
        Lazy lazy = locationServiceDelegate;
        KProperty property = PROPERTIES[5];
        return (LocationService)lazy.getValue();
    }

    /**
     * The PersonStore is built from appContext; PersonRepository wraps this same cached store, so
     * both see one object.
     */
    public final PersonStore getPersonDao() {
        Lazy lazy = personDaoDelegate;
        KProperty property = PROPERTIES[6];
        return (PersonStore)lazy.getValue();
    }

    /**
     * Calls getPersonDao on its first use, so a single call here can create two cached objects:
     * the store, then the repository.
     */
    public final PersonRepository getPersonRepository() {
        Lazy lazy = personRepositoryDelegate;
        KProperty property = PROPERTIES[7];
        return (PersonRepository)lazy.getValue();
    }

    /**
     * Cached MedicinalDataStore built from appContext and also handed to MedicinalDataRepository.
     */
    public final MedicinalDataStore getMedicinalDataDao() {
        Lazy lazy = medicinalDataDaoDelegate;
        KProperty property = PROPERTIES[8];
        return (MedicinalDataStore)lazy.getValue();
    }

    /**
     * Built with the check-in server base URL string resource and a client straight from
     * HttpClientFactory, not the one from getOkHttpClient.
     */
    public final TrackUploadApiService getTrackUploadApiService() {
        Lazy lazy = trackUploadApiServiceDelegate;
        KProperty property = PROPERTIES[9];
        return (TrackUploadApiService)lazy.getValue();
    }

    /**
     * First call also triggers getTrackUploadApiService, so a call when neither exists reads the
     * base URL resource and creates an HTTP client before the repository is built.
     */
    public final TrackUploadRepository getTrackUploadRepository() {
        Lazy lazy = trackUploadRepositoryDelegate;
        KProperty property = PROPERTIES[10];
        return (TrackUploadRepository)lazy.getValue();
    }

    /**
     * Wraps the store from getMedicinalDataDao, creating that store first if needed.
     */
    public final MedicinalDataRepository getMedicinalDataRepository() {
        Lazy lazy = medicinalDataRepositoryDelegate;
        KProperty property = PROPERTIES[11];
        return (MedicinalDataRepository)lazy.getValue();
    }

    /**
     * RegionPolygons gets appContext and the cached AssetReader from getFileService.
     */
    public final RegionPolygons getGeoRepository() {
        Lazy lazy = geoRepositoryDelegate;
        KProperty property = PROPERTIES[12];
        return (RegionPolygons)lazy.getValue();
    }

    /**
     * Deepest chain here: when none of its parts exists yet, one call builds five objects in this
     * order: the AssetReader, RegionPolygons, the OkHttpClient, ServerConfigurations, then the
     * ServerConfigSelector itself. A second call builds nothing and returns the cached selector.
     */
    public final ServerConfigSelector getServerConfigurationService() {
        Lazy lazy = serverConfigurationServiceDelegate;
        KProperty property = PROPERTIES[13];
        return (ServerConfigSelector)lazy.getValue();
    }

    /**
     * Every call after the first returns the ConnectivityReceiver built then from appContext.
     */
    public final ConnectivityReceiver getNetworkChangeReceiver() {
        Lazy lazy = networkChangeReceiverDelegate;
        KProperty property = PROPERTIES[14];
        return (ConnectivityReceiver)lazy.getValue();
    }

    /**
     * Every call after the first returns the LocationProvidersReceiver built then from appContext.
     */
    public final LocationProvidersReceiver getLocationChangeReceiver() {
        Lazy lazy = locationChangeReceiverDelegate;
        KProperty property = PROPERTIES[15];
        return (LocationProvidersReceiver)lazy.getValue();
    }

    /**
     * NetworkChecker built once from appContext and shared by all callers.
     */
    public final NetworkChecker getNetworkService() {
        Lazy lazy = networkServiceDelegate;
        KProperty property = PROPERTIES[16];
        return (NetworkChecker)lazy.getValue();
    }

    /**
     * Also pulled in by getGeoRepository, so it may already exist before any direct call.
     */
    public final AssetReader getFileService() {
        Lazy lazy = fileServiceDelegate;
        KProperty property = PROPERTIES[17];
        return (AssetReader)lazy.getValue();
    }

    /**
     * PhoneInfo built once from appContext and shared by all callers.
     */
    public final PhoneInfo getPhoneService() {
        Lazy lazy = phoneServiceDelegate;
        KProperty property = PROPERTIES[18];
        return (PhoneInfo)lazy.getValue();
    }

    /**
     * WalkthroughScreen here and WelcomePages from the next getter are built with no arguments, so
     * neither provider reads appContext.
     */
    public final WalkthroughScreen getWalkthroughScreenService() {
        Lazy lazy = walkthroughScreenServiceDelegate;
        KProperty property = PROPERTIES[19];
        return (WalkthroughScreen)lazy.getValue();
    }

    public final WelcomePages getWalkthroughScreenRepository() {
        Lazy lazy = walkthroughScreenRepositoryDelegate;
        KProperty property = PROPERTIES[20];
        return (WelcomePages)lazy.getValue();
    }

    /**
     * StaticTexts takes no arguments, so this getter does not read appContext.
     */
    public final StaticTexts getHtmlRepository() {
        Lazy lazy = htmlRepositoryDelegate;
        KProperty property = PROPERTIES[21];
        return (StaticTexts)lazy.getValue();
    }

    /**
     * AppIdUtil built once from appContext and shared by all callers.
     */
    public final AppIdUtil getAppIdUtil() {
        Lazy lazy = appIdUtilDelegate;
        KProperty property = PROPERTIES[22];
        return (AppIdUtil)lazy.getValue();
    }

    /**
     * PhoneFormatter takes no arguments and its provider reads no appContext.
     */
    public final PhoneFormatter getPhoneNumberUtil() {
        Lazy lazy = phoneNumberUtilDelegate;
        KProperty property = PROPERTIES[23];
        return (PhoneFormatter)lazy.getValue();
    }

    /**
     * BatteryUtil built once from appContext and shared by all callers.
     */
    public final BatteryUtil getBatteryUtil() {
        Lazy lazy = batteryUtilDelegate;
        KProperty property = PROPERTIES[24];
        return (BatteryUtil)lazy.getValue();
    }

    /**
     * Builds the LocationServiceManager from appContext and string resources on first call; its
     * descriptor sits in slot 27, the last one filled in the static block.
     */
    public final LocationServiceManager getBackgroundLocationServiceConnector() {
        Lazy lazy = backgroundLocationServiceConnectorDelegate;
        KProperty property = PROPERTIES[27];
        return (LocationServiceManager)lazy.getValue();
    }

    static {
        // Sized for 28 descriptors; each is a property reference on ServiceLocator naming a
        // property and getter signature, registered through Reflection.property1 and stored at a
        // fixed index that the matching getter reads.
        KProperty[] properties = new KProperty[28];
        PropertyReference1Impl reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "apiConfiguration", "getApiConfiguration()Lat/torvaria/notfallappandroid/api/ApiConfiguration;");
        Reflection.property1(reference);
        properties[0] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "emergencyApi", "getEmergencyApi()Lat/torvaria/notfallappandroid/api/EmergencyApi;");
        Reflection.property1(reference);
        properties[1] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "okHttpClient", "getOkHttpClient()Lokhttp3/OkHttpClient;");
        Reflection.property1(reference);
        properties[2] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "emergencyRepository", "getEmergencyRepository()Lat/torvaria/notfallappandroid/repository/EmergencyRepository;");
        Reflection.property1(reference);
        properties[3] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "apiServerConfigurationRepository", "getApiServerConfigurationRepository()Lat/torvaria/notfallappandroid/repository/ApiServerConfigurationRepository;");
        Reflection.property1(reference);
        properties[4] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "locationService", "getLocationService()Lat/torvaria/notfallappandroid/services/LocationService;");
        Reflection.property1(reference);
        properties[5] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "personDao", "getPersonDao()Lat/torvaria/notfallappandroid/dao/PersonDao;");
        Reflection.property1(reference);
        properties[6] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "personRepository", "getPersonRepository()Lat/torvaria/notfallappandroid/repository/PersonRepository;");
        Reflection.property1(reference);
        properties[7] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "medicinalDataDao", "getMedicinalDataDao()Lat/torvaria/notfallappandroid/dao/MedicinalDataDao;");
        Reflection.property1(reference);
        properties[8] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "trackUploadApiService", "getTrackUploadApiService()Lat/torvaria/notfallappandroid/api/TrackUploadApiService;");
        Reflection.property1(reference);
        properties[9] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "trackUploadRepository", "getTrackUploadRepository()Lat/torvaria/notfallappandroid/repository/TrackUploadRepository;");
        Reflection.property1(reference);
        properties[10] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "medicinalDataRepository", "getMedicinalDataRepository()Lat/torvaria/notfallappandroid/repository/MedicinalDataRepository;");
        Reflection.property1(reference);
        properties[11] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "geoRepository", "getGeoRepository()Lat/torvaria/notfallappandroid/repository/GeoRepository;");
        Reflection.property1(reference);
        properties[12] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "serverConfigurationService", "getServerConfigurationService()Lat/torvaria/notfallappandroid/services/ServerConfigurationService;");
        Reflection.property1(reference);
        properties[13] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "networkChangeReceiver", "getNetworkChangeReceiver()Lat/torvaria/notfallappandroid/services/NetworkChangeReceiver;");
        Reflection.property1(reference);
        properties[14] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "locationChangeReceiver", "getLocationChangeReceiver()Lat/torvaria/notfallappandroid/services/LocationChangeReceiver;");
        Reflection.property1(reference);
        properties[15] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "networkService", "getNetworkService()Lat/torvaria/notfallappandroid/services/NetworkService;");
        Reflection.property1(reference);
        properties[16] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "fileService", "getFileService()Lat/torvaria/notfallappandroid/services/FileService;");
        Reflection.property1(reference);
        properties[17] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "phoneService", "getPhoneService()Lat/torvaria/notfallappandroid/services/PhoneService;");
        Reflection.property1(reference);
        properties[18] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "walkthroughScreenService", "getWalkthroughScreenService()Lat/torvaria/notfallappandroid/services/WalkthroughScreenService;");
        Reflection.property1(reference);
        properties[19] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "walkthroughScreenRepository", "getWalkthroughScreenRepository()Lat/torvaria/notfallappandroid/repository/WalkthroughScreenRepository;");
        Reflection.property1(reference);
        properties[20] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "htmlRepository", "getHtmlRepository()Lat/torvaria/notfallappandroid/repository/HtmlRepository;");
        Reflection.property1(reference);
        properties[21] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "appIdUtil", "getAppIdUtil()Lat/torvaria/notfallappandroid/utils/AppIdUtil;");
        Reflection.property1(reference);
        properties[22] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "phoneNumberUtil", "getPhoneNumberUtil()Lat/torvaria/notfallappandroid/utils/PhoneNumberUtil;");
        Reflection.property1(reference);
        properties[23] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "batteryUtil", "getBatteryUtil()Lat/torvaria/notfallappandroid/utils/BatteryUtil;");
        Reflection.property1(reference);
        properties[24] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "locationUtil", "getLocationUtil()Lat/torvaria/notfallappandroid/utils/LocationUtil;");
        Reflection.property1(reference);
        properties[25] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "systemContentResolver", "getSystemContentResolver()Lat/torvaria/notfallappandroid/services/SystemContentResolver;");
        Reflection.property1(reference);
        properties[26] = reference;
        reference = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(ServiceLocator.class), "backgroundLocationServiceConnector", "getBackgroundLocationServiceConnector()Lat/torvaria/notfallappandroid/services/locationsservice/BackgroundLocationServiceConnector;");
        Reflection.property1(reference);
        properties[27] = reference;
        // PROPERTIES and INSTANCE are assigned before any delegate, and creating a Lazy does not
        // run its provider, so no provider calls back into ServiceLocator while the class is still
        // initialising.
        PROPERTIES = properties;
        INSTANCE = new ServiceLocator();
        // lazy with only an initializer uses synchronized mode: concurrent first calls run the
        // provider once and share its result. If the provider throws, nothing is cached and the
        // next getter call runs it again. A provider that asks, directly or through others, for
        // its own getter would recurse without end, so the providers must not form a cycle.
        apiConfigurationDelegate = LazyKt.lazy(ApiConfigurationProvider.INSTANCE);
        emergencyApiDelegate = LazyKt.lazy(EmergencyApiProvider.INSTANCE);
        okHttpClientDelegate = LazyKt.lazy(OkHttpClientProvider.INSTANCE);
        emergencyRepositoryDelegate = LazyKt.lazy(EmergencyRepositoryProvider.INSTANCE);
        apiServerConfigurationRepositoryDelegate = LazyKt.lazy(ApiServerConfigurationRepositoryProvider.INSTANCE);
        locationServiceDelegate = LazyKt.lazy(LocationServiceProvider.INSTANCE);
        personDaoDelegate = LazyKt.lazy(PersonDaoProvider.INSTANCE);
        personRepositoryDelegate = LazyKt.lazy(PersonRepositoryProvider.INSTANCE);
        medicinalDataDaoDelegate = LazyKt.lazy(MedicinalDataDaoProvider.INSTANCE);
        trackUploadApiServiceDelegate = LazyKt.lazy(TrackUploadApiServiceProvider.INSTANCE);
        trackUploadRepositoryDelegate = LazyKt.lazy(TrackUploadRepositoryProvider.INSTANCE);
        medicinalDataRepositoryDelegate = LazyKt.lazy(MedicinalDataRepositoryProvider.INSTANCE);
        geoRepositoryDelegate = LazyKt.lazy(GeoRepositoryProvider.INSTANCE);
        serverConfigurationServiceDelegate = LazyKt.lazy(ServerConfigurationServiceProvider.INSTANCE);
        networkChangeReceiverDelegate = LazyKt.lazy(NetworkChangeReceiverProvider.INSTANCE);
        locationChangeReceiverDelegate = LazyKt.lazy(LocationChangeReceiverProvider.INSTANCE);
        networkServiceDelegate = LazyKt.lazy(NetworkServiceProvider.INSTANCE);
        fileServiceDelegate = LazyKt.lazy(FileServiceProvider.INSTANCE);
        phoneServiceDelegate = LazyKt.lazy(PhoneServiceProvider.INSTANCE);
        walkthroughScreenServiceDelegate = LazyKt.lazy(WalkthroughScreenServiceProvider.INSTANCE);
        walkthroughScreenRepositoryDelegate = LazyKt.lazy(WalkthroughScreenRepositoryProvider.INSTANCE);
        htmlRepositoryDelegate = LazyKt.lazy(HtmlRepositoryProvider.INSTANCE);
        appIdUtilDelegate = LazyKt.lazy(AppIdUtilProvider.INSTANCE);
        phoneNumberUtilDelegate = LazyKt.lazy(PhoneNumberUtilProvider.INSTANCE);
        batteryUtilDelegate = LazyKt.lazy(BatteryUtilProvider.INSTANCE);
        // these two are created but never kept
        LazyKt.lazy(LocationUtilProvider.INSTANCE);
        LazyKt.lazy(SystemContentResolverProvider.INSTANCE);
        backgroundLocationServiceConnectorDelegate = LazyKt.lazy(BackgroundLocationServiceConnectorProvider.INSTANCE);
    }
}
