/*
 * Wires the app's activities, fragments, dialogs and messaging service to their dependencies. The
 * constructor reads the Builder's Application and two modules. From them it assigns cached
 * providers for preferences, JSON, two interceptors, the HTTP client and the API service, plus
 * database and DAO factories with no caching added. For each top-level target type, a Provider
 * field hands out a fresh builder; seedInstance() then build() yields an impl whose inject() casts
 * the target and assigns its fields. Those fields are a ViewModelFactory over eleven view-model
 * classes, the shared PrefsStore, a sign-in client, or a dispatching injector that maps child
 * fragment and dialog classes to nested builders. Child impls are inner classes of their host
 * impl, so they read the host's providers or call its getViewModelFactory(). Impl constructors and
 * inject() read the component's provider fields, so the AppComponent constructor must finish
 * before any builder is built.
 */
package app.di.component;

import android.app.Application;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.elrivio.wally.R;
import com.elrivio.wally.firebase.service.WallyFirebaseMessagingService;
import com.elrivio.wally.ui.ExpenseActivity;
import com.elrivio.wally.ui.SplashActivity;
import com.elrivio.wally.ui.activity.ExpenseEditActivity;
import com.elrivio.wally.ui.activity.ExpenseListActivity;
import com.elrivio.wally.ui.activity.GroupActivity;
import com.elrivio.wally.ui.activity.GroupEditActivity;
import com.elrivio.wally.ui.activity.HomeNavigationActivity;
import com.elrivio.wally.ui.activity.LanguageActivity;
import com.elrivio.wally.ui.activity.LoginActivity;
import com.elrivio.wally.ui.activity.MobileLoginActivity;
import com.elrivio.wally.ui.activity.RepeatExpenseActivity;
import com.elrivio.wally.ui.activity.SelectCurrencyActivity;
import com.elrivio.wally.ui.activity.SelectMembersActivity;
import com.elrivio.wally.ui.activity.SplitWithFriendsActivity;
import com.elrivio.wally.ui.activity.StatisticsActivity;

import app.profile.ProfileFragment;
import app.di.module.AddExpenseDialogInjector;
import app.di.module.BillUploadDialogInjector;
import app.di.module.DatabaseModule;
import app.di.module.ExpenseActivityInjector;
import app.di.module.ExpenseEditActivityInjector;
import app.di.module.ExpenseListActivityInjector;
import app.di.module.ExpenseListFragmentInjector;
import app.di.module.FirebaseMessagingServiceInjector;
import app.di.module.GroupActivityInjector;
import app.di.module.GroupEditActivityInjector;
import app.di.module.GroupListAddExpenseDialogInjector;
import app.di.module.GroupListFragmentInjector;
import app.di.module.GroupSheetDialogInjector;
import app.di.module.HomeFragmentInjector;
import app.di.module.HomeNavigationActivityInjector;
import app.di.module.LanguageActivityInjector;
import app.di.module.LoginActivityInjector;
import app.di.module.MobileLoginActivityInjector;
import app.di.module.NetworkModule;
import app.di.module.ProfileFragmentInjector;
import app.di.module.ProvideApiServiceFactory;
import app.di.module.ProvideAuthInterceptorFactory;
import app.di.module.ProvideDaoFactory;
import app.di.module.ProvideDatabaseFactory;
import app.di.module.ProvideGsonFactory;
import app.di.module.ProvidePreferencesFactory;
import app.di.module.ProvideRetrofitFactory;
import app.di.module.ProvideSecondDaoFactory;
import app.di.module.ProvideTokenExpiryInterceptorFactory;
import app.di.module.RepeatExpenseActivityInjector;
import app.di.module.RepeatExpensesFragmentInjector;
import app.di.module.SelectCurrencyActivityInjector;
import app.di.module.SelectMembersActivityInjector;
import app.di.module.SplashActivityInjector;
import app.di.module.SplitWithFriendsActivityInjector;
import app.di.module.StatisticsActivityInjector;
import app.network.ApiService;
import app.repository.CategoryRepositoryProvider;
import app.repository.CurrencyRepositoryProvider;
import app.repository.ExpenseRepositoryProvider;
import app.repository.GroupRepositoryProvider;
import app.repository.ThreadPolicyProvider;
import app.viewmodel.UserRepository;
import app.repository.UserRepositoryProvider;
import app.session.PrefsStore;
import app.session.TokenExpiryInterceptor;
import app.calendar.AddExpenseDialog;
import app.calendar.BillUploadDialog;
import app.home.ui.ExpenseListFragment;
import app.home.ui.GroupListFragment;
import app.home.ui.HomeFragment;
import app.home.ui.RepeatExpensesFragment;
import app.ui.groupsheet.GroupSheetDialog;
import app.viewmodel.BalanceViewModel;
import app.viewmodel2.BalanceViewModelProvider;
import app.viewmodel.CategoryViewModel;
import app.viewmodel2.CategoryViewModelProvider;
import app.viewmodel.CurrencyViewModel;
import app.viewmodel2.CurrencyViewModelProvider;
import app.viewmodel2.ExpenseViewModel;
import app.viewmodel2.ExpenseViewModelProvider;
import app.viewmodel.GroupEditViewModel;
import app.viewmodel.GroupEditViewModelProvider;
import app.viewmodel.GroupListViewModel;
import app.viewmodel.GroupListViewModelProvider;
import app.viewmodel2.GroupViewModel;
import app.viewmodel2.GroupViewModelProvider;
import app.viewmodel2.LoginViewModel;
import app.viewmodel.LoginViewModelProvider;
import app.viewmodel2.MemberViewModel;
import app.viewmodel.MemberViewModelProvider;
import app.viewmodel.ProfileViewModel;
import app.viewmodel.ProfileViewModelProvider;
import app.viewmodel.UserViewModel;
import app.viewmodel2.UserViewModelProvider;
import app.viewmodel2.ViewModelFactory;

import com.google.gson.Gson;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

// Dependency graph that injects the app's activities, fragments, dialogs and messaging service.
public final class AppComponent {
    /**
     * Field initializers such as this one run before the constructor body, yet nothing breaks,
     * because get() only creates a builder; the component's provider fields are read later, when
     * that builder's build() constructs an impl. Every get() returns a new builder, so no builder
     * or impl is shared between two injected objects, and each injection starts from scratch.
     */
    public Provider<FirebaseMessagingServiceInjector> firebaseMessagingServiceInjectorProvider =
            new Provider<FirebaseMessagingServiceInjector>() {
                @Override
                public FirebaseMessagingServiceInjector get() {
                    // The impl this builder leads to gives the messaging service its preferences
                    // and a user repository assembled directly from the API service and a freshly
                    // provided DAO, without any view-model map.
                    return new WallyFirebaseMessagingServiceSubcomponentBuilder();
                }
            };
    /**
     * Leads to the impl that hands HomeNavigationActivity a four-entry fragment injector, a
     * view-model factory, preferences and a sign-in client; the fragments it injects borrow that
     * impl's providers instead of building their own.
     */
    public Provider<HomeNavigationActivityInjector> homeNavigationActivityInjectorProvider =
            new Provider<HomeNavigationActivityInjector>() {
                @Override
                public HomeNavigationActivityInjector get() {
                    return new HomeNavigationActivitySubcomponentBuilder();
                }
            };
    /**
     * Leads to an impl that sets nothing on the activity except a dispatching injector for
     * RepeatExpensesFragment; the fragment, not the activity, is where the view-model factory and
     * preferences are assigned.
     */
    public Provider<RepeatExpenseActivityInjector> repeatExpenseActivityInjectorProvider =
            new Provider<RepeatExpenseActivityInjector>() {
                @Override
                public RepeatExpenseActivityInjector get() {
                    return new RepeatExpenseActivitySubcomponentBuilder();
                }
            };
    /**
     * The impl behind this builder assigns no fields, yet the builder still enforces a non-null
     * seed, so the seeding rules hold even for an injection that does nothing.
     */
    public Provider<SplashActivityInjector> splashActivityInjectorProvider =
            new Provider<SplashActivityInjector>() {
                @Override
                public SplashActivityInjector get() {
                    return new SplashActivitySubcomponentBuilder();
                }
            };
    /**
     * Its impl gives MobileLoginActivity a view-model factory and preferences; unlike the
     * LoginActivity impl it assigns no sign-in client.
     */
    public Provider<MobileLoginActivityInjector> mobileLoginActivityInjectorProvider =
            new Provider<MobileLoginActivityInjector>() {
                @Override
                public MobileLoginActivityInjector get() {
                    return new MobileLoginActivitySubcomponentBuilder();
                }
            };
    /**
     * Apart from HomeNavigationActivity's, this is the only activity impl that also assigns a
     * sign-in client, obtained from getGoogleSignInClient on every injection.
     */
    public Provider<LoginActivityInjector> loginActivityInjectorProvider =
            new Provider<LoginActivityInjector>() {
                @Override
                public LoginActivityInjector get() {
                    return new LoginActivitySubcomponentBuilder();
                }
            };
    /**
     * Its impl maps AddExpenseDialog to a builder nested inside the GroupActivity impl, so dialogs
     * opened there use that impl's view-model providers rather than new ones.
     */
    public Provider<GroupActivityInjector> groupActivityInjectorProvider =
            new Provider<GroupActivityInjector>() {
                @Override
                public GroupActivityInjector get() {
                    return new GroupActivitySubcomponentBuilder();
                }
            };
    /**
     * Same AddExpenseDialog mapping as for GroupActivity, but the activity itself receives
     * preferences and a dispatching injector and no view-model factory.
     */
    public Provider<SplitWithFriendsActivityInjector> splitWithFriendsActivityInjectorProvider =
            new Provider<SplitWithFriendsActivityInjector>() {
                @Override
                public SplitWithFriendsActivityInjector get() {
                    return new SplitWithFriendsActivitySubcomponentBuilder();
                }
            };
    /**
     * Leads to a plain factory-and-preferences injection for SelectMembersActivity, with no child
     * injector.
     */
    public Provider<SelectMembersActivityInjector> selectMembersActivityInjectorProvider =
            new Provider<SelectMembersActivityInjector>() {
                @Override
                public SelectMembersActivityInjector get() {
                    return new SelectMembersActivitySubcomponentBuilder();
                }
            };
    /**
     * Leads to a plain factory-and-preferences injection for ExpenseActivity, with no child
     * injector.
     */
    public Provider<ExpenseActivityInjector> expenseActivityInjectorProvider =
            new Provider<ExpenseActivityInjector>() {
                @Override
                public ExpenseActivityInjector get() {
                    return new ExpenseActivitySubcomponentBuilder();
                }
            };
    /**
     * Its impl maps BillUploadDialog to a nested builder and also gives the activity a factory and
     * preferences.
     */
    public Provider<ExpenseEditActivityInjector> expenseEditActivityInjectorProvider =
            new Provider<ExpenseEditActivityInjector>() {
                @Override
                public ExpenseEditActivityInjector get() {
                    return new ExpenseEditActivitySubcomponentBuilder();
                }
            };
    /**
     * Its impl assigns the activity's view-model factory and no other field, although it builds
     * the full provider set.
     */
    public Provider<GroupEditActivityInjector> groupEditActivityInjectorProvider =
            new Provider<GroupEditActivityInjector>() {
                @Override
                public GroupEditActivityInjector get() {
                    return new GroupEditActivitySubcomponentBuilder();
                }
            };
    /**
     * Its impl sets only the activity's dispatching injector, whose four fragment builders are
     * nested inside that impl; three of the resulting fragment impls build their own view-model
     * providers, and the ProfileFragment impl needs none.
     */
    public Provider<ExpenseListActivityInjector> expenseListActivityInjectorProvider =
            new Provider<ExpenseListActivityInjector>() {
                @Override
                public ExpenseListActivityInjector get() {
                    return new ExpenseListActivitySubcomponentBuilder();
                }
            };
    /**
     * Leads to a factory-and-preferences injection for SelectCurrencyActivity.
     */
    public Provider<SelectCurrencyActivityInjector> selectCurrencyActivityInjectorProvider =
            new Provider<SelectCurrencyActivityInjector>() {
                @Override
                public SelectCurrencyActivityInjector get() {
                    return new SelectCurrencyActivitySubcomponentBuilder();
                }
            };
    /**
     * Leads to a factory-and-preferences injection for StatisticsActivity.
     */
    public Provider<StatisticsActivityInjector> statisticsActivityInjectorProvider =
            new Provider<StatisticsActivityInjector>() {
                @Override
                public StatisticsActivityInjector get() {
                    return new StatisticsActivitySubcomponentBuilder();
                }
            };
    /**
     * Its impl assigns preferences only and builds no view-model providers.
     */
    public Provider<LanguageActivityInjector> languageActivityInjectorProvider =
            new Provider<LanguageActivityInjector>() {
                @Override
                public LanguageActivityInjector get() {
                    return new LanguageActivitySubcomponentBuilder();
                }
            };
    /**
     * The providers from here down are assigned only in the constructor, so they are null until it
     * finishes. The injector providers above read them later, from inside build() or inject().
     */
    public Provider<Application> applicationProvider;
    /**
     * DoubleCheck makes the first get() create the PrefsStore and every later get() return that
     * same object, so every impl below that sets a preferences field shares one instance.
     */
    public Provider<PrefsStore> preferencesProvider;
    /**
     * Cached the same way; in this class it feeds only the API service factory, so the Gson
     * instance is created no earlier than the first request for the API service.
     */
    public Provider<Gson> gsonProvider;
    /**
     * Typed as a plain OkHttp Interceptor and cached; it reaches requests only by being handed to
     * the HTTP client factory in the constructor.
     */
    public Provider<Interceptor> authInterceptorProvider;
    /**
     * Cached like the others and built from the Application alone, with no access to preferences.
     */
    public Provider<TokenExpiryInterceptor> tokenExpiryInterceptorProvider;
    /**
     * Holds the single OkHttpClient; its factory receives both interceptor providers, so the first
     * get() on the client also creates both interceptors.
     */
    public Provider<OkHttpClient> httpClientProvider;
    /**
     * The top of the network chain: a first get() here cascades through the Gson, client,
     * interceptor and preferences providers, and later calls return the cached service. Every
     * repository provider in the impls below is handed this same provider object.
     */
    public Provider<ApiService> apiServiceProvider;
    /**
     * Kept so the messaging service impl can call the database and DAO factory methods directly
     * instead of going through daoProvider.
     */
    public DatabaseModule databaseModule;
    /**
     * The same object that applicationProvider returns; getGoogleSignInClient and the messaging
     * service impl read it as a field rather than through the provider.
     */
    public Application application;
    /**
     * Not wrapped in DoubleCheck, so this code adds no caching; whether repeated get() calls yield
     * one database or several depends on the factory and the module.
     */
    public ProvideDatabaseFactory databaseProvider;
    /**
     * Handed to every UserRepositoryProvider; it obtains its database through databaseProvider.
     */
    public ProvideDaoFactory daoProvider;
    /**
     * Handed to every GroupRepositoryProvider; like daoProvider it is built on databaseProvider.
     */
    public ProvideSecondDaoFactory secondDaoProvider;
    /**
     * The module instance that was passed to each network factory in the constructor.
     */
    public NetworkModule networkModule;

