/*
 * Builds the application's object graph: one component holds a Provider for each dependency, wires
 * them together once in initialize, and hands them to the application injector and to eight
 * per-activity subcomponents. A caller gets a ComponentBuilder from builder(), assigns its public
 * module and dependency fields, passes it to the constructor, and then calls inject on the
 * application object. The application receives a DispatchingAndroidInjector keyed by activity
 * class. For each activity, that injector obtains a fresh subcomponent builder, seeds it with the
 * activity, builds it and injects the activity's fields. The subcomponents are inner classes, so
 * they all read the outer component's providers, and everything wrapped in DoubleCheck is created
 * once and shared across activities.
 */
package com.telbero.android.di;

import android.app.Activity;
import android.arch.lifecycle.ViewModel;
import android.arch.lifecycle.ViewModelProvider;
import android.content.Context;

import com.telbero.android.app.AppRegistry;
import com.telbero.android.app.CloudFlightApp;
import com.telbero.android.app.CloudFlightAppMembersInjector;
import com.telbero.android.common.dispatch.LogDispatcher;
import com.telbero.android.database.AppConfigDao;
import com.telbero.android.database.DevAppDatabase;
import com.telbero.android.database.DeveloperDao;
import com.telbero.android.database.MerchantDao;
import com.telbero.android.ErrorMessageResolver;
import com.telbero.android.factory.viewmodel.AccountListViewModelFactory;
import com.telbero.android.factory.viewmodel.AddNewAccountViewModelFactory;
import com.telbero.android.factory.viewmodel.LocalThemeViewModelFactory;
import com.telbero.android.factory.viewmodel.SelectApplicationViewModelFactory;
import com.telbero.android.factory.viewmodel.SelectThemeViewModelFactory;
import com.telbero.android.factory.viewmodel.SelectVersionViewModelFactory;
import com.telbero.android.factory.viewmodel.TakeOffViewModelFactory;
import com.telbero.android.factory.viewmodel.ViewModelFactoryFactory;
import com.telbero.android.lib.injection.component.AppDependencies;
import com.telbero.android.orientation.EmptyHolder;
import com.telbero.android.orientation.OrientationController;
import com.telbero.android.orientation.OrientationState;
import com.telbero.android.repository.auth.BasicAuthHeader;
import com.telbero.android.repository.config.AppConfigRepository;
import com.telbero.android.repository.config.AppConfigSource;
import com.telbero.android.repository.config.TakeOffConfigRepository;
import com.telbero.android.repository.developer.DeveloperApiService;
import com.telbero.android.repository.developer.DeveloperRepository;
import com.telbero.android.repository.developer.DeveloperSource;
import com.telbero.android.repository.merchant.MerchantApiService;
import com.telbero.android.repository.merchant.MerchantLocalSource;
import com.telbero.android.repository.merchant.MerchantRepository;
import com.telbero.android.repository.organization.OrganizationRepository;
import com.telbero.android.repository.theme.ThemeRepository;
import com.telbero.android.repository.user.UserRepository;
import com.telbero.android.request.ApplicationApiService;
import com.telbero.android.view.LocalThemeActivity;
import com.telbero.android.view.LocalThemeActivity_MembersInjector;
import com.telbero.android.view.accountlist.AccountListActivity;
import com.telbero.android.view.accountlist.AccountListActivity_MembersInjector;
import com.telbero.android.view.addaccount.AddNewAccountActivity;
import com.telbero.android.view.addaccount.AddNewAccountActivityMembersInjector;
import com.telbero.android.view.launcher.UtaLauncherActivity;
import com.telbero.android.view.launcher.UtaLauncherActivityMembersInjector;
import com.telbero.android.view.selectapplication.SelectApplicationActivity;
import com.telbero.android.view.selectapplication.SelectApplicationActivityMembersInjector;
import com.telbero.android.view.selecttheme.SelectThemeActivity;
import com.telbero.android.view.selecttheme.SelectThemeActivityMembersInjector;
import com.telbero.android.view.selectversion.SelectVersionActivity;
import com.telbero.android.view.selectversion.SelectVersionActivityMembersInjector;
import com.telbero.android.view.takeoff.TakeOffActivity;
import com.telbero.android.view.takeoff.TakeOffActivityMembersInjector;
import com.telbero.android.viewmodel.AccountListViewModel;
import com.telbero.android.viewmodel.AddNewAccountViewModel;
import com.telbero.android.viewmodel.LocalThemeViewModel;
import com.telbero.android.viewmodel.SelectApplicationViewModel;
import com.telbero.android.viewmodel.SelectThemeViewModel;
import com.telbero.android.viewmodel.SelectVersionViewModel;
import com.telbero.android.viewmodel.TakeOffViewModel;

