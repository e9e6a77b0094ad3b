/*
 * Builds the application's object graph. A root component holds one lazily created instance per
 * binding: the Android context and Gson, then preferences, the HTTP cache and client, the Retrofit
 * client and each API service. A nested presentation component turns those shared objects into
 * fresh models and presenters and writes them into activities, fragments and the Bluetooth
 * receiver. Callers must first build the root through Builder with an ApplicationModule, then get
 * a presentation component through plusPresentationComponent with a PresentationModule before
 * injecting screens. Root singletons are shared by every presentation component, while dialog,
 * permissions and location objects are cached once per presentation component.
 */
package com.renritro.emiltonia.di.component;

import android.content.Context;

import com.renritro.emiltonia.App;
import com.renritro.emiltonia.data.model.auth.AuthModel;
import com.renritro.emiltonia.data.model.auth.AuthService;
import com.renritro.emiltonia.data.model.baby.BabyModel;
import com.renritro.emiltonia.data.model.baby.BabyService;
import com.renritro.emiltonia.data.model.invite.InviteModel;
import com.renritro.emiltonia.data.model.invite.InviteService;
import com.renritro.emiltonia.data.model.percentile.PercentileModel;
import com.renritro.emiltonia.data.model.percentile.PercentileService;
import com.renritro.emiltonia.data.model.scale.ScaleModel;
import com.renritro.emiltonia.data.model.scale.ScaleService;
import com.renritro.emiltonia.data.model.share.ShareModel;
import com.renritro.emiltonia.data.model.share.ShareService;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesModel;
import com.renritro.emiltonia.data.model.sharedBabies.SharedBabiesService;
import com.renritro.emiltonia.data.model.sharedScalingEvents.ShareScaleService;
import com.renritro.emiltonia.data.model.sharedScalingEvents.SharedScaleModel;
import com.renritro.emiltonia.data.model.user.UserModel;
import com.renritro.emiltonia.data.model.user.UserService;
import com.renritro.emiltonia.data.preference.PreferenceManager;
import com.renritro.emiltonia.di.module.ApiModule;
import com.renritro.emiltonia.di.module.ApiModule_ProvideApiClientFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideAuthServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideBabyServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideInviteServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvidePercentileServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideScaleServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideSettingsServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideShareServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideSharedBabiesServiceFactory;
import com.renritro.emiltonia.di.module.ApiModule_ProvideSharedScaleServiceFactory;
import com.renritro.emiltonia.di.module.ApplicationModule;
import com.renritro.emiltonia.di.module.ApplicationModule_ProvideApplicationContextFactory;
import com.renritro.emiltonia.di.module.ApplicationModule_ProvideApplicationFactory;
import com.renritro.emiltonia.di.module.NetworkModule;
import com.renritro.emiltonia.di.module.NetworkModule_ProvideGsonFactory;
import com.renritro.emiltonia.di.module.NetworkModule_ProvideHttpCacheFactory;
import com.renritro.emiltonia.di.module.NetworkModule_ProvideHttpClientFactory;
import com.renritro.emiltonia.di.module.PresentationModule;
import com.renritro.emiltonia.di.module.PresentationModule_ProvideDialogFactory;
import com.renritro.emiltonia.di.module.PresentationModule_ProvideRxLocationFactory;
import com.renritro.emiltonia.di.module.PresentationModule_ProvideRxPermissionsFactory;
import com.renritro.emiltonia.di.module.UtilModule;
import com.renritro.emiltonia.di.module.UtilModule_ProvideRxEventBusFactory;
import com.renritro.emiltonia.di.module.UtilModule_ProvideSharedPreferencesFactory;
import com.renritro.emiltonia.events.RxEventBus;
import com.renritro.emiltonia.ui.add.baby.AddBabyActivity;
import com.renritro.emiltonia.ui.add.baby.AddBabyActivity_MembersInjector;
import com.renritro.emiltonia.ui.add.baby.AddBabyPresenter;
import com.renritro.emiltonia.ui.auth.login.LoginActivity;
import com.renritro.emiltonia.ui.auth.login.LoginActivity_MembersInjector;
import com.renritro.emiltonia.ui.auth.login.LoginPresenter;
import com.renritro.emiltonia.ui.auth.privacy.PrivacyPolicyActivity;
import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity;
import com.renritro.emiltonia.ui.auth.registration.RegistrationActivity_MembersInjector;
import com.renritro.emiltonia.ui.auth.registration.RegistrationPresenter;
import com.renritro.emiltonia.ui.base.DialogProvider;
import com.renritro.emiltonia.ui.base.inject.BaseInjectActivity_MembersInjector;
import com.renritro.emiltonia.ui.edit.EditBabyActivity;
import com.renritro.emiltonia.ui.edit.EditBabyActivity_MembersInjector;
import com.renritro.emiltonia.ui.edit.EditBabyPresenter;
import com.renritro.emiltonia.ui.graph.GraphActivity;
import com.renritro.emiltonia.ui.graph.GraphActivity_MembersInjector;
import com.renritro.emiltonia.ui.graph.GraphPresenter;
import com.renritro.emiltonia.ui.main.MainActivity;
import com.renritro.emiltonia.ui.main.MainActivity_MembersInjector;
import com.renritro.emiltonia.ui.main.MainPresenter;
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity;
import com.renritro.emiltonia.ui.scale.prepare.PrepareScaleActivity_MembersInjector;
import com.renritro.emiltonia.ui.scale.prepare.PrepareScalePresenter;
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity;
import com.renritro.emiltonia.ui.scale.scaling.AddScalingActivity_MembersInjector;
import com.renritro.emiltonia.ui.scale.scaling.AddScalingPresenter;
import com.renritro.emiltonia.ui.settings.SettingsActivity;
import com.renritro.emiltonia.ui.settings.SettingsActivity_MembersInjector;
import com.renritro.emiltonia.ui.settings.SettingsPresenter;
import com.renritro.emiltonia.ui.settings.devices.DevicesActivity;
import com.renritro.emiltonia.ui.settings.devices.DevicesActivity_MembersInjector;
import com.renritro.emiltonia.ui.settings.devices.DevicesPresenter;
import com.renritro.emiltonia.ui.share.ShareActivity;
import com.renritro.emiltonia.ui.share.ShareActivity_MembersInjector;
import com.renritro.emiltonia.ui.share.SharePresenter;
import com.renritro.emiltonia.ui.shareInfo.ShareInfoActivity;
import com.renritro.emiltonia.ui.shareInfo.ShareInfoActivity_MembersInjector;
import com.renritro.emiltonia.ui.shareInfo.ShareInfoPresenter;
import com.renritro.emiltonia.ui.splash.SplashActivity;
import com.renritro.emiltonia.ui.splash.SplashActivity_MembersInjector;
import com.renritro.emiltonia.ui.tutorial.TutorialActivity;
import com.renritro.emiltonia.ui.tutorial.TutorialActivity_MembersInjector;
import com.renritro.emiltonia.ui.tutorial.TutorialPresenter;
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoFragment;
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoFragment_MembersInjector;
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoPresenter;
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoTwoFragment;
import com.renritro.emiltonia.ui.tutorial.details.info.TutorialInfoTwoFragment_MembersInjector;
import com.renritro.emiltonia.ui.view.ViewBabyActivity;
import com.renritro.emiltonia.ui.view.ViewBabyActivity_MembersInjector;
import com.renritro.emiltonia.ui.view.ViewBabyPresenter;
import com.renritro.emiltonia.ui.view.invite.ViewInviteActivity;
import com.renritro.emiltonia.ui.view.invite.ViewInviteActivity_MembersInjector;
import com.renritro.emiltonia.ui.view.invite.ViewInvitePresenter;
import com.renritro.emiltonia.ui.who.graph.WhoGraphActivity;
import com.renritro.emiltonia.ui.who.graph.WhoGraphActivity_MembersInjector;
import com.renritro.emiltonia.ui.who.graph.WhoGraphPresenter;
import com.renritro.emiltonia.utils.receiver.BluetoothStateReceiver;
import com.renritro.emiltonia.utils.receiver.BluetoothStateReceiver_Factory;
import com.renritro.emiltonia.utils.receiver.BluetoothStateReceiver_MembersInjector;
import com.renritro.emiltonia.utils.system.SystemResources;
import com.renritro.emiltonia.utils.system.SystemResourcesImpl_Factory;
import com.renritro.emiltonia.utils.validator.ValidatorImpl;
import com.google.gson.Gson;
import com.patloew.rxlocation.RxLocation;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Root component: the constructor runs initialize exactly once, so every provider field below is
 * assigned before any inject or plusPresentationComponent call can read it.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Single event bus for the whole root component; the same instance is handed to the Bluetooth
   * receiver, the edit, view and prepare-scale screens and the share-info presenter.
   */
  private Provider<RxEventBus> provideRxEventBusProvider;

  private Provider<Context> provideApplicationContextProvider;

  /**
   * Left unwrapped, this factory would build a new SystemResourcesImpl on each get(), so it is
   * read only through bindSystemResourcesProvider, which caches the first one.
   */
  private SystemResourcesImpl_Factory systemResourcesImplProvider;

  private Provider<SystemResources> bindSystemResourcesProvider;

  private Provider<Gson> provideGsonProvider;

  /**
   * One PreferenceManager per root, built from the context and Gson; it is also an input of the
   * HTTP client, so screens, presenters and the client all share this object.
   */
  private Provider<PreferenceManager> provideSharedPreferencesProvider;

  /**
   * Application object from the builder's ApplicationModule; it is the input of the HTTP cache
   * provider.
   */
  private Provider<App> provideApplicationProvider;

  private Provider<Cache> provideHttpCacheProvider;

  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Retrofit client built once from the shared OkHttpClient and Gson; every service provider below
   * derives its service from it.
   */
  private Provider<Retrofit> provideApiClientProvider;

  private Provider<AuthService> provideAuthServiceProvider;

  private Provider<BabyService> provideBabyServiceProvider;

  private Provider<InviteService> provideInviteServiceProvider;

  private Provider<SharedBabiesService> provideSharedBabiesServiceProvider;

  private Provider<UserService> provideSettingsServiceProvider;

  private Provider<ScaleService> provideScaleServiceProvider;

  /**
   * Read by both getScaleModel and getSharedScaleModel, so the two kinds of scale model talk to
   * one ShareScaleService instance.
   */
  private Provider<ShareScaleService> provideSharedScaleServiceProvider;

  private Provider<ShareService> provideShareServiceProvider;

  private Provider<PercentileService> providePercentileServiceProvider;

  /**
   * Private: instances come only from Builder.build, which has already checked that an
   * ApplicationModule is present.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory captures the provider fields passed to it at this moment, so a
   * field read before its assignment would be captured as null and fail on first get(). The chain
   * runs context, Gson, preferences, application, cache, client, Retrofit, then the services.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck memoizes: the first get() calls the factory and later calls return that same
    // object, guarded across threads, so each wrapped binding is one instance per
    // DaggerApplicationComponent.
    this.provideRxEventBusProvider = DoubleCheck.provider(UtilModule_ProvideRxEventBusFactory.create());

    // The context comes from the builder's ApplicationModule, the only module object this
    // component keeps; the other modules' factories here are created without a module instance.
    this.provideApplicationContextProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));

    // Built over the cached context provider, so the SystemResources implementation sees the same
    // Context as the rest of the graph.
    this.systemResourcesImplProvider =
        SystemResourcesImpl_Factory.create(provideApplicationContextProvider);

    // Raw cast lets the implementation factory back the SystemResources binding
    this.bindSystemResourcesProvider =
        DoubleCheck.provider((Provider) systemResourcesImplProvider);

    // Gson is shared by the preferences store and the Retrofit client, so both use one
    // configuration.
    this.provideGsonProvider = DoubleCheck.provider(NetworkModule_ProvideGsonFactory.create());

    // Takes the context and Gson providers, which is why those two are assigned first.
    this.provideSharedPreferencesProvider =
        DoubleCheck.provider(
            UtilModule_ProvideSharedPreferencesFactory.create(
                provideApplicationContextProvider, provideGsonProvider));

    // Second provision from the same ApplicationModule; the HTTP cache is built from this App
    // object rather than from the Context provider.
    this.provideApplicationProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideApplicationFactory.create(builder.applicationModule));

    this.provideHttpCacheProvider =
        DoubleCheck.provider(NetworkModule_ProvideHttpCacheFactory.create(provideApplicationProvider));

    // The OkHttpClient combines the preferences store and the cache; both fields must already be
    // assigned so this factory captures non-null providers.
    this.provideHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideHttpClientFactory.create(provideSharedPreferencesProvider, provideHttpCacheProvider));

    // Needs the client and Gson; the services below all depend on this one field, so it must come
    // before them.
    this.provideApiClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiClientFactory.create(provideHttpClientProvider, provideGsonProvider));

    // Each API service is derived from the one cached Retrofit client and is cached itself, so
    // repeated presenter creation never rebuilds a service.
    this.provideAuthServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideAuthServiceFactory.create(provideApiClientProvider));

    this.provideBabyServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideBabyServiceFactory.create(provideApiClientProvider));

    this.provideInviteServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideInviteServiceFactory.create(provideApiClientProvider));

    this.provideSharedBabiesServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSharedBabiesServiceFactory.create(provideApiClientProvider));

    // Supplies the UserService that getUserModel wraps.
    this.provideSettingsServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideSettingsServiceFactory.create(provideApiClientProvider));

    this.provideScaleServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideScaleServiceFactory.create(provideApiClientProvider));

    this.provideSharedScaleServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSharedScaleServiceFactory.create(provideApiClientProvider));

    this.provideShareServiceProvider =
        DoubleCheck.provider(ApiModule_ProvideShareServiceFactory.create(provideApiClientProvider));

    this.providePercentileServiceProvider =
        DoubleCheck.provider(
            ApiModule_ProvidePercentileServiceFactory.create(provideApiClientProvider));
  }

  @Override
  public void inject(App app) {
  }

  /**
   * Each call returns a new builder; each component it builds gets its own dialog, permissions and
   * location caches while reading this root's shared providers.
   */
  @Override
  public PresentationComponent.Builder plusPresentationComponent() {
    return new PresentationComponentBuilder();
  }

  @Override
  public void inject(BluetoothStateReceiver receiver) {
    // Fills the event-bus field of a receiver created elsewhere; this path does not create a
    // receiver.
    injectBluetoothStateReceiver(receiver);
  }

  /**
   * Sets the field on the given object and returns that same object, so callers can create and
   * inject in one expression.
   */
  private BluetoothStateReceiver injectBluetoothStateReceiver(BluetoothStateReceiver instance) {

    BluetoothStateReceiver_MembersInjector.injectEventBus(instance, provideRxEventBusProvider.get());

    return instance;
  }

  /**
   * Non-static inner class, so the component it builds can read the root's provider fields
   * directly.
   */
  private final class PresentationComponentBuilder
      implements PresentationComponent.Builder {
    private PresentationModule presentationModule;

    @Override
    public PresentationComponent build() {
      // Example: plusPresentationComponent().build() without a presentationModule(...) call throws
      // IllegalStateException naming PresentationModule, before any subcomponent field is created.
      if (presentationModule == null) {
        throw new IllegalStateException(PresentationModule.class.getCanonicalName() + " must be set");
      }
      return new PresentationComponentImpl(this);
    }

    @Override
    public PresentationComponentBuilder presentationModule(PresentationModule module) {
      // Null is rejected here at set time by checkNotNull, so build only has to test for the unset
      // case.
      this.presentationModule = Preconditions.checkNotNull(module);
      return this;
    }
  }

  /**
   * Every get* helper below builds new objects on each call, with no caching, so each injected
   * screen gets its own presenter and models; only values taken from providers are shared.
   */
  private final class PresentationComponentImpl implements PresentationComponent {
    /**
     * Cached per subcomponent instance, not per root: two presentation components built from
     * different PresentationModules hold different DialogProvider objects.
     */
    private Provider<DialogProvider> provideDialogProvider;

    private Provider<RxPermissions> provideRxPermissionsProvider;

    private Provider<RxLocation> provideRxLocationProvider;

    private PresentationComponentImpl(PresentationComponentBuilder builder) {
      initialize(builder);
    }

    /**
     * New validator on every call, over the single SystemResources instance held by the root.
     */
    private ValidatorImpl getValidatorImpl() {
      return new ValidatorImpl(bindSystemResourcesProvider.get());
    }

    /**
     * Each presenter that needs one gets its own AuthModel, but all of them wrap the same
     * AuthService and PreferenceManager.
     */
    private AuthModel getAuthModel() {
      return new AuthModel(
          provideAuthServiceProvider.get(), provideSharedPreferencesProvider.get());
    }

    /**
     * Argument order follows the RegistrationPresenter constructor: validator, auth model, system
     * resources, then preferences.
     */
    private RegistrationPresenter getRegistrationPresenter() {
      return new RegistrationPresenter(
          getValidatorImpl(),
          getAuthModel(),
          bindSystemResourcesProvider.get(),
          provideSharedPreferencesProvider.get());
    }

    /**
     * Same helpers as registration, minus SystemResources.
     */
    private LoginPresenter getLoginPresenter() {
      return new LoginPresenter(getValidatorImpl(), getAuthModel(), provideSharedPreferencesProvider.get());
    }

    private BabyModel getBabyModel() {
      return new BabyModel(provideBabyServiceProvider.get());
    }

    private InviteModel getInviteModel() {
      return new InviteModel(provideInviteServiceProvider.get());
    }

    private SharedBabiesModel getSharedBabiesModel() {
      return new SharedBabiesModel(provideSharedBabiesServiceProvider.get());
    }

    /**
     * All three models are freshly built here, so MainPresenter shares no model object with any
     * other presenter.
     */
    private MainPresenter getMainPresenter() {
      return new MainPresenter(getBabyModel(), getInviteModel(), getSharedBabiesModel());
    }

    private AddBabyPresenter getAddBabyPresenter() {
      return new AddBabyPresenter(getBabyModel(), getValidatorImpl());
    }

    private UserModel getUserModel() {
      return new UserModel(provideSettingsServiceProvider.get());
    }

    private SettingsPresenter getSettingsPresenter() {
      return new SettingsPresenter(getUserModel(), getAuthModel());
    }

    /**
     * Gets its own BabyModel and SharedBabiesModel, separate from those built for MainPresenter or
     * ViewBabyPresenter.
     */
    private EditBabyPresenter getEditBabyPresenter() {
      return new EditBabyPresenter(getBabyModel(), getSharedBabiesModel(), getValidatorImpl());
    }

    /**
     * ScaleModel takes both the scale service and the shared-scale service; the latter is the same
     * instance SharedScaleModel receives.
     */
    private ScaleModel getScaleModel() {
      return new ScaleModel(provideScaleServiceProvider.get(), provideSharedScaleServiceProvider.get());
    }

    private SharedScaleModel getSharedScaleModel() {
      return new SharedScaleModel(provideSharedScaleServiceProvider.get());
    }

    /**
     * Builds four new models plus the shared preferences store; none of these model objects is
     * held by any other screen's presenter.
     */
    private ViewBabyPresenter getViewBabyPresenter() {
      return new ViewBabyPresenter(
          getBabyModel(),
          getScaleModel(),
          getSharedScaleModel(),
          getSharedBabiesModel(),
          provideSharedPreferencesProvider.get());
    }

    private ShareModel getShareModel() {
      return new ShareModel(provideShareServiceProvider.get());
    }

    /**
     * The only presenter here that takes the event bus directly, next to the preferences store.
     */
    private ShareInfoPresenter getShareInfoPresenter() {
      return new ShareInfoPresenter(
          getUserModel(),
          getShareModel(),
          getValidatorImpl(),
          provideRxEventBusProvider.get(),
          provideSharedPreferencesProvider.get());
    }

    private ViewInvitePresenter getViewInvitePresenter() {
      return new ViewInvitePresenter(getInviteModel());
    }

    /**
     * Inside this class the call resolves to the subcomponent's own injectBluetoothStateReceiver,
     * so each call creates a new receiver that already holds the root event bus when returned.
     */
    private BluetoothStateReceiver getBluetoothStateReceiver() {
      return injectBluetoothStateReceiver(BluetoothStateReceiver_Factory.newBluetoothStateReceiver());
    }

    private AddScalingPresenter getAddScalingPresenter() {
      return new AddScalingPresenter(getScaleModel(), getSharedScaleModel());
    }

    private PercentileModel getPercentileModel() {
      return new PercentileModel(providePercentileServiceProvider.get());
    }

    /**
     * Its ScaleModel is a separate instance from the one GraphPresenter gets in getGraphPresenter.
     */
    private WhoGraphPresenter getWhoGraphPresenter() {
      return new WhoGraphPresenter(getPercentileModel(), getScaleModel());
    }

    private GraphPresenter getGraphPresenter() {
      return new GraphPresenter(getScaleModel(), getBabyModel());
    }

    /**
     * Passes the application-wide Context from the root rather than any activity.
     */
    private TutorialInfoPresenter getTutorialInfoPresenter() {
      return new TutorialInfoPresenter(provideApplicationContextProvider.get());
    }

    private SharePresenter getSharePresenter() {
      return new SharePresenter(getBabyModel());
    }

    /**
     * Reads builder.presentationModule, which build has already checked is non-null; DoubleCheck
     * then caches each of the three values for this subcomponent's lifetime.
     */
    private void initialize(final PresentationComponentBuilder builder) {

      this.provideDialogProvider =
          DoubleCheck.provider(PresentationModule_ProvideDialogFactory.create(builder.presentationModule));

      this.provideRxPermissionsProvider =
          DoubleCheck.provider(
              PresentationModule_ProvideRxPermissionsFactory.create(builder.presentationModule));

      this.provideRxLocationProvider =
          DoubleCheck.provider(
              PresentationModule_ProvideRxLocationFactory.create(builder.presentationModule));
    }

    /**
     * Each public inject hands off to a private helper that writes the fields and returns the
     * instance; the return value is dropped here.
     */
    @Override
    public void inject(RegistrationActivity activity) {
      injectRegistrationActivity(activity);
    }

    @Override
    public void inject(SplashActivity activity) {
      injectSplashActivity(activity);
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    @Override
    public void inject(PrivacyPolicyActivity activity) {
      injectPrivacyPolicyActivity(activity);
    }

    @Override
    public void inject(TutorialActivity activity) {
      injectTutorialActivity(activity);
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    @Override
    public void inject(AddBabyActivity activity) {
      injectAddBabyActivity(activity);
    }

    @Override
    public void inject(SettingsActivity activity) {
      injectSettingsActivity(activity);
    }

    @Override
    public void inject(EditBabyActivity activity) {
      injectEditBabyActivity(activity);
    }

    @Override
    public void inject(ViewBabyActivity activity) {
      injectViewBabyActivity(activity);
    }

    @Override
    public void inject(ShareInfoActivity activity) {
      injectShareInfoActivity(activity);
    }

    @Override
    public void inject(ViewInviteActivity activity) {
      injectViewInviteActivity(activity);
    }

    @Override
    public void inject(PrepareScaleActivity activity) {
      injectPrepareScaleActivity(activity);
    }

    @Override
    public void inject(AddScalingActivity activity) {
      injectAddScalingActivity(activity);
    }

    @Override
    public void inject(WhoGraphActivity activity) {
      injectWhoGraphActivity(activity);
    }

    @Override
    public void inject(DevicesActivity activity) {
      injectDevicesActivity(activity);
    }

    @Override
    public void inject(GraphActivity activity) {
      injectGraphActivity(activity);
    }

    /**
     * Fragments skip injectDialog: their helpers set only the presenter.
     */
    @Override
    public void inject(TutorialInfoFragment fragment) {
      injectTutorialInfoFragment(fragment);
    }

    @Override
    public void inject(ShareActivity activity) {
      injectShareActivity(activity);
    }

    @Override
    public void inject(TutorialInfoTwoFragment fragment) {
      injectTutorialInfoTwoFragment(fragment);
    }

    private RegistrationActivity injectRegistrationActivity(RegistrationActivity instance) {

      // Base-class dialog is written first, then the subclass presenter; each call builds a new
      // RegistrationPresenter.
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      RegistrationActivity_MembersInjector.injectPresenter(
          instance, getRegistrationPresenter());

      return instance;
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {

      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      // Splash gets the preferences store instead of a presenter.
      SplashActivity_MembersInjector.injectPrefs(instance, provideSharedPreferencesProvider.get());

      return instance;
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {

      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      LoginActivity_MembersInjector.injectPresenter(
          instance, getLoginPresenter());

      return instance;
    }

    private PrivacyPolicyActivity injectPrivacyPolicyActivity(PrivacyPolicyActivity instance) {

      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      return instance;
    }

    private TutorialActivity injectTutorialActivity(TutorialActivity instance) {

      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      // TutorialPresenter is constructed directly with no arguments, without a get* helper.
      TutorialActivity_MembersInjector.injectPresenter(instance, new TutorialPresenter());

      return instance;
    }

    private MainActivity injectMainActivity(MainActivity instance) {

      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      MainActivity_MembersInjector.injectPresenter(instance, getMainPresenter());

      return instance;
    }

    private AddBabyActivity injectAddBabyActivity(AddBabyActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      AddBabyActivity_MembersInjector.injectPresenter(
          instance, getAddBabyPresenter());

      return instance;
    }

    private SettingsActivity injectSettingsActivity(SettingsActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      SettingsActivity_MembersInjector.injectPresenter(
          instance, getSettingsPresenter());

      return instance;
    }

    private EditBabyActivity injectEditBabyActivity(EditBabyActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      EditBabyActivity_MembersInjector.injectPresenter(
          instance, getEditBabyPresenter());

      // Same bus instance as the Bluetooth receiver and the other screens, so all of them hold one
      // RxEventBus.
      EditBabyActivity_MembersInjector.injectRxBus(instance, provideRxEventBusProvider.get());

      return instance;
    }

    private ViewBabyActivity injectViewBabyActivity(ViewBabyActivity instance) {

      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());
      ViewBabyActivity_MembersInjector.injectPresenter(
          instance, getViewBabyPresenter());
      ViewBabyActivity_MembersInjector.injectRxBus(instance, provideRxEventBusProvider.get());

      return instance;
    }

    private ShareInfoActivity injectShareInfoActivity(ShareInfoActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      ShareInfoActivity_MembersInjector.injectPresenter(
          instance, getShareInfoPresenter());

      return instance;
    }

    private ViewInviteActivity injectViewInviteActivity(ViewInviteActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      ViewInviteActivity_MembersInjector.injectPresenter(
          instance, getViewInvitePresenter());

      return instance;
    }

    /**
     * Same steps as the root's helper, so the receiver built in getBluetoothStateReceiver ends up
     * with the root's event bus.
     */
    private BluetoothStateReceiver injectBluetoothStateReceiver(BluetoothStateReceiver instance) {

      BluetoothStateReceiver_MembersInjector.injectEventBus(instance, provideRxEventBusProvider.get());

      return instance;
    }

    private PrepareScaleActivity injectPrepareScaleActivity(PrepareScaleActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      // PrepareScalePresenter is built directly with no dependencies.
      PrepareScaleActivity_MembersInjector.injectPresenter(instance, new PrepareScalePresenter());

      // Permissions and location come from this subcomponent's caches, so they are tied to the
      // PresentationModule that built it.
      PrepareScaleActivity_MembersInjector.injectRxPermissions(
          instance, provideRxPermissionsProvider.get());

      PrepareScaleActivity_MembersInjector.injectRxBus(instance, provideRxEventBusProvider.get());

      PrepareScaleActivity_MembersInjector.injectRxLocation(instance, provideRxLocationProvider.get());

      // A new receiver per injection, whose event bus is the same one set on the activity just
      // above.
      PrepareScaleActivity_MembersInjector.injectReceiver(instance, getBluetoothStateReceiver());

      return instance;
    }

    private AddScalingActivity injectAddScalingActivity(AddScalingActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      AddScalingActivity_MembersInjector.injectPresenter(
          instance, getAddScalingPresenter());

      return instance;
    }

    private WhoGraphActivity injectWhoGraphActivity(WhoGraphActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      WhoGraphActivity_MembersInjector.injectPresenter(
          instance, getWhoGraphPresenter());

      return instance;
    }

    private DevicesActivity injectDevicesActivity(DevicesActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      // DevicesActivity gets permissions and location like PrepareScaleActivity, but no event bus
      // and no receiver.
      DevicesActivity_MembersInjector.injectPresenter(instance, new DevicesPresenter());

      DevicesActivity_MembersInjector.injectRxPermissions(
          instance, provideRxPermissionsProvider.get());

      DevicesActivity_MembersInjector.injectRxLocation(instance, provideRxLocationProvider.get());

      return instance;
    }

    private GraphActivity injectGraphActivity(GraphActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      GraphActivity_MembersInjector.injectPresenter(
          instance, getGraphPresenter());

      return instance;
    }

    private TutorialInfoFragment injectTutorialInfoFragment(TutorialInfoFragment instance) {

      // TutorialInfoFragment and TutorialInfoTwoFragment each get their own TutorialInfoPresenter
      // instance on every injection.
      TutorialInfoFragment_MembersInjector.injectPresenter(instance, getTutorialInfoPresenter());

      return instance;
    }

    private ShareActivity injectShareActivity(ShareActivity instance) {
      BaseInjectActivity_MembersInjector.injectDialog(instance, provideDialogProvider.get());

      ShareActivity_MembersInjector.injectPresenter(
          instance, getSharePresenter());

      return instance;
    }

    private TutorialInfoTwoFragment injectTutorialInfoTwoFragment(
        TutorialInfoTwoFragment instance) {

      TutorialInfoTwoFragment_MembersInjector.injectPresenter(
          instance, getTutorialInfoPresenter());

      return instance;
    }
  }

  /**
   * Entry point for creating the root; only applicationModule must be supplied before build.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public ApplicationComponent build() {
      // Example: DaggerApplicationComponent.builder().build() with no applicationModule throws
      // IllegalStateException whose message is the module's canonical name followed by " must be
      // set".
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // checkNotNull rejects null right away; a later call replaces the stored module, and build
      // uses whichever was set last.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    @Deprecated
    public Builder networkModule(NetworkModule networkModule) {
      Preconditions.checkNotNull(networkModule);
      return this;
    }

    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }

    @Deprecated
    public Builder utilModule(UtilModule utilModule) {
      Preconditions.checkNotNull(utilModule);
      return this;
    }
  }
}