    /**
     * Reads the Builder's public fields directly. Only the Application is null-checked here; the
     * two modules are passed on to the factories without a check.
     */
    public AppComponent(Builder builder) {
        Application instance = builder.application;
        // Fails before any provider is created: a missing Builder.application throws
        // NullPointerException with this message.
        Preconditions.checkNotNull(instance, "instance cannot be null");
        // InstanceFactory returns the same Application on every get(); the preferences,
        // interceptor and database factories all take this provider, so it has to be assigned
        // first.
        applicationProvider = InstanceFactory.create(instance);
        // Wrapping in DoubleCheck means constructing the component creates no PrefsStore yet; the
        // first get() does, and the result is reused afterwards.
        preferencesProvider = DoubleCheck.provider(
                new ProvidePreferencesFactory(builder.networkModule, applicationProvider));
        // Depends on nothing but the network module, so it only has to come before
        // apiServiceProvider.
        gsonProvider = DoubleCheck.provider(new ProvideGsonFactory(builder.networkModule));
        // The auth interceptor factory takes both preferencesProvider and applicationProvider, so both
        // must be assigned before this line.
        authInterceptorProvider = DoubleCheck.provider(
                new ProvideAuthInterceptorFactory(builder.networkModule, preferencesProvider, applicationProvider));
        // Needs only the network module and applicationProvider, so any position between
        // applicationProvider and httpClientProvider would do.
        tokenExpiryInterceptorProvider = DoubleCheck.provider(
                new ProvideTokenExpiryInterceptorFactory(builder.networkModule, applicationProvider));
        // Needs authInterceptorProvider and tokenExpiryInterceptorProvider assigned above. Moving this
        // line higher would pass null for them.
        httpClientProvider = DoubleCheck.provider(
                new ProvideRetrofitFactory(builder.networkModule, authInterceptorProvider, tokenExpiryInterceptorProvider));
        // Last of the network chain. It depends on gsonProvider and httpClientProvider, which in
        // turn depend on everything above them.
        apiServiceProvider = DoubleCheck.provider(
                new ProvideApiServiceFactory(builder.networkModule, gsonProvider, httpClientProvider));
        // The database wiring needs only the database module and applicationProvider, none of the
        // network chain above.
        databaseModule = builder.databaseModule;
        application = builder.application;
        // Each factory captures the provider reference it is given at construction, so
        // databaseProvider has to be assigned before the two DAO factories that take it; swapping
        // the order would hand them null.
        databaseProvider = new ProvideDatabaseFactory(builder.databaseModule, applicationProvider);
        // A plain factory with no DoubleCheck around it; every UserRepositoryProvider receives
        // this object.
        daoProvider = new ProvideDaoFactory(builder.databaseModule, databaseProvider);
        // Also built on databaseProvider and also left uncached by this code; every
        // GroupRepositoryProvider receives it.
        secondDaoProvider = new ProvideSecondDaoFactory(builder.databaseModule, databaseProvider);
        // The factories above were given builder.networkModule directly, so where this assignment
        // sits does not affect them.
        networkModule = builder.networkModule;
    }

    // Google sign-in client that requests the ID token, e-mail address and profile.
    public static GoogleSignInClient getGoogleSignInClient(AppComponent component) {
        // Reads the field set in the constructor. Nothing is cached: each call builds new options
        // and asks GoogleSignIn for a client again, for LoginActivity, HomeNavigationActivity and
        // every ProfileFragment injection.
        Application application = component.application;
        // Starts from DEFAULT_SIGN_IN and asks for an ID token for the client ID held in the
        // default_web_client_id string resource, plus the e-mail address and profile data.
        GoogleSignInOptions options = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(application.getString(R.string.default_web_client_id)).requestEmail()
                .requestProfile().build();
        // The application context is used, so the client holds no reference to the activity or
        // fragment being injected.
        GoogleSignInClient client = GoogleSignIn.getClient(application.getApplicationContext(), options);
        // A null client throws NullPointerException with this message instead of being stored in a
        // field.
        Preconditions.checkNotNull(client, "Cannot return null from a non-@Nullable @Provides method");
        return client;
    }

    /**
     * LanguageActivity needs no view models, so this impl creates no providers and its constructor
     * does nothing; inject() reads only the component's cached preferences.
     */
    public final class LanguageActivitySubcomponentImpl implements AndroidInjector {
        public LanguageActivitySubcomponentImpl(LanguageActivitySubcomponentBuilder builder) {}