import java.util.Map;

import dagger.MembersInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Instances come from builder(), assignment of the builder's fields, and then this class's public
 * constructor; the only injection entry point is inject(CloudFlightApp).
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Asks the external AppDependencies for the AppRegistry on each get; only the application's
   * members injector receives it.
   */
  private Provider<AppRegistry> appProvider;

  private Provider<LogDispatcher> logDispatcherProvider;

  /**
   * A plain Factory, not a DoubleCheck, so each get returns a new builder; this matters because a
   * builder keeps the activity passed to seedInstance, and sharing one would carry one activity's
   * seed into another's injection.
   */
  private Provider<AccountListModule.AccountListSubcomponent.AccountListSubcomponentBuilder>
      accountListBuilderProvider;

  /**
   * The same object as accountListBuilderProvider, viewed as the wildcard factory type the
   * activity map needs; every activity below repeats this pairing of a builder provider with its
   * map-typed alias.
   */
  private Provider<AndroidInjector.Factory<? extends Activity>> accountListBuilder;

  private Provider<SelectApplicationModule.SelectApplicationSubcomponent
      .SelectApplicationSubcomponentBuilder>
      selectApplicationBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> selectApplicationBuilder;

  private Provider<AddNewAccountModule.AddNewAccountSubcomponent.AddNewAccountSubcomponentBuilder>
      addNewAccountBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> addNewAccountBuilder;

  private Provider<SelectThemeModule.SelectThemeSubcomponent.SelectThemeSubcomponentBuilder>
      selectThemeBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> selectThemeBuilder;

  private Provider<SelectVersionModule.SelectVersionSubcomponent.SelectVersionSubcomponentBuilder>
      selectVersionBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> selectVersionBuilder;

  private Provider<LocalThemeModule.LocalThemeSubcomponent.LocalThemeSubcomponentBuilder>
      localThemeBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> localThemeBuilder;

  private Provider<TakeOffModule.TakeOffSubcomponent.TakeOffSubcomponentBuilder>
      takeOffBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> takeOffBuilder;

  private Provider<UtaLauncherModule.UtaLauncherSubcomponent.UtaLauncherSubcomponentBuilder>
      utaLauncherBuilderProvider;

  private Provider<AndroidInjector.Factory<? extends Activity>> utaLauncherBuilder;

  /**
   * Maps each of the eight activity classes to the provider of its subcomponent builder; an
   * activity class that is not a key here has no injector in this component.
   */
  private Provider<Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>
      >>>
      activityInjectorFactories;

  /**
   * Produces the DispatchingAndroidInjector that picks an activity's subcomponent builder from
   * activityInjectorFactories.
   */
  private Provider<DispatchingAndroidInjector<Activity>> activityInjectorFactory;

  /**
   * Fills the application's fields from appProvider, logDispatcherProvider and
   * activityInjectorFactory; inject(CloudFlightApp) is its only caller.
   */
  private MembersInjector<CloudFlightApp> cloudFlightAppInjector;

  private Provider<String> databaseNameProvider;

  private Provider<Context> contextProvider;

  /**
   * Not wrapped in DoubleCheck: each get runs DevAppDatabaseFactory.get, which checks the name
   * again and calls Room.databaseBuilder again.
   */
  private Provider<DevAppDatabase> devAppDatabaseProvider;

  private Provider<AppConfigDao> appConfigDaoProvider;

  /**
   * This field and every other field assigned through DoubleCheck.provider hold one lazily created
   * instance for the life of this component; fields assigned without it call their factory on each
   * get.
   */
  private Provider<AppConfigSource> appConfigSourceProvider;

  private Provider<AppConfigRepository> appConfigRepositoryProvider;

  /**
   * One shared instance, which reaches the orientation controller, the TakeOff view model and the
   * SelectApplication and AccountList activities.
   */
  private Provider<OrientationState> orientationStateProvider;

  private Provider<EmptyHolder> emptyHolderProvider;

  private Provider<OrientationController> orientationControllerProvider;

  /**
   * Base URL for the developer API; the merchant and application URLs below are combined with the
   * same Retrofit builder provider.
   */
  private Provider<String> developerUrlProvider;

  private Provider<okhttp3.Interceptor> interceptorProvider;

  /**
   * Cached, so all three API services are built on a single OkHttp client and its logging
   * interceptor.
   */
  private Provider<okhttp3.OkHttpClient> okHttpProvider;

  private Provider<Converter.Factory> converterFactoryProvider;

  /**
   * Not cached at this level; each API service factory gets its Retrofit.Builder through this
   * provider.
   */
  private Provider<Retrofit.Builder> retrofitBuilderProvider;

  private Provider<DeveloperApiService> developerApiServiceProvider;

  private Provider<DeveloperDao> developerDaoProvider;

  private Provider<DeveloperSource> developerSourceProvider;

  /**
   * One header object is shared by the developer and merchant repositories.
   */
  private Provider<BasicAuthHeader> basicAuthHeaderProvider;

  private Provider<DeveloperRepository> developerRepositoryProvider;

  private Provider<String> merchantUrlProvider;

  private Provider<MerchantApiService> merchantApiServiceProvider;

  private Provider<MerchantDao> merchantDaoProvider;

  private Provider<MerchantLocalSource> merchantLocalSourceProvider;

  private Provider<MerchantRepository> merchantRepositoryProvider;

  /**
   * Combines the developer and merchant repositories; the account list and add-account view models
   * and the organization repository receive this same instance.
   */
  private Provider<UserRepository> userRepositoryProvider;

  /**
   * The same instance reaches six of the seven view models; AddNewAccountViewModel is the one that
   * does not take it.
   */
  private Provider<TakeOffConfigRepository> takeOffConfigRepositoryProvider;

  private Provider<ErrorMessageResolver> errorMessageResolverProvider;

  /**
   * Typed as Provider<ViewModel> rather than the concrete view model so that it fits the value
   * type of viewModelProviders; the other view model fields follow the same rule.
   */
  private Provider<ViewModel> accountListViewModelProvider;

  private Provider<String> applicationUrlProvider;

  /**
   * Unlike the developer and merchant API services, this provider is not wrapped in DoubleCheck.
   */
  private Provider<ApplicationApiService> applicationApiServiceProvider;

  private Provider<OrganizationRepository> organizationRepositoryProvider;

  private Provider<ViewModel> selectApplicationViewModelProvider;

  private Provider<ViewModel> addNewAccountViewModelProvider;

  private Provider<ThemeRepository> themeRepositoryProvider;

  private Provider<ViewModel> selectThemeViewModelProvider;

  private Provider<ViewModel> selectVersionViewModelProvider;

  private Provider<ViewModel> localThemeViewModelProvider;

  private Provider<ViewModel> takeOffViewModelProvider;

  /**
   * Maps seven view model classes to their providers; a view model class that is not put here has
   * no provider in this map.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelProviders;

  /**
   * One ViewModelProvider.Factory that seven of the eight activity subcomponents share; only the
   * UtaLauncher subcomponent does not use it.
   */
  private Provider<ViewModelProvider.Factory> viewModelFactory;

  /**
   * One Glide RequestManager, built from the network module and the context, injected into the
   * SelectApplication and AccountList activities.
   */
  private Provider<com.bumptech.glide.RequestManager> pictureLoaderProvider;

  /**
   * The assert runs only when assertions are enabled; without it, a null builder fails with
   * NullPointerException at the first read of builder.dependencies in initialize.
   */
  public DaggerAppComponent(ComponentBuilder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns an empty builder; initialize reads all five of its fields, so the caller sets each of
   * them before calling the constructor.
   */
  public static ComponentBuilder builder() {
    return new ComponentBuilder();
  }

  /**
   * The unchecked suppression covers the raw Provider casts below. The method builds provider
   * objects only, and the DoubleCheck wrappers defer real construction until their first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final ComponentBuilder builder) {
    // Order matters: each create call keeps the Provider objects it is given, so a provider must
    // be assigned before a later line passes it on; moving a line above its dependencies would
    // hand the downstream factory a null field.
    this.appProvider = new AppProvider(builder.dependencies);
    this.logDispatcherProvider = new LogDispatcherProvider(builder.dependencies);
    // Anonymous Factory that returns a new AccountListSubcomponentBuilder on each call; the seven
    // builder factories that follow have the same shape.
    this.accountListBuilderProvider = new Factory<AccountListModule.AccountListSubcomponent
        .AccountListSubcomponentBuilder>() {
      @Override
      public AccountListModule.AccountListSubcomponent.AccountListSubcomponentBuilder get() {
        return new AccountListSubcomponentBuilder();
      }
    };
    // Java generics are invariant, so a Provider of the concrete builder type cannot be assigned
    // to a Provider of the map's factory type; the raw cast reuses the same object under the wider
    // type.
    this.accountListBuilder =
        (Provider) accountListBuilderProvider;
    this.selectApplicationBuilderProvider = new Factory<SelectApplicationModule.SelectApplicationSubcomponent
        .SelectApplicationSubcomponentBuilder>() {
      @Override
      public SelectApplicationModule.SelectApplicationSubcomponent
          .SelectApplicationSubcomponentBuilder
          get() {
        return new SelectApplicationSubcomponentBuilder();
      }
    };
    this.selectApplicationBuilder =
        (Provider) selectApplicationBuilderProvider;
    this.addNewAccountBuilderProvider = new Factory<AddNewAccountModule.AddNewAccountSubcomponent
        .AddNewAccountSubcomponentBuilder>() {
      @Override
      public AddNewAccountModule.AddNewAccountSubcomponent.AddNewAccountSubcomponentBuilder get() {
        return new AddNewAccountSubcomponentBuilder();
      }
    };
    this.addNewAccountBuilder =
        (Provider) addNewAccountBuilderProvider;
    this.selectThemeBuilderProvider = new Factory<SelectThemeModule.SelectThemeSubcomponent
        .SelectThemeSubcomponentBuilder>() {
      @Override
      public SelectThemeModule.SelectThemeSubcomponent.SelectThemeSubcomponentBuilder get() {
        return new SelectThemeSubcomponentBuilder();
      }
    };
    this.selectThemeBuilder =
        (Provider) selectThemeBuilderProvider;
    this.selectVersionBuilderProvider = new Factory<SelectVersionModule.SelectVersionSubcomponent
        .SelectVersionSubcomponentBuilder>() {
      @Override
      public SelectVersionModule.SelectVersionSubcomponent.SelectVersionSubcomponentBuilder get() {
        return new SelectVersionSubcomponentBuilder();
      }
    };
    this.selectVersionBuilder =
        (Provider) selectVersionBuilderProvider;
    this.localThemeBuilderProvider = new Factory<LocalThemeModule.LocalThemeSubcomponent
        .LocalThemeSubcomponentBuilder>() {
      @Override
      public LocalThemeModule.LocalThemeSubcomponent.LocalThemeSubcomponentBuilder get() {
        return new LocalThemeSubcomponentBuilder();
      }
    };
    this.localThemeBuilder =
        (Provider) localThemeBuilderProvider;
    this.takeOffBuilderProvider =
        new Factory<TakeOffModule.TakeOffSubcomponent.TakeOffSubcomponentBuilder>() {
          @Override
          public TakeOffModule.TakeOffSubcomponent.TakeOffSubcomponentBuilder get() {
            return new TakeOffSubcomponentBuilder();
          }
        };
    this.takeOffBuilder =
        (Provider) takeOffBuilderProvider;
    this.utaLauncherBuilderProvider = new Factory<UtaLauncherModule.UtaLauncherSubcomponent
        .UtaLauncherSubcomponentBuilder>() {
      @Override
      public UtaLauncherModule.UtaLauncherSubcomponent.UtaLauncherSubcomponentBuilder get() {
        return new UtaLauncherSubcomponentBuilder();
      }
    };
    this.utaLauncherBuilder =
        (Provider) utaLauncherBuilderProvider;
    // Sized for the eight put calls below; a new activity needs its own builder-provider pair
    // above and a new put here.
    this.activityInjectorFactories =
        MapProviderFactory.<Class<? extends Activity>, AndroidInjector
            .Factory<? extends Activity>>builder(8)
            .put(AccountListActivity.class, accountListBuilder)
            .put(SelectApplicationActivity.class, selectApplicationBuilder)
            .put(AddNewAccountActivity.class, addNewAccountBuilder)
            .put(SelectThemeActivity.class, selectThemeBuilder)
            .put(SelectVersionActivity.class, selectVersionBuilder)
            .put(LocalThemeActivity.class, localThemeBuilder)
            .put(TakeOffActivity.class, takeOffBuilder)
            .put(UtaLauncherActivity.class, utaLauncherBuilder)
            .build();
    // Not cached, so each get wraps the same map in a DispatchingAndroidInjector. That injector
    // looks an activity up by its exact runtime class, so a subclass of a listed activity has no
    // entry.
    this.activityInjectorFactory =
        new DispatchingAndroidInjector_Factory<>(activityInjectorFactories);
    // Captures the three providers created above, which is why this line comes after
    // activityInjectorFactory.
    this.cloudFlightAppInjector =
        CloudFlightAppMembersInjector.create(appProvider, logDispatcherProvider, activityInjectorFactory);
    // Database chain: the name and the context feed DevAppDatabaseFactory, and its provider feeds
    // the DAO factories below. contextProvider is also reused for the error resolver, the TakeOff
    // view model and Glide.
    this.databaseNameProvider = DatabaseNameFactory.create(builder.databaseModule);
    this.contextProvider = new ContextProvider(builder.dependencies);
    this.devAppDatabaseProvider =
        DevAppDatabaseFactory.create(
            builder.databaseModule, databaseNameProvider, contextProvider);
    this.appConfigDaoProvider = AppConfigDaoFactory.create(builder.databaseModule, devAppDatabaseProvider);
    this.appConfigSourceProvider =
        DoubleCheck.provider(AppConfigSourceFactory.create(builder.repositoryModule,
            appConfigDaoProvider));
    this.appConfigRepositoryProvider =
        DoubleCheck.provider(AppConfigRepositoryFactory.create(builder.repositoryModule,
            appConfigSourceProvider));
    // Uses getInstance rather than create because no module is involved; DoubleCheck still yields
    // one shared state object.
    this.orientationStateProvider =
        DoubleCheck.provider(OrientationStateFactory.getInstance());
    this.emptyHolderProvider =
        DoubleCheck.provider(EmptyHolderFactory.create());
    // A single controller built from the config repository, the shared orientation state and the
    // empty holder; the UtaLauncher subcomponent injects this same instance.
    this.orientationControllerProvider =
        DoubleCheck.provider(OrientationControllerFactory.create(
            appConfigRepositoryProvider, orientationStateProvider, emptyHolderProvider));
    // Network chain: one interceptor feeds one cached OkHttp client, and that client plus the
    // converter factory feed retrofitBuilderProvider. The three API services below each combine it
    // with their own base URL.
    this.developerUrlProvider = DeveloperUrlFactory.create(builder.appModule);
    this.interceptorProvider = LoggingInterceptorFactory.create(builder.appModule);
    this.okHttpProvider =
        DoubleCheck.provider(HttpClientFactory.create(builder.appModule, interceptorProvider));
    this.converterFactoryProvider = ConverterFactoryFactory.create(builder.appModule);
    this.retrofitBuilderProvider =
        RetrofitBuilderFactory.create(builder.appModule, okHttpProvider, converterFactoryProvider);
    this.developerApiServiceProvider =
        DoubleCheck.provider(DeveloperApiServiceFactory.create(
            builder.appModule, developerUrlProvider, retrofitBuilderProvider));
    // Not cached: the DAO provider is handed the unscoped database provider, while the
    // DeveloperSource that wraps it is cached.
    this.developerDaoProvider =
        DeveloperDaoFactory.create(
            builder.databaseModule, devAppDatabaseProvider);
    this.developerSourceProvider =
        DoubleCheck.provider(DeveloperSourceFactory.create(
            builder.repositoryModule, developerDaoProvider));
    this.basicAuthHeaderProvider =
        DoubleCheck.provider(BasicAuthHeaderFactory.create(builder
            .repositoryModule));
    // Combines the remote API, the local source and the shared auth header; all three are cached,
    // so each repository get sees the same instances.
    this.developerRepositoryProvider =
        DoubleCheck.provider(DeveloperRepositoryFactory.create(
            builder.repositoryModule,
            developerApiServiceProvider,
            developerSourceProvider,
            basicAuthHeaderProvider));
    this.merchantUrlProvider = MerchantUrlFactory.create(builder.appModule);
    this.merchantApiServiceProvider =
        DoubleCheck.provider(MerchantApiServiceFactory.create(
            builder.appModule, merchantUrlProvider, retrofitBuilderProvider));
    this.merchantDaoProvider =
        MerchantDaoFactory.create(builder.databaseModule, devAppDatabaseProvider);
    this.merchantLocalSourceProvider =
        DoubleCheck.provider(MerchantLocalSourceFactory.create(
            builder.repositoryModule, merchantDaoProvider));
    // Mirrors the developer repository and receives the same basicAuthHeaderProvider, so both
    // repositories use one header object.
    this.merchantRepositoryProvider =
        DoubleCheck.provider(MerchantRepositoryFactory.create(
            builder.repositoryModule,
            merchantApiServiceProvider,
            merchantLocalSourceProvider,
            basicAuthHeaderProvider));
    // Must come after both repository providers, since it captures them.
    this.userRepositoryProvider =
        DoubleCheck.provider(UserRepositoryFactory.create(
            builder.repositoryModule,
            developerRepositoryProvider,
            merchantRepositoryProvider));
    this.takeOffConfigRepositoryProvider =
        DoubleCheck.provider(TakeOffConfigRepositoryFactory.create(builder.repositoryModule));
    this.errorMessageResolverProvider =
        DoubleCheck.provider(ErrorMessageResolverFactory.create(contextProvider));
    // The view model providers from here on are not cached at this level; only viewModelFactory is
    // wrapped in DoubleCheck.
    this.accountListViewModelProvider =
        AccountListViewModelFactory.create(
            userRepositoryProvider, takeOffConfigRepositoryProvider, errorMessageResolverProvider);
    this.applicationUrlProvider = ApplicationUrlFactory.create(builder.appModule);
    this.applicationApiServiceProvider =
        ApplicationApiServiceFactory.create(builder.appModule, applicationUrlProvider, retrofitBuilderProvider);
    // Receives the same cached userRepositoryProvider as the account list and add-account view
    // models.
    this.organizationRepositoryProvider =
        DoubleCheck.provider(OrganizationRepositoryFactory.create(
            builder.repositoryModule, applicationApiServiceProvider, userRepositoryProvider));
    this.selectApplicationViewModelProvider =
        SelectApplicationViewModelFactory.create(
            organizationRepositoryProvider, takeOffConfigRepositoryProvider, errorMessageResolverProvider);
    this.addNewAccountViewModelProvider =
        AddNewAccountViewModelFactory.create(userRepositoryProvider, errorMessageResolverProvider);
    // One theme repository, shared by the SelectTheme and SelectVersion view models.
    this.themeRepositoryProvider =
        DoubleCheck.provider(ThemeRepositoryFactory.create(builder.repositoryModule));
    this.selectThemeViewModelProvider =
        SelectThemeViewModelFactory.create(
            themeRepositoryProvider, takeOffConfigRepositoryProvider, errorMessageResolverProvider);
    this.selectVersionViewModelProvider =
        SelectVersionViewModelFactory.create(
            themeRepositoryProvider, takeOffConfigRepositoryProvider, errorMessageResolverProvider);
    this.localThemeViewModelProvider =
        LocalThemeViewModelFactory.create(takeOffConfigRepositoryProvider);
    // Takes five providers; the orientation state it gets is the same instance the orientation
    // controller holds.
    this.takeOffViewModelProvider =
        TakeOffViewModelFactory.create(
            orientationControllerProvider,
            takeOffConfigRepositoryProvider,
            appConfigRepositoryProvider,
            contextProvider,
            orientationStateProvider);
    // Sized for the seven put calls below; each key is the view model class and each value is that
    // class's provider.
    this.viewModelProviders =
        MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(7)
            .put(AccountListViewModel.class, accountListViewModelProvider)
            .put(SelectApplicationViewModel.class, selectApplicationViewModelProvider)
            .put(AddNewAccountViewModel.class, addNewAccountViewModelProvider)
            .put(SelectThemeViewModel.class, selectThemeViewModelProvider)
            .put(SelectVersionViewModel.class, selectVersionViewModelProvider)
            .put(LocalThemeViewModel.class, localThemeViewModelProvider)
            .put(TakeOffViewModel.class, takeOffViewModelProvider)
            .build();
    // Cached, so every activity that uses it receives the same factory over the same provider map.
    this.viewModelFactory =
        DoubleCheck.provider(ViewModelFactoryFactory.create(viewModelProviders));
    // Must come after contextProvider, which it captures together with builder.networkModule.
    this.pictureLoaderProvider =
        DoubleCheck.provider(RequestManagerFactory.create(builder.networkModule,
            contextProvider));
  }

  /**
   * Holds the builder's fields as public fields, and the private constructor means an instance
   * comes only from builder(); it has no build method of its own.
   */
  public static final class ComponentBuilder {
    public RepositoryModule repositoryModule;

    public AppModule appModule;

    public DatabaseModule databaseModule;

    public NetworkModule networkModule;

    /**
     * Source of the context, the app registry and the log dispatcher; the three static providers
     * at the end of the class call it on each get.
     */
    public AppDependencies dependencies;

    private ComponentBuilder() {}
  }

  /**
   * Delegates to cloudFlightAppInjector; each activity is later injected through the dispatching
   * injector that this call gives the application.
   */
  @Override
  public void inject(CloudFlightApp app) {
    cloudFlightAppInjector.injectMembers(app);
  }

  /**
   * Per-activity builder: seedInstance must be called with a non-null activity before build, or
   * build throws IllegalStateException with the activity's canonical class name. The other seven
   * builders follow the same rule.
   */
  private final class UtaLauncherSubcomponentBuilder
      extends UtaLauncherModule.UtaLauncherSubcomponent.UtaLauncherSubcomponentBuilder {
    private UtaLauncherActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(UtaLauncherActivity.class.getCanonicalName() + " must be " +
            "set");
      }
      return new UtaLauncherSubcomponent(this);
    }

    @Override
    public void seedInstance(UtaLauncherActivity activity) {
      // checkNotNull throws NullPointerException on null, so activity is still null at build only
      // when seedInstance was never called.
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Unlike the other seven subcomponents, this one injects only the shared orientation controller
   * and not the view model factory.
   */
  private final class UtaLauncherSubcomponent implements UtaLauncherModule.UtaLauncherSubcomponent {
    private MembersInjector<UtaLauncherActivity> membersInjector;

    private UtaLauncherSubcomponent(UtaLauncherSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final UtaLauncherSubcomponentBuilder builder) {
      this.membersInjector =
          UtaLauncherActivityMembersInjector.create(orientationControllerProvider);
    }

    /**
     * A new subcomponent is built for each activity instance it serves, so this method normally
     * runs once per subcomponent.
     */
    @Override
    public void inject(UtaLauncherActivity arg0) {
      injectUtaLauncherActivity(arg0);
    }

    /**
     * Returns the instance it was given; inject ignores the return value.
     */
    private UtaLauncherActivity injectUtaLauncherActivity(UtaLauncherActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule as the UtaLauncher builder: build fails unless a non-null TakeOffActivity
   * was seeded first.
   */
  private final class TakeOffSubcomponentBuilder
      extends TakeOffModule.TakeOffSubcomponent.TakeOffSubcomponentBuilder {
    private TakeOffActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(TakeOffActivity.class.getCanonicalName() + " must be set");
      }
      return new TakeOffSubcomponent(this);
    }

    @Override
    public void seedInstance(TakeOffActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects only the shared viewModelFactory.
   */
  private final class TakeOffSubcomponent implements TakeOffModule.TakeOffSubcomponent {
    private MembersInjector<TakeOffActivity> membersInjector;

    private TakeOffSubcomponent(TakeOffSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final TakeOffSubcomponentBuilder builder) {
      this.membersInjector = TakeOffActivityMembersInjector.create(viewModelFactory);
    }

    @Override
    public void inject(TakeOffActivity arg0) {
      injectTakeOffActivity(arg0);
    }

    private TakeOffActivity injectTakeOffActivity(TakeOffActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule as the other builders, for LocalThemeActivity.
   */
  private final class LocalThemeSubcomponentBuilder
      extends LocalThemeModule.LocalThemeSubcomponent.LocalThemeSubcomponentBuilder {
    private LocalThemeActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(LocalThemeActivity.class.getCanonicalName() + " must be " +
            "set");
      }
      return new LocalThemeSubcomponent(this);
    }

    @Override
    public void seedInstance(LocalThemeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects only the shared viewModelFactory, through LocalThemeActivity_MembersInjector.
   */
  private final class LocalThemeSubcomponent implements LocalThemeModule.LocalThemeSubcomponent {
    private MembersInjector<LocalThemeActivity> membersInjector;

    private LocalThemeSubcomponent(LocalThemeSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LocalThemeSubcomponentBuilder builder) {
      this.membersInjector = LocalThemeActivity_MembersInjector.create(viewModelFactory);
    }

    @Override
    public void inject(LocalThemeActivity arg0) {
      injectLocalThemeActivity(arg0);
    }

    private LocalThemeActivity injectLocalThemeActivity(LocalThemeActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule as the other builders, for SelectVersionActivity.
   */
  private final class SelectVersionSubcomponentBuilder
      extends SelectVersionModule.SelectVersionSubcomponent.SelectVersionSubcomponentBuilder {
    private SelectVersionActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(SelectVersionActivity.class.getCanonicalName() + " must " +
            "be set");
      }
      return new SelectVersionSubcomponent(this);
    }

    @Override
    public void seedInstance(SelectVersionActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects only the shared viewModelFactory.
   */
  private final class SelectVersionSubcomponent implements SelectVersionModule
      .SelectVersionSubcomponent {
    private MembersInjector<SelectVersionActivity> membersInjector;

    private SelectVersionSubcomponent(SelectVersionSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectVersionSubcomponentBuilder builder) {
      this.membersInjector = SelectVersionActivityMembersInjector.create(viewModelFactory);
    }

    @Override
    public void inject(SelectVersionActivity arg0) {
      injectSelectVersionActivity(arg0);
    }

    private SelectVersionActivity injectSelectVersionActivity(SelectVersionActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule as the other builders, for SelectThemeActivity.
   */
  private final class SelectThemeSubcomponentBuilder
      extends SelectThemeModule.SelectThemeSubcomponent.SelectThemeSubcomponentBuilder {
    private SelectThemeActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(SelectThemeActivity.class.getCanonicalName() + " must be " +
            "set");
      }
      return new SelectThemeSubcomponent(this);
    }

    @Override
    public void seedInstance(SelectThemeActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects only the shared viewModelFactory.
   */
  private final class SelectThemeSubcomponent implements SelectThemeModule.SelectThemeSubcomponent {
    private MembersInjector<SelectThemeActivity> membersInjector;

    private SelectThemeSubcomponent(SelectThemeSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectThemeSubcomponentBuilder builder) {
      this.membersInjector = SelectThemeActivityMembersInjector.create(viewModelFactory);
    }

    @Override
    public void inject(SelectThemeActivity arg0) {
      injectSelectThemeActivity(arg0);
    }

    private SelectThemeActivity injectSelectThemeActivity(SelectThemeActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule; the split string literal still yields the message "... must be set".
   */
  private final class AddNewAccountSubcomponentBuilder
      extends AddNewAccountModule.AddNewAccountSubcomponent.AddNewAccountSubcomponentBuilder {
    private AddNewAccountActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(AddNewAccountActivity.class.getCanonicalName() + " must " +
            "be " +
            "set");
      }
      return new AddNewAccountSubcomponent(this);
    }

    @Override
    public void seedInstance(AddNewAccountActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects only the shared viewModelFactory.
   */
  private final class AddNewAccountSubcomponent implements AddNewAccountModule
      .AddNewAccountSubcomponent {
    private MembersInjector<AddNewAccountActivity> membersInjector;

    private AddNewAccountSubcomponent(AddNewAccountSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AddNewAccountSubcomponentBuilder builder) {
      this.membersInjector = AddNewAccountActivityMembersInjector.create(viewModelFactory);
    }

    @Override
    public void inject(AddNewAccountActivity arg0) {
      injectAddNewAccountActivity(arg0);
    }

    private AddNewAccountActivity injectAddNewAccountActivity(AddNewAccountActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule as the other builders, for SelectApplicationActivity.
   */
  private final class SelectApplicationSubcomponentBuilder
      extends SelectApplicationModule.SelectApplicationSubcomponent
          .SelectApplicationSubcomponentBuilder {
    private SelectApplicationActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(SelectApplicationActivity.class.getCanonicalName() + " " +
            "must be set");
      }
      return new SelectApplicationSubcomponent(this);
    }

    @Override
    public void seedInstance(SelectApplicationActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects three shared values: the view model factory, the Glide RequestManager and the
   * orientation state.
   */
  private final class SelectApplicationSubcomponent implements SelectApplicationModule
      .SelectApplicationSubcomponent {
    private MembersInjector<SelectApplicationActivity> membersInjector;

    private SelectApplicationSubcomponent(SelectApplicationSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SelectApplicationSubcomponentBuilder builder) {
      this.membersInjector = SelectApplicationActivityMembersInjector.create(viewModelFactory,
          pictureLoaderProvider, orientationStateProvider);
    }

    @Override
    public void inject(SelectApplicationActivity arg0) {
      injectSelectApplicationActivity(arg0);
    }

    private SelectApplicationActivity injectSelectApplicationActivity(
        SelectApplicationActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * Same seeding rule as the other builders, for AccountListActivity.
   */
  private final class AccountListSubcomponentBuilder
      extends AccountListModule.AccountListSubcomponent.AccountListSubcomponentBuilder {
    private AccountListActivity activity;

    @Override
    public AndroidInjector build() {
      if (activity == null) {
        throw new IllegalStateException(AccountListActivity.class.getCanonicalName() + " must be " +
            "set");
      }
      return new AccountListSubcomponent(this);
    }

    @Override
    public void seedInstance(AccountListActivity activity) {
      this.activity = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Injects the same three shared providers as the SelectApplication subcomponent.
   */
  private final class AccountListSubcomponent implements AccountListModule.AccountListSubcomponent {
    private MembersInjector<AccountListActivity> membersInjector;

    private AccountListSubcomponent(AccountListSubcomponentBuilder builder) {
      assert builder != null;
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final AccountListSubcomponentBuilder builder) {
      this.membersInjector = AccountListActivity_MembersInjector.create(viewModelFactory,
          pictureLoaderProvider, orientationStateProvider);
    }

    @Override
    public void inject(AccountListActivity arg0) {
      injectAccountListActivity(arg0);
    }

    private AccountListActivity injectAccountListActivity(AccountListActivity instance) {
      membersInjector.injectMembers(instance);
      return instance;
    }
  }

  /**
   * The context is fetched from AppDependencies on every get() and never stored. A null result
   * throws NullPointerException with this message instead of being injected. AppProvider and
   * LogDispatcherProvider behave the same way.
   */
  private static final class ContextProvider implements Provider<Context> {
    private final AppDependencies dependencies;

    ContextProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          dependencies.context(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Static, so it keeps only the AppDependencies reference and not the enclosing component.
   */
  private static final class AppProvider implements Provider<AppRegistry> {
    private final AppDependencies dependencies;

    AppProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppRegistry get() {
      // All three static providers use the same message, so only the stack trace, not the text,
      // shows which dependency returned null.
      return Preconditions.checkNotNull(
          dependencies.app(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static final class LogDispatcherProvider implements Provider<LogDispatcher> {
    private final AppDependencies dependencies;

    LogDispatcherProvider(AppDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public LogDispatcher get() {
      return Preconditions.checkNotNull(
          dependencies.logDispatcher(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