        /**
         * Every inject() in this class begins with a cast, so passing an object of another type
         * throws ClassCastException before any field is assigned.
         */
        @Override
        public void inject(Object instance) {
            ((LanguageActivity) instance).preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Builder protocol used by every subcomponent builder in this class: seedInstance() seeds the
     * instance, then build() creates the injector. build() throws IllegalStateException when
     * seedInstance() was never called.
     * The seed is only checked, because the impl constructors ignore the builder they are given.
     */
    public final class LanguageActivitySubcomponentBuilder extends LanguageActivityInjector {
        /**
         * Stays null until seedInstance() succeeds; a second seedInstance() call overwrites the
         * first seed.
         */
        public LanguageActivity seedInstance;

        public LanguageActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            // For a LanguageActivity the message is its canonical, fully qualified class name
            // followed by " must be set".
            if (seedInstance == null) {
                throw new IllegalStateException(LanguageActivity.class.getCanonicalName() + " must be set");
            }
            // Each build() returns a new impl, so building twice from one builder gives two
            // separate injectors.
            return new LanguageActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LanguageActivity instance) {
            // The cast is to the parameter's own declared type; the null check below is what
            // guards the seed.
            LanguageActivity activity = (LanguageActivity) instance;
            if (activity == null) {
                // Throwing null raises NullPointerException. A null instance therefore fails
                // during seeding, not later in build().
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Holds sixteen provider objects, five for repositories and eleven for view models, each
     * view-model provider wrapping the repository provider it needs; none of them is wrapped in
     * DoubleCheck here.
     */
    public final class StatisticsActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Shared by the login, user, profile and member view-model providers, so those four read
         * users through one provider object.
         */
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        /**
         * Shared by the group, group-list, group-edit and balance view-model providers.
         */
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        /**
         * Used only by the expense view-model provider.
         */
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        /**
         * Used only by the category view-model provider.
         */
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        /**
         * Used only by the currency view-model provider.
         */
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Runs inside build(), before inject(). Each repository provider is assigned before the
         * view-model providers that take it, because they receive the field's current value, which
         * would still be null if the order were swapped.
         */
        public StatisticsActivitySubcomponentImpl(StatisticsActivitySubcomponentBuilder builder) {
            // Takes the component's cached API service and preferences providers and the uncached
            // user DAO provider; providers are passed, not their values, so nothing is fetched
            // yet.
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            // Group data uses the API service and the second DAO provider.
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            // The only view-model provider that also takes ThreadPolicyProvider.INSTANCE, one
            // static object that every impl passes in.
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            // Expense, category and currency repositories are built from the API service alone,
            // with no DAO.
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        /**
         * Every inject() builds a new eleven-entry map and ViewModelFactory, so two injections
         * through one impl get different factory objects over the same provider objects.
         */
        @Override
        public void inject(Object instance) {
            StatisticsActivity activity = (StatisticsActivity) instance;
            // The capacity matches the eleven put calls below; a new view model needs both a
            // provider field and a put, or the factory's map has no entry for its class.
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            // Keys are the view-model classes themselves, drawn from two packages; each key
            // appears once in the map.
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            activity.viewModelFactory = new ViewModelFactory(map);
            // All impls read this one DoubleCheck provider, so every screen that receives
            // preferences gets the same PrefsStore object.
            activity.preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Same seed-then-build protocol as the LanguageActivity builder; the impl's sixteen provider
     * objects come into existence only when build() runs.
     */
    public final class StatisticsActivitySubcomponentBuilder extends StatisticsActivityInjector {
        public StatisticsActivity seedInstance;

        public StatisticsActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((StatisticsActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new StatisticsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(StatisticsActivity instance) {
            StatisticsActivity activity = (StatisticsActivity) instance;
            if (activity == null) {
                // A null seed raises NullPointerException here, distinct from the
                // IllegalStateException that build() throws when no seed was set.
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Wired like the StatisticsActivity impl: its own sixteen providers per impl, a new factory
     * per inject(), and the shared preferences.
     */
    public final class SelectCurrencyActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Each injection that goes through a new builder constructs new provider objects, so none
         * of them carries over from one SelectCurrencyActivity instance to the next.
         */
        public SelectCurrencyActivitySubcomponentImpl(SelectCurrencyActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            SelectCurrencyActivity activity = (SelectCurrencyActivity) instance;
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            // The CurrencyViewModel entry leads to currencyViewModelProvider, which wraps
            // currencyRepositoryProvider, which in turn wraps the component's cached
            // apiServiceProvider.
            activity.viewModelFactory = new ViewModelFactory(map);
            activity.preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    public final class SelectCurrencyActivitySubcomponentBuilder extends SelectCurrencyActivityInjector {
        public SelectCurrencyActivity seedInstance;

        public SelectCurrencyActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((SelectCurrencyActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new SelectCurrencyActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SelectCurrencyActivity instance) {
            SelectCurrencyActivity activity = (SelectCurrencyActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Holds the four fragment builder providers as fields, so the activity's injector and the
     * GroupListFragment and HomeFragment impls that copy them all resolve children against this
     * same activity impl.
     */
    public final class ExpenseListActivitySubcomponentImpl implements AndroidInjector {
        /**
         * A field initializer that runs before the empty constructor, so these providers exist as
         * soon as the impl does.
         */
        public Provider<GroupListFragmentInjector> groupListFragmentInjectorProvider =
                new Provider<GroupListFragmentInjector>() {
                    @Override
                    public GroupListFragmentInjector get() {
                        // Inner-class builders keep a link to this activity impl, which the
                        // fragment impls later use through
                        // ExpenseListActivitySubcomponentImpl.this.
                        return new GroupListFragmentSubcomponentBuilder();
                    }
                };
        public Provider<ExpenseListFragmentInjector> expenseListFragmentInjectorProvider =
                new Provider<ExpenseListFragmentInjector>() {
                    @Override
                    public ExpenseListFragmentInjector get() {
                        return new ExpenseListFragmentSubcomponentBuilder();
                    }
                };
        public Provider<ProfileFragmentInjector> profileFragmentInjectorProvider =
                new Provider<ProfileFragmentInjector>() {
                    @Override
                    public ProfileFragmentInjector get() {
                        return new ProfileFragmentSubcomponentBuilder();
                    }
                };
        public Provider<HomeFragmentInjector> homeFragmentInjectorProvider =
                new Provider<HomeFragmentInjector>() {
                    @Override
                    public HomeFragmentInjector get() {
                        return new HomeFragmentSubcomponentBuilder();
                    }
                };

        /**
         * The activity receives no view-model factory, so no providers are built here; each
         * fragment impl that needs them builds its own.
         */
        public ExpenseListActivitySubcomponentImpl(ExpenseListActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(Object instance) {
            ExpenseListActivity activity = (ExpenseListActivity) instance;
            // Four entries, one per fragment class this activity can inject; a fragment class
            // missing from this map gets no injector from it.
            MapBuilder builder = MapBuilder.newMapBuilder(4);
            builder.put(GroupListFragment.class, groupListFragmentInjectorProvider);
            builder.put(ExpenseListFragment.class, expenseListFragmentInjectorProvider);
            builder.put(ProfileFragment.class, profileFragmentInjectorProvider);
            // Example: when a HomeFragment under this activity is injected, HomeFragment.class
            // selects homeFragmentInjectorProvider, whose new builder is seeded with the fragment
            // and builds a HomeFragmentSubcomponentImpl, and that impl's inject() sets the
            // fragment's fields.
            builder.put(HomeFragment.class, homeFragmentInjectorProvider);
            Map map = builder.build();
            // The second argument is the map keyed by class-name strings; it is empty, so every
            // lookup goes through the class-keyed map.
            activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
        }

        /**
         * Injects ExpenseListFragment. Under ExpenseListActivity it builds its own providers; under
         * HomeNavigationActivity it borrows the activity's factory.
         */
        public final class ExpenseListFragmentSubcomponentImpl implements AndroidInjector {
            /**
             * Under this activity these sixteen provider fields belong to the fragment impl, so
             * each ExpenseListFragment injection starts from new provider objects.
             */
            public UserRepositoryProvider userRepositoryProvider;
            public LoginViewModelProvider loginViewModelProvider;
            public GroupRepositoryProvider groupRepositoryProvider;
            public GroupViewModelProvider groupViewModelProvider;
            public ExpenseRepositoryProvider expenseRepositoryProvider;
            public ExpenseViewModelProvider expenseViewModelProvider;
            public GroupListViewModelProvider groupListViewModelProvider;
            public GroupEditViewModelProvider groupEditViewModelProvider;
            public UserViewModelProvider userViewModelProvider;
            public CategoryRepositoryProvider categoryRepositoryProvider;
            public CategoryViewModelProvider categoryViewModelProvider;
            public ProfileViewModelProvider profileViewModelProvider;
            public BalanceViewModelProvider balanceViewModelProvider;
            public MemberViewModelProvider memberViewModelProvider;
            public CurrencyRepositoryProvider currencyRepositoryProvider;
            public CurrencyViewModelProvider currencyViewModelProvider;

            /**
             * Runs once per build(), which happens once per fragment injection, since each
             * provider get() returns a new builder.
             */
            public ExpenseListFragmentSubcomponentImpl(ExpenseListFragmentSubcomponentBuilder builder) {
                userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
                loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
                groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.secondDaoProvider);
                groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
                expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
                expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
                groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
                groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
                userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
                categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
                categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
                profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
                balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
                memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
                currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
                currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
            }

            /**
             * ExpenseListFragment receives a factory and preferences only. It hosts no child injector.
             */
            @Override
            public void inject(Object instance) {
                ExpenseListFragment fragment = (ExpenseListFragment) instance;
                // Eleven entries, with the same keys as every view-model map in this class.
                MapBuilder builder = MapBuilder.newMapBuilder(11);
                builder.put(LoginViewModel.class, loginViewModelProvider);
                builder.put(GroupViewModel.class, groupViewModelProvider);
                builder.put(ExpenseViewModel.class, expenseViewModelProvider);
                builder.put(GroupListViewModel.class, groupListViewModelProvider);
                builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
                builder.put(UserViewModel.class, userViewModelProvider);
                builder.put(CategoryViewModel.class, categoryViewModelProvider);
                builder.put(ProfileViewModel.class, profileViewModelProvider);
                builder.put(BalanceViewModel.class, balanceViewModelProvider);
                builder.put(MemberViewModel.class, memberViewModelProvider);
                builder.put(CurrencyViewModel.class, currencyViewModelProvider);
                Map map = builder.build();
                // The factory is built inline; this impl has no getViewModelFactory() because no
                // child injector needs one.
                fragment.viewModelFactory = new ViewModelFactory(map);
                fragment.preferences = AppComponent.this.preferencesProvider.get();
            }
        }

        /**
         * Builds the HomeFragment impl of this activity impl, which owns its own providers and an
         * AddExpenseDialog injector.
         */
        public final class HomeFragmentSubcomponentBuilder extends HomeFragmentInjector {
            public HomeFragment seedInstance;

            public HomeFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                // Without a seed no HomeFragment impl is created, so its providers and dialog
                // injector are never constructed.
                if (seedInstance == null) {
                    throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
                }
                // The builder is an inner class of the activity impl, so the new HomeFragment impl
                // is tied to that same activity impl.
                return new HomeFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(HomeFragment instance) {
                HomeFragment fragment = (HomeFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }

        /**
         * ProfileFragment receives no view-model factory, so this impl builds no providers at all.
         */
        public final class ProfileFragmentSubcomponentImpl implements AndroidInjector {
            public ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                ProfileFragment fragment = (ProfileFragment) instance;
                // Preferences first, then a sign-in client; the two assignments are independent of
                // each other.
                fragment.preferences = AppComponent.this.preferencesProvider.get();
                // The helper is static, so the enclosing component is passed in explicitly.
                fragment.googleClient = AppComponent.getGoogleSignInClient(AppComponent.this);
            }
        }

        /**
         * Seeds and builds the ProfileFragment impl above.
         */
        public final class ProfileFragmentSubcomponentBuilder extends ProfileFragmentInjector {
            public ProfileFragment seedInstance;

            public ProfileFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
                }
                return new ProfileFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ProfileFragment instance) {
                ProfileFragment fragment = (ProfileFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }

        /**
         * Injects GroupListFragment, which hosts GroupSheetDialog.
         * Besides its own provider set, it holds a GroupSheetDialog injector provider. That
         * provider is assigned in the constructor, after the view-model providers.
         */
        public final class GroupListFragmentSubcomponentImpl implements AndroidInjector {
            /**
             * Like the ExpenseListFragment impl, this one builds its own providers instead of
             * reading the activity's, since this activity impl has none.
             */
            public UserRepositoryProvider userRepositoryProvider;
            public LoginViewModelProvider loginViewModelProvider;
            public GroupRepositoryProvider groupRepositoryProvider;
            public GroupViewModelProvider groupViewModelProvider;
            public ExpenseRepositoryProvider expenseRepositoryProvider;
            public ExpenseViewModelProvider expenseViewModelProvider;
            public GroupListViewModelProvider groupListViewModelProvider;
            public GroupEditViewModelProvider groupEditViewModelProvider;
            public UserViewModelProvider userViewModelProvider;
            public CategoryRepositoryProvider categoryRepositoryProvider;
            public CategoryViewModelProvider categoryViewModelProvider;
            public ProfileViewModelProvider profileViewModelProvider;
            public BalanceViewModelProvider balanceViewModelProvider;
            public MemberViewModelProvider memberViewModelProvider;
            public CurrencyRepositoryProvider currencyRepositoryProvider;
            public CurrencyViewModelProvider currencyViewModelProvider;
            /**
             * Each get() returns a builder nested in this fragment impl, so every dialog impl it
             * builds reaches this fragment impl's getViewModelFactory().
             */
            public Provider<GroupSheetDialogInjector> groupSheetDialogInjectorProvider;

            /**
             * Builds the same provider graph as the activity impls, then the dialog injector
             * provider last.
             */
            public GroupListFragmentSubcomponentImpl(GroupListFragmentSubcomponentBuilder builder) {
                userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
                loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
                groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.secondDaoProvider);
                groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
                expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
                expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
                groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
                groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
                userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
                categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
                categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
                profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
                balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
                memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
                currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
                currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
                // An anonymous Provider assigned in the constructor; it creates a new builder on
                // every get(), just like the field-initialized ones.
                groupSheetDialogInjectorProvider = new Provider<GroupSheetDialogInjector>() {
                    @Override
                    public GroupSheetDialogInjector get() {
                        return new GroupSheetDialogSubcomponentBuilder();
                    }
                };
            }

            @Override
            public void inject(Object instance) {
                GroupListFragment fragment = (GroupListFragment) instance;
                // getViewModelFactory() is shared with the GroupSheetDialog impl, so the fragment
                // and its dialogs use the same provider objects but receive separate factory
                // instances.
                fragment.viewModelFactory = getViewModelFactory();
                fragment.preferences = AppComponent.this.preferencesProvider.get();
                // Five entries: the four fragment providers copied from the activity impl plus
                // this impl's dialog provider, so child fragments of those types get the
                // activity's builders rather than new ones owned by this fragment.
                MapBuilder builder = MapBuilder.newMapBuilder(5);
                // ExpenseListActivitySubcomponentImpl.this is the activity impl whose builder
                // created this fragment impl.
                builder.put(GroupListFragment.class, ExpenseListActivitySubcomponentImpl.this.groupListFragmentInjectorProvider);
                builder.put(ExpenseListFragment.class, ExpenseListActivitySubcomponentImpl.this.expenseListFragmentInjectorProvider);
                builder.put(ProfileFragment.class, ExpenseListActivitySubcomponentImpl.this.profileFragmentInjectorProvider);
                builder.put(HomeFragment.class, ExpenseListActivitySubcomponentImpl.this.homeFragmentInjectorProvider);
                // The dialog provider is the only entry this fragment impl owns.
                builder.put(GroupSheetDialog.class, groupSheetDialogInjectorProvider);
                Map map = builder.build();
                // Empty string-keyed map, as for the activity.
                fragment.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            }

            /**
             * Builds a new eleven-entry map and factory on every call; inject() calls it once and
             * each GroupSheetDialog injection calls it again.
             */
            public final ViewModelFactory getViewModelFactory() {
                MapBuilder builder = MapBuilder.newMapBuilder(11);
                builder.put(LoginViewModel.class, loginViewModelProvider);
                builder.put(GroupViewModel.class, groupViewModelProvider);
                builder.put(ExpenseViewModel.class, expenseViewModelProvider);
                builder.put(GroupListViewModel.class, groupListViewModelProvider);
                builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
                builder.put(UserViewModel.class, userViewModelProvider);
                builder.put(CategoryViewModel.class, categoryViewModelProvider);
                builder.put(ProfileViewModel.class, profileViewModelProvider);
                builder.put(BalanceViewModel.class, balanceViewModelProvider);
                builder.put(MemberViewModel.class, memberViewModelProvider);
                builder.put(CurrencyViewModel.class, currencyViewModelProvider);
                Map map = builder.build();
                return new ViewModelFactory(map);
            }

            /**
             * Gives each GroupSheetDialog the same kind of factory and preferences as its host
             * fragment, reaching the fragment impl through GroupListFragmentSubcomponentImpl.this.
             */
            public final class GroupSheetDialogSubcomponentImpl implements AndroidInjector {
                public GroupSheetDialogSubcomponentImpl(GroupSheetDialogSubcomponentBuilder builder) {}

                @Override
                public void inject(Object instance) {
                    GroupSheetDialog dialog = (GroupSheetDialog) instance;
                    dialog.viewModelFactory = GroupListFragmentSubcomponentImpl.this.getViewModelFactory();
                    dialog.preferences = AppComponent.this.preferencesProvider.get();
                }
            }

            /**
             * Builder for the dialog impl above; like every builder here it rejects a null seed in
             * seedInstance() and a missing seed in build().
             */
            public final class GroupSheetDialogSubcomponentBuilder extends GroupSheetDialogInjector {
                public GroupSheetDialog seedInstance;

                public GroupSheetDialogSubcomponentBuilder() {}

                @Override
                public AndroidInjector build() {
                    if (seedInstance == null) {
                        throw new IllegalStateException((GroupSheetDialog.class.getCanonicalName() +
                                " must be set"));
                    }
                    // The impl is an inner class of this fragment impl, which is what lets it call
                    // that impl's getViewModelFactory().
                    return new GroupSheetDialogSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(GroupSheetDialog instance) {
                    GroupSheetDialog dialog = (GroupSheetDialog) instance;
                    if (dialog == null) {
                        throw null;
                    }
                    seedInstance = dialog;
                }
            }
        }

        /**
         * Seeds and builds the ExpenseListFragment impl that owns its own providers.
         */
        public final class ExpenseListFragmentSubcomponentBuilder extends ExpenseListFragmentInjector {
            public ExpenseListFragment seedInstance;

            public ExpenseListFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ExpenseListFragment.class.getCanonicalName() + " must be set");
                }
                // Each build() constructs sixteen new provider objects through the impl
                // constructor.
                return new ExpenseListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ExpenseListFragment instance) {
                ExpenseListFragment fragment = (ExpenseListFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }

        /**
         * Injects HomeFragment, which hosts AddExpenseDialog.
         * Hosts AddExpenseDialog through GroupListAddExpenseDialogInjector. GroupActivity and
         * SplitWithFriendsActivity use AddExpenseDialogInjector for the same dialog class.
         */
        public final class HomeFragmentSubcomponentImpl implements AndroidInjector {
            /**
             * Provider set for HomeFragment and for its AddExpenseDialog children; the dialog
             * impls reach these fields through HomeFragmentSubcomponentImpl.this.
             */
            public UserRepositoryProvider userRepositoryProvider;
            public LoginViewModelProvider loginViewModelProvider;
            public GroupRepositoryProvider groupRepositoryProvider;
            public GroupViewModelProvider groupViewModelProvider;
            public ExpenseRepositoryProvider expenseRepositoryProvider;
            public ExpenseViewModelProvider expenseViewModelProvider;
            public GroupListViewModelProvider groupListViewModelProvider;
            public GroupEditViewModelProvider groupEditViewModelProvider;
            public UserViewModelProvider userViewModelProvider;
            public CategoryRepositoryProvider categoryRepositoryProvider;
            public CategoryViewModelProvider categoryViewModelProvider;
            public ProfileViewModelProvider profileViewModelProvider;
            public BalanceViewModelProvider balanceViewModelProvider;
            public MemberViewModelProvider memberViewModelProvider;
            public CurrencyRepositoryProvider currencyRepositoryProvider;
            public CurrencyViewModelProvider currencyViewModelProvider;
            /**
             * Assigned at the end of the constructor; each get() returns a builder nested in this
             * fragment impl.
             */
            public Provider<GroupListAddExpenseDialogInjector> addExpenseDialogInjectorProvider;

            /**
             * Same provider graph as the GroupListFragment impl, followed by the dialog injector
             * provider.
             */
            public HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {
                userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
                loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
                groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.secondDaoProvider);
                groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
                expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
                expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
                groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
                groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
                userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
                categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
                categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
                profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
                balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
                memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
                currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
                currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
                addExpenseDialogInjectorProvider = new Provider<GroupListAddExpenseDialogInjector>() {
                    @Override
                    public GroupListAddExpenseDialogInjector get() {
                        return new AddExpenseDialogSubcomponentBuilder();
                    }
                };
            }

            @Override
            public void inject(Object instance) {
                HomeFragment fragment = (HomeFragment) instance;
                // Same steps as the GroupListFragment impl: a factory from this impl, the shared
                // preferences, then a five-entry map whose fifth key is AddExpenseDialog instead
                // of GroupSheetDialog.
                fragment.viewModelFactory = getViewModelFactory();
                fragment.preferences = AppComponent.this.preferencesProvider.get();
                // Example: an AddExpenseDialog under this fragment resolves to this impl's
                // addExpenseDialogInjectorProvider, while a nested HomeFragment resolves to the
                // activity impl's homeFragmentInjectorProvider, not to this impl.
                MapBuilder builder = MapBuilder.newMapBuilder(5);
                builder.put(GroupListFragment.class, ExpenseListActivitySubcomponentImpl.this.groupListFragmentInjectorProvider);
                builder.put(ExpenseListFragment.class, ExpenseListActivitySubcomponentImpl.this.expenseListFragmentInjectorProvider);
                builder.put(ProfileFragment.class, ExpenseListActivitySubcomponentImpl.this.profileFragmentInjectorProvider);
                builder.put(HomeFragment.class, ExpenseListActivitySubcomponentImpl.this.homeFragmentInjectorProvider);
                builder.put(AddExpenseDialog.class, addExpenseDialogInjectorProvider);
                Map map = builder.build();
                fragment.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            }

            /**
             * Builds a new map and factory per call, for the fragment and for each dialog
             * injection.
             */
            public final ViewModelFactory getViewModelFactory() {
                MapBuilder builder = MapBuilder.newMapBuilder(11);
                builder.put(LoginViewModel.class, loginViewModelProvider);
                builder.put(GroupViewModel.class, groupViewModelProvider);
                builder.put(ExpenseViewModel.class, expenseViewModelProvider);
                builder.put(GroupListViewModel.class, groupListViewModelProvider);
                builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
                builder.put(UserViewModel.class, userViewModelProvider);
                builder.put(CategoryViewModel.class, categoryViewModelProvider);
                builder.put(ProfileViewModel.class, profileViewModelProvider);
                builder.put(BalanceViewModel.class, balanceViewModelProvider);
                builder.put(MemberViewModel.class, memberViewModelProvider);
                builder.put(CurrencyViewModel.class, currencyViewModelProvider);
                Map map = builder.build();
                return new ViewModelFactory(map);
            }

            /**
             * Draws on HomeFragmentSubcomponentImpl.this, so the dialog uses its host fragment
             * impl's providers; under this activity there are no activity-level providers to use.
             */
            public final class AddExpenseDialogSubcomponentImpl implements AndroidInjector {
                public AddExpenseDialogSubcomponentImpl(AddExpenseDialogSubcomponentBuilder builder) {}

                @Override
                public void inject(Object instance) {
                    AddExpenseDialog dialog = (AddExpenseDialog) instance;
                    // A new factory per dialog injection, built over the fragment impl's provider
                    // objects.
                    dialog.viewModelFactory = HomeFragmentSubcomponentImpl.this.getViewModelFactory();
                    dialog.preferences = AppComponent.this.preferencesProvider.get();
                }
            }

            /**
             * Extends GroupListAddExpenseDialogInjector, the type that this fragment impl's
             * provider field declares.
             */
            public final class AddExpenseDialogSubcomponentBuilder extends GroupListAddExpenseDialogInjector {
                public AddExpenseDialog seedInstance;

                public AddExpenseDialogSubcomponentBuilder() {}

                @Override
                public AndroidInjector build() {
                    if (seedInstance == null) {
                        throw new IllegalStateException((AddExpenseDialog.class.getCanonicalName() +
                                " must be set"));
                    }
                    return new AddExpenseDialogSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(AddExpenseDialog instance) {
                    AddExpenseDialog dialog = (AddExpenseDialog) instance;
                    if (dialog == null) {
                        throw null;
                    }
                    seedInstance = dialog;
                }
            }
        }

        /**
         * Seeds and builds the GroupListFragment impl, whose constructor creates sixteen providers
         * plus the dialog injector provider.
         */
        public final class GroupListFragmentSubcomponentBuilder extends GroupListFragmentInjector {
            public GroupListFragment seedInstance;

            public GroupListFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException((GroupListFragment.class.getCanonicalName() +
                            " must be set"));
                }
                return new GroupListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(GroupListFragment instance) {
                GroupListFragment fragment = (GroupListFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }
    }

    /**
     * Top-level builder for the ExpenseListActivity impl.
     */
    public final class ExpenseListActivitySubcomponentBuilder extends ExpenseListActivityInjector {
        public ExpenseListActivity seedInstance;

        public ExpenseListActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((ExpenseListActivity.class.getCanonicalName() +
                        " must be set"));
            }
            // A new activity impl means new fragment builder providers, so each
            // ExpenseListActivity's fragments resolve against the impl that injected that
            // activity.
            return new ExpenseListActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ExpenseListActivity instance) {
            ExpenseListActivity activity = (ExpenseListActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Builds the full provider set for GroupEditActivity, which receives only the view-model
     * factory from inject().
     */
    public final class GroupEditActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Same construction order as the other full impls: each repository provider before the
         * view-model providers that take it.
         */
        public GroupEditActivitySubcomponentImpl(GroupEditActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            GroupEditActivity activity = (GroupEditActivity) instance;
            // Eleven entries; GroupEditViewModel is one key among them, with no special handling
            // for this activity.
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            // The one field this impl assigns on the activity.
            activity.viewModelFactory = new ViewModelFactory(map);
            // The preferences are resolved here although this activity keeps no reference to them.
            PrefsStore preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Builder for the GroupEditActivity impl; a null seed fails in seedInstance() and a missing
     * one in build().
     */
    public final class GroupEditActivitySubcomponentBuilder extends GroupEditActivityInjector {
        public GroupEditActivity seedInstance;

        public GroupEditActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((GroupEditActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new GroupEditActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupEditActivity instance) {
            GroupEditActivity activity = (GroupEditActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Hosts BillUploadDialog. Its dialog provider is a field initializer, whereas the
     * GroupActivity and SplitWithFriendsActivity impls assign theirs in the constructor, and the
     * dialog receives only a factory.
     */
    public final class ExpenseEditActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Runs before the constructor body; its get() creates only a builder, so it depends on
         * none of the provider fields assigned afterwards.
         */
        public Provider<BillUploadDialogInjector> billUploadDialogInjectorProvider =
                new Provider<BillUploadDialogInjector>() {
                    @Override
                    public BillUploadDialogInjector get() {
                        return new BillUploadDialogSubcomponentBuilder();
                    }
                };
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Builds the sixteen providers that both the activity's factory and each
         * BillUploadDialog's factory are built over.
         */
        public ExpenseEditActivitySubcomponentImpl(ExpenseEditActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            ExpenseEditActivity activity = (ExpenseEditActivity) instance;
            // A singleton map suffices because BillUploadDialog is the only child class this
            // activity injects.
            Map map = Collections.singletonMap(BillUploadDialog.class, billUploadDialogInjectorProvider);
            activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            // The three assignments are independent of one another, so their order carries no
            // dependency.
            activity.preferences = AppComponent.this.preferencesProvider.get();
            // Goes through getViewModelFactory(), the same method the BillUploadDialog impl calls,
            // so both get factories over the same provider objects.
            activity.viewModelFactory = getViewModelFactory();
        }

        /**
         * A new map and factory on every call; the activity calls it once per inject() and each
         * dialog injection once more.
         */
        public final ViewModelFactory getViewModelFactory() {
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            return new ViewModelFactory(map);
        }

        /**
         * Assigns only the dialog's factory; no preferences are set on the dialog by this
         * injector.
         */
        public final class BillUploadDialogSubcomponentImpl implements AndroidInjector {
            public BillUploadDialogSubcomponentImpl(BillUploadDialogSubcomponentBuilder builder) {}

            /**
             * Example: three BillUploadDialog injections under one activity impl yield three
             * factory objects, all over the same sixteen providers.
             */
            @Override
            public void inject(Object instance) {
                ((BillUploadDialog) instance).viewModelFactory = ExpenseEditActivitySubcomponentImpl.this.getViewModelFactory();
            }
        }

        /**
         * Builder for the dialog impl, nested in the activity impl so the dialog impl can reach
         * ExpenseEditActivitySubcomponentImpl.this.
         */
        public final class BillUploadDialogSubcomponentBuilder extends BillUploadDialogInjector {
            public BillUploadDialog seedInstance;

            public BillUploadDialogSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(BillUploadDialog.class.getCanonicalName() + " must be set");
                }
                return new BillUploadDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(BillUploadDialog instance) {
                BillUploadDialog dialog = (BillUploadDialog) instance;
                if (dialog == null) {
                    throw null;
                }
                seedInstance = dialog;
            }
        }
    }

    /**
     * Top-level builder for the ExpenseEditActivity impl; each build() also creates a new
     * BillUploadDialog provider along with the impl.
     */
    public final class ExpenseEditActivitySubcomponentBuilder extends ExpenseEditActivityInjector {
        public ExpenseEditActivity seedInstance;

        public ExpenseEditActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((ExpenseEditActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new ExpenseEditActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ExpenseEditActivity instance) {
            ExpenseEditActivity activity = (ExpenseEditActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Full provider set for ExpenseActivity, with a factory and preferences assigned per inject().
     */
    public final class ExpenseActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Providers are created once per impl; since each injection gets a new impl, they are not
         * shared across ExpenseActivity instances.
         */
        public ExpenseActivitySubcomponentImpl(ExpenseActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            ExpenseActivity activity = (ExpenseActivity) instance;
            // Example: the ExpenseViewModel entry leads to expenseViewModelProvider, which wraps
            // expenseRepositoryProvider and, through it, the component's cached API service
            // provider.
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            activity.viewModelFactory = new ViewModelFactory(map);
            activity.preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Seeds and builds the ExpenseActivity impl.
     */
    public final class ExpenseActivitySubcomponentBuilder extends ExpenseActivityInjector {
        public ExpenseActivity seedInstance;

        public ExpenseActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException(ExpenseActivity.class.getCanonicalName() + " must be set");
            }
            return new ExpenseActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ExpenseActivity instance) {
            ExpenseActivity activity = (ExpenseActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Full provider set for SelectMembersActivity; the member view-model provider here wraps the
     * user repository provider, not the group one.
     */
    public final class SelectMembersActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Same construction order as the other full impls.
         */
        public SelectMembersActivitySubcomponentImpl(SelectMembersActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            SelectMembersActivity activity = (SelectMembersActivity) instance;
            // Eleven entries; memberViewModelProvider sits under the MemberViewModel key.
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            activity.viewModelFactory = new ViewModelFactory(map);
            activity.preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Builder for the SelectMembersActivity impl.
     */
    public final class SelectMembersActivitySubcomponentBuilder extends SelectMembersActivityInjector {
        public SelectMembersActivity seedInstance;

        public SelectMembersActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((SelectMembersActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new SelectMembersActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SelectMembersActivity instance) {
            SelectMembersActivity activity = (SelectMembersActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Hosts AddExpenseDialog through AddExpenseDialogInjector; each dialog's factory comes from
     * this impl's getViewModelFactory().
     */
    public final class SplitWithFriendsActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;
        /**
         * Assigned last in the constructor; the dialog builders it returns are nested in this
         * impl.
         */
        public Provider<AddExpenseDialogInjector> addExpenseDialogInjectorProvider;

        /**
         * Builds the providers that the dialog factories use, since the activity itself takes no
         * factory.
         */
        public SplitWithFriendsActivitySubcomponentImpl(SplitWithFriendsActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
            addExpenseDialogInjectorProvider = new Provider<AddExpenseDialogInjector>() {
                @Override
                public AddExpenseDialogInjector get() {
                    return new AddExpenseDialogSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(Object instance) {
            SplitWithFriendsActivity activity = (SplitWithFriendsActivity) instance;
            // The factory is built but this activity takes no view model factory.
            getViewModelFactory();
            activity.preferences = AppComponent.this.preferencesProvider.get();
            // Only AddExpenseDialog is mapped, so this activity's injector serves that one child
            // class.
            Map map = Collections.singletonMap(AddExpenseDialog.class, addExpenseDialogInjectorProvider);
            // Empty string-keyed map, as with every dispatching injector here.
            activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
        }

        /**
         * Called once per activity inject() and once per dialog injection, each call producing a
         * new factory.
         */
        public final ViewModelFactory getViewModelFactory() {
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            return new ViewModelFactory(map);
        }

        /**
         * Gives each AddExpenseDialog a factory and the shared preferences from this activity
         * impl.
         */
        public final class AddExpenseDialogSubcomponentImpl implements AndroidInjector {
            public AddExpenseDialogSubcomponentImpl(AddExpenseDialogSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                AddExpenseDialog dialog = (AddExpenseDialog) instance;
                // SplitWithFriendsActivitySubcomponentImpl.this resolves to the activity impl
                // whose builder created this dialog's builder.
                dialog.viewModelFactory = SplitWithFriendsActivitySubcomponentImpl.this.getViewModelFactory();
                dialog.preferences = AppComponent.this.preferencesProvider.get();
            }
        }

        /**
         * Extends AddExpenseDialogInjector, matching the type declared by the activity impl's
         * provider field.
         */
        public final class AddExpenseDialogSubcomponentBuilder extends AddExpenseDialogInjector {
            public AddExpenseDialog seedInstance;

            public AddExpenseDialogSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AddExpenseDialog.class.getCanonicalName() + " must be set");
                }
                return new AddExpenseDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddExpenseDialog instance) {
                AddExpenseDialog dialog = (AddExpenseDialog) instance;
                if (dialog == null) {
                    throw null;
                }
                seedInstance = dialog;
            }
        }
    }

    /**
     * Top-level builder for the SplitWithFriendsActivity impl.
     */
    public final class SplitWithFriendsActivitySubcomponentBuilder extends SplitWithFriendsActivityInjector {
        public SplitWithFriendsActivity seedInstance;

        public SplitWithFriendsActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((SplitWithFriendsActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new SplitWithFriendsActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SplitWithFriendsActivity instance) {
            SplitWithFriendsActivity activity = (SplitWithFriendsActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Full provider set for GroupActivity, shared with the AddExpenseDialogs it hosts through
     * getViewModelFactory().
     */
    public final class GroupActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;
        /**
         * Assigned last in the constructor, after the view-model providers.
         */
        public Provider<AddExpenseDialogInjector> addExpenseDialogInjectorProvider;

        /**
         * Same construction order as the other full impls, with the dialog injector provider at
         * the end.
         */
        public GroupActivitySubcomponentImpl(GroupActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
            addExpenseDialogInjectorProvider = new Provider<AddExpenseDialogInjector>() {
                @Override
                public AddExpenseDialogInjector get() {
                    return new AddExpenseDialogSubcomponentBuilder();
                }
            };
        }

        @Override
        public void inject(Object instance) {
            GroupActivity activity = (GroupActivity) instance;
            // The activity and each of its dialogs call the same method, so they get separate
            // factories over one set of provider objects.
            activity.viewModelFactory = getViewModelFactory();
            activity.preferences = AppComponent.this.preferencesProvider.get();
            // Singleton map with AddExpenseDialog as its only key.
            Map map = Collections.singletonMap(AddExpenseDialog.class, addExpenseDialogInjectorProvider);
            activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
        }

        /**
         * Builds a new map and factory on each call.
         */
        public final ViewModelFactory getViewModelFactory() {
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            return new ViewModelFactory(map);
        }

        /**
         * Same dialog injection as under SplitWithFriendsActivity, but reaching
         * GroupActivitySubcomponentImpl.this.
         */
        public final class AddExpenseDialogSubcomponentImpl implements AndroidInjector {
            public AddExpenseDialogSubcomponentImpl(AddExpenseDialogSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                AddExpenseDialog dialog = (AddExpenseDialog) instance;
                dialog.viewModelFactory = GroupActivitySubcomponentImpl.this.getViewModelFactory();
                dialog.preferences = AppComponent.this.preferencesProvider.get();
            }
        }

        /**
         * Builder for the dialog impl above, nested so the impl can reach this activity impl.
         */
        public final class AddExpenseDialogSubcomponentBuilder extends AddExpenseDialogInjector {
            public AddExpenseDialog seedInstance;

            public AddExpenseDialogSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(AddExpenseDialog.class.getCanonicalName() + " must be set");
                }
                return new AddExpenseDialogSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(AddExpenseDialog instance) {
                AddExpenseDialog dialog = (AddExpenseDialog) instance;
                if (dialog == null) {
                    throw null;
                }
                seedInstance = dialog;
            }
        }
    }

    /**
     * Top-level builder for the GroupActivity impl.
     */
    public final class GroupActivitySubcomponentBuilder extends GroupActivityInjector {
        public GroupActivity seedInstance;

        public GroupActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException(GroupActivity.class.getCanonicalName() + " must be set");
            }
            return new GroupActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(GroupActivity instance) {
            GroupActivity activity = (GroupActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Full provider set for LoginActivity; the login view-model provider wraps the user repository
     * provider.
     */
    public final class LoginActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Same construction order as the other full impls.
         */
        public LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            LoginActivity activity = (LoginActivity) instance;
            // Eleven entries, as for the other activities.
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            activity.viewModelFactory = new ViewModelFactory(map);
            // Assigned between the factory and preferences; the client is built anew on every
            // injection.
            activity.googleSignInClient = AppComponent.getGoogleSignInClient(AppComponent.this);
            activity.preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Top-level builder for the LoginActivity impl.
     */
    public final class LoginActivitySubcomponentBuilder extends LoginActivityInjector {
        public LoginActivity seedInstance;

        public LoginActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
            }
            return new LoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(LoginActivity instance) {
            LoginActivity activity = (LoginActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Full provider set for MobileLoginActivity; it differs from the LoginActivity impl only in
     * assigning no sign-in client.
     */
    public final class MobileLoginActivitySubcomponentImpl implements AndroidInjector {
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Same construction order as the other full impls.
         */
        public MobileLoginActivitySubcomponentImpl(MobileLoginActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            MobileLoginActivity activity = (MobileLoginActivity) instance;
            // Eleven entries, with the same keys as the LoginActivity map.
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            activity.viewModelFactory = new ViewModelFactory(map);
            activity.preferences = AppComponent.this.preferencesProvider.get();
        }
    }

    /**
     * Top-level builder for the MobileLoginActivity impl.
     */
    public final class MobileLoginActivitySubcomponentBuilder extends MobileLoginActivityInjector {
        public MobileLoginActivity seedInstance;

        public MobileLoginActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((MobileLoginActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new MobileLoginActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(MobileLoginActivity instance) {
            MobileLoginActivity activity = (MobileLoginActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * SplashActivity receives no fields, yet its builder still requires a seed instance before
     * build().
     */
    public final class SplashActivitySubcomponentImpl implements AndroidInjector {
        /**
         * The constructor has nothing to build.
         */
        public SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(Object instance) {
            // Nothing is injected; the cast only checks the type.
            SplashActivity activity = (SplashActivity) instance;
        }
    }

    /**
     * Top-level builder for the SplashActivity impl.
     */
    public final class SplashActivitySubcomponentBuilder extends SplashActivityInjector {
        public SplashActivity seedInstance;

        public SplashActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
            }
            return new SplashActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(SplashActivity instance) {
            SplashActivity activity = (SplashActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * The activity receives only a dispatching injector; view-model providers live in the fragment
     * impl, so each RepeatExpensesFragment injection builds its own.
     */
    public final class RepeatExpenseActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Field initializer; each get() returns a builder nested in this activity impl.
         */
        public Provider<RepeatExpensesFragmentInjector> repeatExpensesFragmentInjectorProvider =
                new Provider<RepeatExpensesFragmentInjector>() {
                    @Override
                    public RepeatExpensesFragmentInjector get() {
                        return new RepeatExpensesFragmentSubcomponentBuilder();
                    }
                };

        /**
         * Nothing to build: the activity takes no view-model factory.
         */
        public RepeatExpenseActivitySubcomponentImpl(RepeatExpenseActivitySubcomponentBuilder builder) {}

        @Override
        public void inject(Object instance) {
            RepeatExpenseActivity activity = (RepeatExpenseActivity) instance;
            // RepeatExpensesFragment is the only child class mapped for this activity.
            Map map = Collections.singletonMap(RepeatExpensesFragment.class, repeatExpensesFragmentInjectorProvider);
            activity.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
        }

        /**
         * Provider set built per fragment injection; the fragment receives a factory and the
         * shared preferences.
         */
        public final class RepeatExpensesFragmentSubcomponentImpl implements AndroidInjector {
            public UserRepositoryProvider userRepositoryProvider;
            public LoginViewModelProvider loginViewModelProvider;
            public GroupRepositoryProvider groupRepositoryProvider;
            public GroupViewModelProvider groupViewModelProvider;
            public ExpenseRepositoryProvider expenseRepositoryProvider;
            public ExpenseViewModelProvider expenseViewModelProvider;
            public GroupListViewModelProvider groupListViewModelProvider;
            public GroupEditViewModelProvider groupEditViewModelProvider;
            public UserViewModelProvider userViewModelProvider;
            public CategoryRepositoryProvider categoryRepositoryProvider;
            public CategoryViewModelProvider categoryViewModelProvider;
            public ProfileViewModelProvider profileViewModelProvider;
            public BalanceViewModelProvider balanceViewModelProvider;
            public MemberViewModelProvider memberViewModelProvider;
            public CurrencyRepositoryProvider currencyRepositoryProvider;
            public CurrencyViewModelProvider currencyViewModelProvider;

            /**
             * Same construction order as the other full impls.
             */
            public RepeatExpensesFragmentSubcomponentImpl(RepeatExpensesFragmentSubcomponentBuilder builder) {
                userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
                loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
                groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                        AppComponent.this.secondDaoProvider);
                groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
                expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
                expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
                groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
                groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
                userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
                categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
                categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
                profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
                balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
                memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
                currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
                currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
            }

            @Override
            public void inject(Object instance) {
                RepeatExpensesFragment fragment = (RepeatExpensesFragment) instance;
                // Eleven entries; this fragment's factory is built inline, since it hosts no child
                // injector.
                MapBuilder builder = MapBuilder.newMapBuilder(11);
                builder.put(LoginViewModel.class, loginViewModelProvider);
                builder.put(GroupViewModel.class, groupViewModelProvider);
                builder.put(ExpenseViewModel.class, expenseViewModelProvider);
                builder.put(GroupListViewModel.class, groupListViewModelProvider);
                builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
                builder.put(UserViewModel.class, userViewModelProvider);
                builder.put(CategoryViewModel.class, categoryViewModelProvider);
                builder.put(ProfileViewModel.class, profileViewModelProvider);
                builder.put(BalanceViewModel.class, balanceViewModelProvider);
                builder.put(MemberViewModel.class, memberViewModelProvider);
                builder.put(CurrencyViewModel.class, currencyViewModelProvider);
                Map map = builder.build();
                fragment.viewModelFactory = new ViewModelFactory(map);
                fragment.preferences = AppComponent.this.preferencesProvider.get();
            }
        }

        /**
         * Builder for the fragment impl, nested in the activity impl.
         */
        public final class RepeatExpensesFragmentSubcomponentBuilder extends RepeatExpensesFragmentInjector {
            public RepeatExpensesFragment seedInstance;

            public RepeatExpensesFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(RepeatExpensesFragment.class.getCanonicalName() + " must be set");
                }
                return new RepeatExpensesFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(RepeatExpensesFragment instance) {
                RepeatExpensesFragment fragment = (RepeatExpensesFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }
    }

    /**
     * Top-level builder for the RepeatExpenseActivity impl; the activity impl it creates builds no
     * providers.
     */
    public final class RepeatExpenseActivitySubcomponentBuilder extends RepeatExpenseActivityInjector {
        public RepeatExpenseActivity seedInstance;

        public RepeatExpenseActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((RepeatExpenseActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new RepeatExpenseActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(RepeatExpenseActivity instance) {
            RepeatExpenseActivity activity = (RepeatExpenseActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * The one activity impl that both builds the full provider set and hosts fragments. Its nested
     * fragment and dialog impls build none and call this impl's getViewModelFactory(), so all of
     * them share these sixteen provider objects.
     */
    public final class HomeNavigationActivitySubcomponentImpl implements AndroidInjector {
        /**
         * Field initializers run before the constructor; these four providers are copied into the
         * GroupListFragment and HomeFragment maps below.
         */
        public Provider<GroupListFragmentInjector> groupListFragmentInjectorProvider =
                new Provider<GroupListFragmentInjector>() {
                    @Override
                    public GroupListFragmentInjector get() {
                        return new GroupListFragmentSubcomponentBuilder();
                    }
                };
        public Provider<ExpenseListFragmentInjector> expenseListFragmentInjectorProvider =
                new Provider<ExpenseListFragmentInjector>() {
                    @Override
                    public ExpenseListFragmentInjector get() {
                        return new ExpenseListFragmentSubcomponentBuilder();
                    }
                };
        public Provider<ProfileFragmentInjector> profileFragmentInjectorProvider =
                new Provider<ProfileFragmentInjector>() {
                    @Override
                    public ProfileFragmentInjector get() {
                        return new ProfileFragmentSubcomponentBuilder();
                    }
                };
        public Provider<HomeFragmentInjector> homeFragmentInjectorProvider =
                new Provider<HomeFragmentInjector>() {
                    @Override
                    public HomeFragmentInjector get() {
                        return new HomeFragmentSubcomponentBuilder();
                    }
                };
        /**
         * Unlike under ExpenseListActivity, these providers live on the activity impl and serve
         * every fragment and dialog injected beneath it.
         */
        public UserRepositoryProvider userRepositoryProvider;
        public LoginViewModelProvider loginViewModelProvider;
        public GroupRepositoryProvider groupRepositoryProvider;
        public GroupViewModelProvider groupViewModelProvider;
        public ExpenseRepositoryProvider expenseRepositoryProvider;
        public ExpenseViewModelProvider expenseViewModelProvider;
        public GroupListViewModelProvider groupListViewModelProvider;
        public GroupEditViewModelProvider groupEditViewModelProvider;
        public UserViewModelProvider userViewModelProvider;
        public CategoryRepositoryProvider categoryRepositoryProvider;
        public CategoryViewModelProvider categoryViewModelProvider;
        public ProfileViewModelProvider profileViewModelProvider;
        public BalanceViewModelProvider balanceViewModelProvider;
        public MemberViewModelProvider memberViewModelProvider;
        public CurrencyRepositoryProvider currencyRepositoryProvider;
        public CurrencyViewModelProvider currencyViewModelProvider;

        /**
         * Same construction order as the other full impls.
         */
        public HomeNavigationActivitySubcomponentImpl(HomeNavigationActivitySubcomponentBuilder builder) {
            userRepositoryProvider = new UserRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.preferencesProvider, AppComponent.this.daoProvider);
            loginViewModelProvider = new LoginViewModelProvider(userRepositoryProvider);
            groupRepositoryProvider = new GroupRepositoryProvider(AppComponent.this.apiServiceProvider,
                    AppComponent.this.secondDaoProvider);
            groupViewModelProvider = new GroupViewModelProvider(groupRepositoryProvider, ThreadPolicyProvider.INSTANCE);
            expenseRepositoryProvider = new ExpenseRepositoryProvider(AppComponent.this.apiServiceProvider);
            expenseViewModelProvider = new ExpenseViewModelProvider(expenseRepositoryProvider);
            groupListViewModelProvider = new GroupListViewModelProvider(groupRepositoryProvider);
            groupEditViewModelProvider = new GroupEditViewModelProvider(groupRepositoryProvider);
            userViewModelProvider = new UserViewModelProvider(userRepositoryProvider);
            categoryRepositoryProvider = new CategoryRepositoryProvider(AppComponent.this.apiServiceProvider);
            categoryViewModelProvider = new CategoryViewModelProvider(categoryRepositoryProvider);
            profileViewModelProvider = new ProfileViewModelProvider(userRepositoryProvider);
            balanceViewModelProvider = new BalanceViewModelProvider(groupRepositoryProvider);
            memberViewModelProvider = new MemberViewModelProvider(userRepositoryProvider);
            currencyRepositoryProvider = new CurrencyRepositoryProvider(AppComponent.this.apiServiceProvider);
            currencyViewModelProvider = new CurrencyViewModelProvider(currencyRepositoryProvider);
        }

        @Override
        public void inject(Object instance) {
            HomeNavigationActivity activity = (HomeNavigationActivity) instance;
            // Four fragment entries; the fragment impls below add a fifth, dialog entry to their
            // own maps.
            MapBuilder builder = MapBuilder.newMapBuilder(4);
            builder.put(GroupListFragment.class, groupListFragmentInjectorProvider);
            builder.put(ExpenseListFragment.class, expenseListFragmentInjectorProvider);
            builder.put(ProfileFragment.class, profileFragmentInjectorProvider);
            builder.put(HomeFragment.class, homeFragmentInjectorProvider);
            Map map = builder.build();
            // This activity's injector field is named androidInjector, unlike the
            // dispatchingAndroidInjector fields of the other hosts.
            activity.androidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            activity.viewModelFactory = getViewModelFactory();
            activity.preferences = AppComponent.this.preferencesProvider.get();
            // The sign-in client is built anew for each injection, as in the ProfileFragment
            // impls.
            activity.googleClient = AppComponent.getGoogleSignInClient(AppComponent.this);
        }

        /**
         * Called by inject() and by every fragment and dialog impl nested here, each call giving a
         * new factory over the same providers.
         */
        public final ViewModelFactory getViewModelFactory() {
            MapBuilder builder = MapBuilder.newMapBuilder(11);
            builder.put(LoginViewModel.class, loginViewModelProvider);
            builder.put(GroupViewModel.class, groupViewModelProvider);
            builder.put(ExpenseViewModel.class, expenseViewModelProvider);
            builder.put(GroupListViewModel.class, groupListViewModelProvider);
            builder.put(GroupEditViewModel.class, groupEditViewModelProvider);
            builder.put(UserViewModel.class, userViewModelProvider);
            builder.put(CategoryViewModel.class, categoryViewModelProvider);
            builder.put(ProfileViewModel.class, profileViewModelProvider);
            builder.put(BalanceViewModel.class, balanceViewModelProvider);
            builder.put(MemberViewModel.class, memberViewModelProvider);
            builder.put(CurrencyViewModel.class, currencyViewModelProvider);
            Map map = builder.build();
            return new ViewModelFactory(map);
        }

        /**
         * Injects ExpenseListFragment.
         * Unlike the ExpenseListFragment impl under ExpenseListActivity, this one builds no providers and
         * borrows the activity's factory.
         */
        public final class ExpenseListFragmentSubcomponentImpl implements AndroidInjector {
            /**
             * Builds nothing; inject() only calls the activity impl's factory method and reads the
             * component's preferences.
             */
            public ExpenseListFragmentSubcomponentImpl(ExpenseListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                ExpenseListFragment fragment = (ExpenseListFragment) instance;
                // Example: an ExpenseListFragment and a GroupListFragment attached to one
                // HomeNavigationActivity get two factory objects that wrap the same
                // groupRepositoryProvider.
                fragment.viewModelFactory = HomeNavigationActivitySubcomponentImpl.this.getViewModelFactory();
                fragment.preferences = AppComponent.this.preferencesProvider.get();
            }
        }

        /**
         * Builder for the HomeFragment impl below, whose only own member is a dialog injector
         * provider.
         */
        public final class HomeFragmentSubcomponentBuilder extends HomeFragmentInjector {
            public HomeFragment seedInstance;

            public HomeFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(HomeFragment.class.getCanonicalName() + " must be set");
                }
                return new HomeFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(HomeFragment instance) {
                HomeFragment fragment = (HomeFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }

        /**
         * Same as the ProfileFragment impl under ExpenseListActivity: preferences and a sign-in
         * client, no view models.
         */
        public final class ProfileFragmentSubcomponentImpl implements AndroidInjector {
            public ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                ProfileFragment fragment = (ProfileFragment) instance;
                fragment.preferences = AppComponent.this.preferencesProvider.get();
                fragment.googleClient = AppComponent.getGoogleSignInClient(AppComponent.this);
            }
        }

        /**
         * Builder for the ProfileFragment impl.
         */
        public final class ProfileFragmentSubcomponentBuilder extends ProfileFragmentInjector {
            public ProfileFragment seedInstance;

            public ProfileFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
                }
                return new ProfileFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ProfileFragment instance) {
                ProfileFragment fragment = (ProfileFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }

        /**
         * Injects GroupListFragment, which hosts GroupSheetDialog.
         * Builds no view-model providers. Its factory and its GroupSheetDialog's factory both come
         * from the activity.
         */
        public final class GroupListFragmentSubcomponentImpl implements AndroidInjector {
            /**
             * A field initializer here, whereas the GroupListFragment impl under
             * ExpenseListActivity assigns its dialog provider in the constructor.
             */
            public Provider<GroupSheetDialogInjector> groupSheetDialogInjectorProvider =
                    new Provider<GroupSheetDialogInjector>() {
                        @Override
                        public GroupSheetDialogInjector get() {
                            return new GroupSheetDialogSubcomponentBuilder();
                        }
                    };

            /**
             * Nothing else to build: view-model providers come from the activity impl.
             */
            public GroupListFragmentSubcomponentImpl(GroupListFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                GroupListFragment fragment = (GroupListFragment) instance;
                // The factory comes from the activity impl, not from this fragment impl.
                fragment.viewModelFactory = HomeNavigationActivitySubcomponentImpl.this.getViewModelFactory();
                fragment.preferences = AppComponent.this.preferencesProvider.get();
                // Five entries: the activity impl's four fragment providers plus this impl's
                // dialog provider.
                MapBuilder builder = MapBuilder.newMapBuilder(5);
                builder.put(GroupListFragment.class, HomeNavigationActivitySubcomponentImpl.this.groupListFragmentInjectorProvider);
                builder.put(ExpenseListFragment.class, HomeNavigationActivitySubcomponentImpl.this.expenseListFragmentInjectorProvider);
                builder.put(ProfileFragment.class, HomeNavigationActivitySubcomponentImpl.this.profileFragmentInjectorProvider);
                builder.put(HomeFragment.class, HomeNavigationActivitySubcomponentImpl.this.homeFragmentInjectorProvider);
                builder.put(GroupSheetDialog.class, groupSheetDialogInjectorProvider);
                Map map = builder.build();
                fragment.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            }

            /**
             * The dialog's factory comes from the activity impl too, two enclosing levels out.
             */
            public final class GroupSheetDialogSubcomponentImpl implements AndroidInjector {
                public GroupSheetDialogSubcomponentImpl(GroupSheetDialogSubcomponentBuilder builder) {}

                @Override
                public void inject(Object instance) {
                    GroupSheetDialog dialog = (GroupSheetDialog) instance;
                    dialog.viewModelFactory = HomeNavigationActivitySubcomponentImpl.this.getViewModelFactory();
                    dialog.preferences = AppComponent.this.preferencesProvider.get();
                }
            }

            /**
             * Builder for the dialog impl, nested in this fragment impl.
             */
            public final class GroupSheetDialogSubcomponentBuilder extends GroupSheetDialogInjector {
                public GroupSheetDialog seedInstance;

                public GroupSheetDialogSubcomponentBuilder() {}

                @Override
                public AndroidInjector build() {
                    if (seedInstance == null) {
                        throw new IllegalStateException((GroupSheetDialog.class.getCanonicalName() +
                                " must be set"));
                    }
                    return new GroupSheetDialogSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(GroupSheetDialog instance) {
                    GroupSheetDialog dialog = (GroupSheetDialog) instance;
                    if (dialog == null) {
                        throw null;
                    }
                    seedInstance = dialog;
                }
            }
        }

        /**
         * Builder for the ExpenseListFragment impl above; under this activity build() creates no
         * providers.
         */
        public final class ExpenseListFragmentSubcomponentBuilder extends ExpenseListFragmentInjector {
            public ExpenseListFragment seedInstance;

            public ExpenseListFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException(ExpenseListFragment.class.getCanonicalName() + " must be set");
                }
                return new ExpenseListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(ExpenseListFragment instance) {
                ExpenseListFragment fragment = (ExpenseListFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }

        /**
         * Injects HomeFragment, which hosts AddExpenseDialog.
         * Builds no view-model providers. It and its AddExpenseDialog both take their factory from
         * the activity.
         */
        public final class HomeFragmentSubcomponentImpl implements AndroidInjector {
            /**
             * A field initializer; each get() returns a builder nested in this fragment impl.
             */
            public Provider<GroupListAddExpenseDialogInjector> addExpenseDialogInjectorProvider =
                    new Provider<GroupListAddExpenseDialogInjector>() {
                        @Override
                        public GroupListAddExpenseDialogInjector get() {
                            return new AddExpenseDialogSubcomponentBuilder();
                        }
                    };

            /**
             * No providers to build; the factory comes from the activity impl.
             */
            public HomeFragmentSubcomponentImpl(HomeFragmentSubcomponentBuilder builder) {}

            @Override
            public void inject(Object instance) {
                HomeFragment fragment = (HomeFragment) instance;
                fragment.viewModelFactory = HomeNavigationActivitySubcomponentImpl.this.getViewModelFactory();
                fragment.preferences = AppComponent.this.preferencesProvider.get();
                // Five entries: the activity impl's four fragment providers plus AddExpenseDialog.
                MapBuilder builder = MapBuilder.newMapBuilder(5);
                builder.put(GroupListFragment.class, HomeNavigationActivitySubcomponentImpl.this.groupListFragmentInjectorProvider);
                builder.put(ExpenseListFragment.class, HomeNavigationActivitySubcomponentImpl.this.expenseListFragmentInjectorProvider);
                builder.put(ProfileFragment.class, HomeNavigationActivitySubcomponentImpl.this.profileFragmentInjectorProvider);
                builder.put(HomeFragment.class, HomeNavigationActivitySubcomponentImpl.this.homeFragmentInjectorProvider);
                builder.put(AddExpenseDialog.class, addExpenseDialogInjectorProvider);
                Map map = builder.build();
                fragment.dispatchingAndroidInjector = DispatchingAndroidInjector_Factory.newInstance(map, Collections.emptyMap());
            }

            /**
             * The dialog's factory comes from the activity impl, two enclosing levels out, so it
             * wraps the same providers as its host fragment's factory.
             */
            public final class AddExpenseDialogSubcomponentImpl implements AndroidInjector {
                public AddExpenseDialogSubcomponentImpl(AddExpenseDialogSubcomponentBuilder builder) {}

                @Override
                public void inject(Object instance) {
                    AddExpenseDialog dialog = (AddExpenseDialog) instance;
                    dialog.viewModelFactory = HomeNavigationActivitySubcomponentImpl.this.getViewModelFactory();
                    dialog.preferences = AppComponent.this.preferencesProvider.get();
                }
            }

            /**
             * Extends GroupListAddExpenseDialogInjector, matching this fragment impl's provider
             * field.
             */
            public final class AddExpenseDialogSubcomponentBuilder extends GroupListAddExpenseDialogInjector {
                public AddExpenseDialog seedInstance;

                public AddExpenseDialogSubcomponentBuilder() {}

                @Override
                public AndroidInjector build() {
                    if (seedInstance == null) {
                        throw new IllegalStateException((AddExpenseDialog.class.getCanonicalName() +
                                " must be set"));
                    }
                    return new AddExpenseDialogSubcomponentImpl(this);
                }

                @Override
                public void seedInstance(AddExpenseDialog instance) {
                    AddExpenseDialog dialog = (AddExpenseDialog) instance;
                    if (dialog == null) {
                        throw null;
                    }
                    seedInstance = dialog;
                }
            }
        }

        /**
         * Builder for the GroupListFragment impl above.
         */
        public final class GroupListFragmentSubcomponentBuilder extends GroupListFragmentInjector {
            public GroupListFragment seedInstance;

            public GroupListFragmentSubcomponentBuilder() {}

            @Override
            public AndroidInjector build() {
                if (seedInstance == null) {
                    throw new IllegalStateException((GroupListFragment.class.getCanonicalName() +
                            " must be set"));
                }
                return new GroupListFragmentSubcomponentImpl(this);
            }

            @Override
            public void seedInstance(GroupListFragment instance) {
                GroupListFragment fragment = (GroupListFragment) instance;
                if (fragment == null) {
                    throw null;
                }
                seedInstance = fragment;
            }
        }
    }

    /**
     * Top-level builder for the HomeNavigationActivity impl; build() creates the sixteen providers
     * that every fragment and dialog beneath the activity shares.
     */
    public final class HomeNavigationActivitySubcomponentBuilder extends HomeNavigationActivityInjector {
        public HomeNavigationActivity seedInstance;

        public HomeNavigationActivitySubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((HomeNavigationActivity.class.getCanonicalName() +
                        " must be set"));
            }
            return new HomeNavigationActivitySubcomponentImpl(this);
        }

        @Override
        public void seedInstance(HomeNavigationActivity instance) {
            HomeNavigationActivity activity = (HomeNavigationActivity) instance;
            if (activity == null) {
                throw null;
            }
            seedInstance = activity;
        }
    }

    /**
     * Has no view-model map; it builds a UserRepository instance itself from the component's
     * fields.
     */
    public final class WallyFirebaseMessagingServiceSubcomponentImpl implements AndroidInjector {
        public WallyFirebaseMessagingServiceSubcomponentImpl(WallyFirebaseMessagingServiceSubcomponentBuilder builder) {}

        @Override
        public void inject(Object instance) {
            WallyFirebaseMessagingService service = (WallyFirebaseMessagingService) instance;
            // The same cached PrefsStore that the screens receive.
            service.preferences = AppComponent.this.preferencesProvider.get();
            // Reads the component's fields directly instead of going through databaseProvider and
            // daoProvider.
            AppComponent component = AppComponent.this;
            DatabaseModule module = component.databaseModule;
            // The API service and preferences come from the cached providers; the DAO comes from
            // calling provideDatabase and provideDao on each injection, with no caching added by
            // this code. preferencesProvider.get() is called a second time here and returns the
            // same PrefsStore as above.
            service.repository = new UserRepository(AppComponent.this.apiServiceProvider.get(),
                    AppComponent.this.preferencesProvider.get(),
                    ProvideDaoFactory.provideDao(module, ProvideDatabaseFactory.provideDatabase(module, component.application)));
        }
    }

    /**
     * Top-level builder for the messaging service impl.
     */
    public final class WallyFirebaseMessagingServiceSubcomponentBuilder extends FirebaseMessagingServiceInjector {
        public WallyFirebaseMessagingService seedInstance;

        public WallyFirebaseMessagingServiceSubcomponentBuilder() {}

        @Override
        public AndroidInjector build() {
            if (seedInstance == null) {
                throw new IllegalStateException((WallyFirebaseMessagingService.class.getCanonicalName() +
                        " must be set"));
            }
            return new WallyFirebaseMessagingServiceSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(WallyFirebaseMessagingService instance) {
            WallyFirebaseMessagingService service = (WallyFirebaseMessagingService) instance;
            if (service == null) {
                throw null;
            }
            seedInstance = service;
        }
    }

    /**
     * Plain holder with public fields and no setters or build(); the caller fills the fields and
     * passes the holder to the AppComponent constructor.
     */
    public static final class Builder {
        /**
         * Passed to every network factory; neither this class nor the constructor checks it for
         * null.
         */
        public NetworkModule networkModule;
        /**
         * Passed to the database and DAO factories and also kept for the messaging service impl.
         */
        public DatabaseModule databaseModule;
        /**
         * Required: the constructor throws NullPointerException when this is still null.
         */
        public Application application;

        public Builder() {}
    }
}
