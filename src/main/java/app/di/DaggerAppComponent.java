/*
 * Builds the app's object graph by hand and gives screens a map from each view-model class to the
 * provider that builds it. The constructor does all wiring in one pass, in dependency order:
 * context, settings and network status first, then one OkHttpClient and one Retrofit, then the API
 * interfaces, the database and its DAOs, then repositories and use cases, and last the per-screen
 * view-model providers kept in public fields. Providers wrapped in DoubleCheck hand out one object
 * for the component's life; the others are not cached at this level. The injection methods and
 * viewModelFactory() only read those fields, so they rely on the constructor having finished.
 */
package app.di;

import android.content.Context;

import account.AccountUseCaseFactory;

import app.api.ChatApi;
import app.api.ProfileApi;

import auth.LoginApi;

import category.CategoryApi;

import com.google.common.collect.ImmutableMap;

import basket.BasketApi;

import app.basket.dao.BasketDao;
import app.basket.dao.LastWatchedDao;
import app.basket.dao.OneClickDao;

import domain.BaseUrlFactory;
import domain.UseCaseFactory;

import javax.inject.Provider;

import interactor.InteractorFactory;
import interactor.InteractorProvider;

import com.chuckerteam.chucker.api.ChuckerInterceptor;


import api.ApiModule;

import api.MurobahaApi;

import app.network.api.ApiService;

import okhttp3.logging.HttpLoggingInterceptor;
import okhttp3.OkHttpClient;

import order.OrderApi;

import product.api.SingleProductApi;

import app.di.provider.ApiProviderA;
import app.di.provider.DatabaseModule;
import app.di.provider.FeatureApiProvider;
import app.di.provider.HomeApiProvider;
import app.di.provider.MurobahaApiProvider;
import app.di.provider.OkHttpClientProvider;
import app.di.provider.ProfileApiProvider;
import app.di.provider.ServiceProviderB;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import usecase.ContextFactory;
import usecase.GsonFactory;
import usecase.LoggingFactory;

import uz.asaxiy.data.basket.local.AppDatabase;
import uz.asaxiy.data.basket.repository.BasketRepositoryFactory;
import uz.asaxiy.data.basket.repository.BasketRepositoryProvider;
import uz.asaxiy.data.category.repository.CategoryRepositoryProvider;
import uz.asaxiy.data.home.repository.HomeRepositoryProvider;
import uz.asaxiy.data.login.repository.LoginRepositoryProvider;
import uz.asaxiy.data.orders.repository.OrdersRepositoryProvider;
import uz.asaxiy.market.di.module.ApplicationModule;
import uz.asaxiy.market.di.module.FeatureApiModule;
import uz.asaxiy.market.di.module.MarketApiModule;
import uz.asaxiy.market.ui.profile.edit.change_password.NetworkModule;
import uz.asaxiy.market.ui.ActivityViewModel;
import uz.asaxiy.market.ui.ActivityViewModelProvider;
import uz.asaxiy.market.ui.basket.BasketViewModel;
import uz.asaxiy.market.ui.basket.BasketViewModelProvider;
import uz.asaxiy.market.ui.basket.address.BasketAddressViewModel;
import uz.asaxiy.market.ui.basket.address.BasketAddressViewModelProvider;
import uz.asaxiy.market.ui.basket.delivery_point.DeliveryPointListFragment;
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentOrderViewModel;
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentOrderViewModelProvider;
import uz.asaxiy.market.ui.basket.installment.order.CreateInstallmentPlanFragmentNew;
import uz.asaxiy.market.ui.basket.standard.order.CreateStandardPurchaseViewModel;
import uz.asaxiy.market.ui.basket.standard.order.StandardPurchaseViewModelProvider;
import uz.asaxiy.market.ui.categories.CategoriesFragment;
import uz.asaxiy.market.ui.categories.CategoryViewModel;
import uz.asaxiy.market.ui.categories.SubCategoryViewModel;
import uz.asaxiy.market.ui.categories.CategoryViewModel2;
import uz.asaxiy.market.ui.home.HomeViewModel;
import uz.asaxiy.market.ui.home.HomeViewModelFactory;
import uz.asaxiy.market.ui.home.personal_data.MurobahaViewModel;
import uz.asaxiy.market.ui.home.personal_data.PersonalDataFragment;
import uz.asaxiy.market.ui.home.personal_data.ProfileViewModelFactory;
import uz.asaxiy.market.ui.home.product.HomeProductListViewModel;
import uz.asaxiy.market.ui.home.product.HomeProductViewModelProvider;
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryFragment;
import uz.asaxiy.market.ui.home.products_by_category.ProductListByCategoryViewModel;
import uz.asaxiy.market.ui.home.products_by_category.ProductsByCategoryViewModelProvider;
import uz.asaxiy.market.ui.home.search.SearchViewModel;
import uz.asaxiy.market.ui.home.search.SearchViewModelProvider;
import uz.asaxiy.market.ui.home.single_product.InstallmentViewModel;
import uz.asaxiy.market.ui.home.single_product.SingleProductViewModel;
import uz.asaxiy.market.ui.home.single_product.SingleProductViewModelProvider;
import uz.asaxiy.market.ui.home.single_product.comment.CommentViewModel;
import uz.asaxiy.market.ui.home.single_product.question.QuestionViewModel;
import uz.asaxiy.market.ui.home.weekly_products.WeeklyProductsViewModel;
import uz.asaxiy.market.ui.main.MainViewModel;
import uz.asaxiy.market.ui.main.MainViewModelProvider;
import uz.asaxiy.market.ui.profile.ProfileViewModel;
import uz.asaxiy.market.ui.profile.ProfileViewModelProvider;
import uz.asaxiy.market.ui.profile.about.AboutAsaxiyViewModel;
import uz.asaxiy.market.ui.profile.about.managers.AboutManagersViewModelProvider;
import uz.asaxiy.market.ui.profile.about.managers.TopManagersViewModel;
import uz.asaxiy.market.ui.profile.address.MyAddressViewModel;
import uz.asaxiy.market.ui.profile.address.MyAddressViewModelFactory;
import uz.asaxiy.market.ui.profile.address.create.AddMyAddressFragment;
import uz.asaxiy.market.ui.profile.coupon.CouponViewModel;
import uz.asaxiy.market.ui.profile.delivery_point.DeliveryPointViewModel;
import uz.asaxiy.market.ui.profile.edit.EditProfileViewModel;
import uz.asaxiy.market.ui.profile.edit.change_password.ChangePasswordFragment;
import uz.asaxiy.market.ui.profile.edit.change_password.ChangePasswordViewModel;
import uz.asaxiy.market.ui.profile.edit.change_password.SwitchingProvider;
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneNumberFragment;
import uz.asaxiy.market.ui.profile.edit.change_phone.VerifyNewPhoneFragment;
import uz.asaxiy.market.ui.profile.edit.change_phone.ChangePhoneViewModel;
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtViewModel;
import uz.asaxiy.market.ui.profile.el_yurt.ElYurtViewModelFactory;
import uz.asaxiy.market.ui.profile.help_center.ChatViewModel;
import uz.asaxiy.market.ui.profile.identification.IdentificationViewModel;
import uz.asaxiy.market.ui.profile.installment_level.InstallmentLevelsViewModel;
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardViewModel;
import uz.asaxiy.market.ui.profile.my_cards.ProfileCardViewModelFactory;
import uz.asaxiy.market.ui.profile.my_favourites.FavouriteListViewModel;
import uz.asaxiy.market.ui.profile.my_favourites.MyFavouritesFactory;
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsSwitchProvider;
import uz.asaxiy.market.ui.profile.my_reviews.MyReviewsViewModel;
import uz.asaxiy.market.ui.profile.news.NewsViewModel;
import uz.asaxiy.market.ui.profile.news.comments.CommentsFragment;
import uz.asaxiy.market.ui.profile.news.comments.CommentsViewModel;
import uz.asaxiy.market.ui.profile.news.single.NewsSingleViewModel;
import uz.asaxiy.market.ui.profile.orders.installment.InstallmentPlanViewModelFactory;
import uz.asaxiy.market.ui.profile.orders.installment.OrderInstallmentPlanViewModel;
import uz.asaxiy.market.ui.profile.orders.installment.single.SingleInstallmentPlanViewModel;
import uz.asaxiy.market.ui.profile.orders.rate.RateProductViewModel;
import uz.asaxiy.market.ui.profile.orders.rate.RateViewModelSwitchProvider;
import uz.asaxiy.market.ui.profile.orders.standard.StandardPurchaseOrderViewModel;
import uz.asaxiy.market.ui.profile.orders.standard.single.SingleOrderStandardPurchaseFactory;
import uz.asaxiy.market.ui.profile.orders.standard.single.SingleOrderStandardPurchaseViewModel;
import uz.asaxiy.market.ui.profile.plus.AsaxiyPlusViewModel;
import uz.asaxiy.market.ui.profile.plus.ProviderFactory;
import uz.asaxiy.market.ui.splash.SplashViewModel;
import uz.asaxiy.market.ui.start.email.login.LoginEmailViewModel;
import uz.asaxiy.market.ui.start.email.register.RegistrationEmailViewModel;
import uz.asaxiy.market.ui.start.email.reset.ResetPasswordViewModel;
import uz.asaxiy.market.ui.start.phone.login.LoginViewModel;
import uz.asaxiy.market.ui.start.phone.registration.RegistrationBottomSheet;
import uz.asaxiy.market.ui.start.phone.registration.RegistrationViewModel;
import uz.asaxiy.market.ui.start.phone.registration.RegistrationViewModelFactory;
import uz.asaxiy.market.ui.start.verify.VerificationBottomSheet;
import uz.asaxiy.market.ui.start.verify.VerificationViewModel;
import uz.asaxiy.market.utils.NetworkStatusManager;
import uz.asaxiy.utill.NetworkHelper;

import viewmodel.ViewModelFactory;

/**
 * The fields are public and not final, so any holder of the component can swap a provider. A swap
 * after a map has been built only reaches maps built later, because each map stores the provider
 * object it read at build time.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wrapped in DoubleCheck, so one Context object feeds the settings helper, the Chucker
   * interceptor, the database and the network status manager.
   */
  public Provider<Context> contextProvider;
  /**
   * A NetworkHelper built from contextProvider and cached. It is passed to many of the view-model
   * providers, so changing its type or scope touches most screens.
   */
  public Provider<NetworkHelper> preferencesProvider;
  public Provider<String> baseUrlProvider;
  public Provider<GsonConverterFactory> gsonFactoryProvider;
  public Provider<ChuckerInterceptor> interceptorProvider;
  public Provider<HttpLoggingInterceptor> loggingInterceptorProvider;
  public Provider<OkHttpClient> okHttpClientProvider;
  /**
   * The only Retrofit in the graph. Every API provider below is built from it, so a change to base
   * URL, converter or client reaches all API calls at once.
   */
  public Provider<Retrofit> retrofitProvider;
  /**
   * The ProfileApi from profileApiModule. It is also returned by getApiService and handed straight
   * to several view-model providers, not only through repositories.
   */
  public Provider<ProfileApi> apiServiceProvider;
  /**
   * One cached database object; the three DAO providers (basket, one-click, last-watched) are all
   * derived from it.
   */
  public Provider<AppDatabase> appDatabaseProvider;
  public Provider<BasketDao> databaseDaoProvider;
  /**
   * Not wrapped in DoubleCheck, so consumers get whatever HomeRepositoryProvider.get returns each
   * time. It is the source of most profile-side use cases built later in the constructor.
   */
  public HomeRepositoryProvider userRepositoryProvider;
  public InteractorFactory userInteractorProvider;
  public ContextFactory splashUseCaseProvider;
  public Provider<NetworkStatusManager> networkStatusProvider;
  public ProviderFactory splashViewModelFactoryProvider;
  /**
   * Holds the LoginApi, the first dependency of authRepositoryProvider.
   */
  public Provider<LoginApi> changePasswordProvider;
  public LoginRepositoryProvider authRepositoryProvider;
  /**
   * Holds the login screen's provider; the same class with selector 0 is stored in
   * createStandardViewModelFactoryProvider.
   */
  public StandardPurchaseViewModelProvider loginViewModelFactoryProvider;
  public RateViewModelSwitchProvider verifyViewModelFactoryProvider;
  public RegistrationViewModelFactory registrationViewModelFactoryProvider;
  public Provider<CategoryApi> categoryApiProvider;
  public BasketViewModelProvider categoryViewModelFactoryProvider;
  public BaseUrlFactory categoryUseCaseProvider;
  public BasketRepositoryFactory categoriesViewModelFactoryProvider;
  public FeatureApiProvider categoriesBrowseViewModelFactoryProvider;
  public Provider<ApiService> homeApiProvider;
  /**
   * Same class as userRepositoryProvider but selector 0 and different arguments (home and category
   * APIs), so the two fields build different things.
   */
  public HomeRepositoryProvider homeRepositoryProvider;
  public ContextFactory homeUseCaseProvider;
  public Provider<SingleProductApi> productApiProvider;
  public InteractorFactory productUseCaseProvider;
  /**
   * Holds the BasketApi from basketApiModule, which the basket repository pairs with the
   * BasketDao.
   */
  public Provider<BasketApi> couponProvider;
  public InteractorFactory basketUseCaseProvider;
  public HomeViewModelFactory homeViewModelFactoryProvider;
  public Provider<MurobahaApi> murobahaApiProvider;
  public BasketRepositoryProvider murobahaUseCaseProvider;
  public Provider<OneClickDao> oneClickDaoProvider;
  public InteractorProvider oneClickUseCaseProvider;
  public Provider<LastWatchedDao> lastWatchedDaoProvider;
  public SingleProductViewModelProvider singleProductViewModelFactoryProvider;
  public BasketRepositoryProvider homeProductsUseCaseProvider;
  public ProductsByCategoryViewModelProvider productsByCategoryViewModelFactoryProvider;
  public MyFavouritesFactory favouritesViewModelFactoryProvider;
  public SearchViewModelProvider searchViewModelFactoryProvider;
  public BasketViewModelProvider basketViewModelFactoryProvider;
  /**
   * Holds the OrderApi from orderApiModule; it goes into the order repository and also straight
   * into two order view-model providers.
   */
  public Provider<OrderApi> orderApiProvider;
  public UseCaseFactory orderUseCaseProvider;
  public HomeProductViewModelProvider standardPurchaseOrderViewModelFactoryProvider;
  public ProfileViewModelFactory murobahaViewModelFactoryProvider;
  public ActivityViewModelProvider editViewModelFactoryProvider;
  public ElYurtViewModelFactory elYurtViewModelFactoryProvider;
  public AboutManagersViewModelProvider changePhoneViewModelFactoryProvider;
  public UseCaseFactory profileUseCaseProvider;
  public ProfileViewModelProvider profileViewModelFactoryProvider;
  public RateViewModelSwitchProvider rateViewModelFactoryProvider;
  public InstallmentPlanViewModelFactory installmentOrderViewModelFactoryProvider;
  public LoginRepositoryProvider deliveryPointViewModelFactoryProvider;
  public ActivityViewModelProvider activityViewModelFactoryProvider;
  public MyReviewsSwitchProvider newsViewModelFactoryProvider;
  public MyReviewsSwitchProvider newsSingleViewModelFactoryProvider;
  public SwitchingProvider newsCommentsViewModelFactoryProvider;
  public CategoryRepositoryProvider questionViewModelFactoryProvider;
  public OrdersRepositoryProvider emailLoginViewModelFactoryProvider;
  public MyReviewsSwitchProvider emailRegisterViewModelFactoryProvider;
  public SwitchingProvider emailResetViewModelFactoryProvider;
  public SwitchingProvider changePasswordViewModelFactoryProvider;
  public AboutManagersViewModelProvider managersViewModelFactoryProvider;
  public HomeRepositoryProvider installmentLevelsViewModelFactoryProvider;
  /**
   * Holds the ChatApi, built from the same profileApiModule instance as apiServiceProvider.
   */
  public Provider<ChatApi> chatApiProvider;
  public ProfileViewModelFactory chatViewModelFactoryProvider;
  public OrdersRepositoryProvider installmentSingleViewModelFactoryProvider;
  public CreateInstallmentOrderViewModelProvider createInstallmentViewModelFactoryProvider;
  public StandardPurchaseViewModelProvider createStandardViewModelFactoryProvider;
  public SingleOrderStandardPurchaseFactory singleStandardViewModelFactoryProvider;
  public HomeProductViewModelProvider homeProductListViewModelFactoryProvider;
  public InteractorFactory commentViewModelFactoryProvider;
  public MyReviewsSwitchProvider myReviewsViewModelFactoryProvider;
  public OrdersRepositoryProvider aboutViewModelFactoryProvider;
  public InteractorFactory couponViewModelFactoryProvider;
  public MyAddressViewModelFactory myAddressViewModelFactoryProvider;
  public BasketRepositoryFactory installmentViewModelFactoryProvider;
  public SwitchingProvider identificationViewModelFactoryProvider;
  public CategoryRepositoryProvider weeklyProductsViewModelFactoryProvider;
  public ProviderFactory asaxiyPlusViewModelFactoryProvider;
  public ProfileCardViewModelFactory profileCardViewModelFactoryProvider;

  // The trailing int passed to the shared factories selects which binding they provide.
  public DaggerAppComponent(ApplicationModule module, NetworkModule authApiModule, ApiModule categoryApiModule,
      MarketApiModule marketApiModule, ApiModule profileApiModule, FeatureApiModule basketApiModule, DatabaseModule databaseModule,
      FeatureApiModule orderApiModule) {
    // DoubleCheck.provider memoizes: the first get() calls the wrapped factory and later calls
    // return that same object, with locking so racing first calls still see one instance. The raw
    // (Provider) cast drops the generic type, so a factory yielding the wrong type would only fail
    // with ClassCastException where the value is used.
    contextProvider = (Provider) dagger.internal.DoubleCheck.provider(new ContextFactory(module, 5));
    // Reads contextProvider, so it must come after it. A field read before it is assigned is still
    // null here, and the dependent factory would keep that null.
    preferencesProvider = (Provider) dagger.internal.DoubleCheck.provider(new BasketRepositoryProvider(contextProvider, 6));
    baseUrlProvider = (Provider) dagger.internal.DoubleCheck.provider(new BaseUrlFactory(module, 5));
    gsonFactoryProvider = (Provider) dagger.internal.DoubleCheck.provider(new GsonFactory(module, 5));
    // ApiProviderA with selector 0 yields the Chucker interceptor from the context; the same class
    // with selector 1 yields the category API and with selector 2 the chat API.
    interceptorProvider = (Provider) dagger.internal.DoubleCheck.provider(new ApiProviderA(module, contextProvider, 0));
    loggingInterceptorProvider = (Provider) dagger.internal.DoubleCheck.provider(new LoggingFactory(module, 5));
    // One cached client carries both interceptors, and every API created from retrofitProvider
    // goes through it.
    okHttpClientProvider = (Provider) dagger.internal.DoubleCheck.provider(
        new OkHttpClientProvider(module, interceptorProvider, loggingInterceptorProvider));
    // Combines base URL, Gson converter and the shared client; all three must already be assigned
    // above, which is why the network block comes first.
    retrofitProvider = (Provider) dagger.internal.DoubleCheck.provider(
        new ProviderFactory(module, baseUrlProvider, gsonFactoryProvider, okHttpClientProvider));
    // The constructor takes two ApiModule parameters and two FeatureApiModule parameters; swapping
    // them at the call site still compiles but changes which module builds which API.
    apiServiceProvider = (Provider) dagger.internal.DoubleCheck.provider(new ProfileApiProvider(profileApiModule, retrofitProvider));
    // Needs databaseModule and the shared context; the DoubleCheck wrapper keeps a single database
    // object under the three DAO providers.
    appDatabaseProvider = (Provider) dagger.internal.DoubleCheck.provider(new OrdersRepositoryProvider(databaseModule, contextProvider));
    // The BasketDao used by userRepositoryProvider and the basket repository, and handed out by
    // getDatabase; being cached, all three see the same DAO.
    databaseDaoProvider = (Provider) dagger.internal.DoubleCheck.provider(new MurobahaApiProvider(databaseModule, appDatabaseProvider, 1));
    // Selector 1 pairs the ProfileApi with the BasketDao. Compare homeRepositoryProvider, which is
    // the same class with selector 0 and the home and category APIs.
    userRepositoryProvider = new HomeRepositoryProvider(apiServiceProvider, databaseDaoProvider, 1);
    // The user interactor is reused by splash, verification, edit profile, profile, rate,
    // identification, ElYurt and create-installment providers.
    userInteractorProvider = new InteractorFactory(userRepositoryProvider, 1);
    splashUseCaseProvider = new ContextFactory(userRepositoryProvider, 2);
    // Cached network status manager built from the context through ServiceProviderB selector 0;
    // selectors 1 and 2 of the same class yield the product API and the one-click DAO.
    networkStatusProvider = (Provider) dagger.internal.DoubleCheck.provider(new ServiceProviderB(module, contextProvider, 0));
    // The splash provider needs settings, user interactor, splash use case and network status, so
    // all four must be built before this line. ProviderFactory with four providers and no selector
    // builds Retrofit instead.
    splashViewModelFactoryProvider = new ProviderFactory(preferencesProvider, userInteractorProvider,
        splashUseCaseProvider, networkStatusProvider, 1);

    // The LoginApi from authApiModule through the shared Retrofit. SwitchingProvider without a
    // selector means this binding; with selectors 0 to 3 the class builds view-model providers.
    changePasswordProvider = (Provider) dagger.internal.DoubleCheck.provider(new SwitchingProvider(authApiModule, retrofitProvider));
    // Selector 0 pairs the LoginApi with the ProfileApi; this repository feeds the login, account,
    // verify, registration and email use cases.
    authRepositoryProvider = new LoginRepositoryProvider(changePasswordProvider, apiServiceProvider, 0);
    // loginUseCase is shared by the login and verification view-model providers.
    UseCaseFactory loginUseCase = new UseCaseFactory(authRepositoryProvider, 1);
    // accountUseCase is shared by the login and registration providers; it is a local, so nothing
    // outside the constructor reaches it except through them.
    AccountUseCaseFactory accountUseCase = new AccountUseCaseFactory(authRepositoryProvider, 0);
    loginViewModelFactoryProvider = new StandardPurchaseViewModelProvider(loginUseCase, accountUseCase,
        preferencesProvider, 1);
    GsonFactory verifyUseCase = new GsonFactory(authRepositoryProvider, 1);
    // The verification provider needs both loginUseCase and verifyUseCase plus the user
    // interactor. RateViewModelSwitchProvider with selector 0 is the rate screen.
    verifyViewModelFactoryProvider = new RateViewModelSwitchProvider(loginUseCase, verifyUseCase,
        preferencesProvider, userInteractorProvider, 1);
    ContextFactory registrationUseCase = new ContextFactory(authRepositoryProvider, 1);
    // RegistrationViewModelFactory takes no selector; it is built from registrationUseCase, the
    // shared accountUseCase and settings.
    registrationViewModelFactoryProvider = new RegistrationViewModelFactory(registrationUseCase, accountUseCase,
        preferencesProvider);

    // ApiProviderA selector 1 builds the category API from categoryApiModule. This cached instance
    // is used twice: by categoryRepository and by homeRepositoryProvider.
    categoryApiProvider = (Provider) dagger.internal.DoubleCheck.provider(new ApiProviderA(categoryApiModule, retrofitProvider, 1));
    // categoryRepository is a local; after construction it is reachable only through the two use
    // cases built from it.
    CategoryRepositoryProvider categoryRepository = new CategoryRepositoryProvider(categoryApiProvider, 0);
    UseCaseFactory categoryListUseCase = new UseCaseFactory(categoryRepository, 0);
    categoryViewModelFactoryProvider = new BasketViewModelProvider(categoryListUseCase, preferencesProvider,
        networkStatusProvider, 1);
    // categoryUseCaseProvider is shared by the sub-category, browse and products-by-category
    // providers.
    categoryUseCaseProvider = new BaseUrlFactory(categoryRepository, 0);
    categoriesViewModelFactoryProvider = new BasketRepositoryFactory(categoryUseCaseProvider, preferencesProvider, 1);
    // With two arguments FeatureApiProvider builds a view-model provider; with a module, Retrofit
    // and a selector it builds the basket and order APIs.
    categoriesBrowseViewModelFactoryProvider = new FeatureApiProvider(categoryUseCaseProvider, preferencesProvider);

    // marketApiModule also yields the product and murobaha APIs, each through a different provider
    // class and selector; this one is HomeApiProvider selector 0.
    homeApiProvider = (Provider) dagger.internal.DoubleCheck.provider(new HomeApiProvider(marketApiModule, retrofitProvider, 0));
    // Reuses the cached category API, so home and category screens talk to the same API object.
    homeRepositoryProvider = new HomeRepositoryProvider(homeApiProvider, categoryApiProvider, 0);
    homeUseCaseProvider = new ContextFactory(homeRepositoryProvider, 0);
    // The product API is used by the product and order repositories and, directly, by the question
    // and comment providers.
    productApiProvider = (Provider) dagger.internal.DoubleCheck.provider(new ServiceProviderB(marketApiModule, retrofitProvider, 1));
    LoggingFactory productRepository = new LoggingFactory(productApiProvider, 4);
    // productUseCaseProvider is shared by home, single product, products-by-category, favourites,
    // search, profile, rate and home product list providers.
    productUseCaseProvider = new InteractorFactory(productRepository, 3);
    couponProvider = (Provider) dagger.internal.DoubleCheck.provider(new FeatureApiProvider(basketApiModule, retrofitProvider, 0));
    // The basket repository joins the local BasketDao with the remote BasketApi;
    // basketUseCaseProvider on top of it is the most widely shared use case in the graph.
    BasketRepositoryFactory basketRepository = new BasketRepositoryFactory(databaseDaoProvider, couponProvider, 0);
    basketUseCaseProvider = new InteractorFactory(basketRepository, 0);
    LoggingFactory homeContentUseCase = new LoggingFactory(homeRepositoryProvider, 0);
    // The home provider takes six dependencies, all built above; the order of arguments must match
    // HomeViewModelFactory's constructor, since several are plain Provider types that the compiler
    // may not tell apart.
    homeViewModelFactoryProvider = new HomeViewModelFactory(preferencesProvider, networkStatusProvider,
        homeUseCaseProvider, productUseCaseProvider, basketUseCaseProvider, homeContentUseCase);

    // MurobahaApiProvider selector 0 builds the murobaha API; with databaseModule and selector 1
    // the same class builds the BasketDao.
    murobahaApiProvider = (Provider) dagger.internal.DoubleCheck.provider(new MurobahaApiProvider(marketApiModule, retrofitProvider, 0));
    LoggingFactory murobahaRepository = new LoggingFactory(murobahaApiProvider, 1);
    // murobahaUseCaseProvider feeds single product, basket, murobaha, edit profile, profile,
    // installment order, levels, single installment, create installment and installment providers.
    murobahaUseCaseProvider = new BasketRepositoryProvider(murobahaRepository, 2);
    // The one-click DAO, the second DAO taken from the shared database.
    oneClickDaoProvider = (Provider) dagger.internal.DoubleCheck.provider(new ServiceProviderB(databaseModule, appDatabaseProvider, 2));
    BasketRepositoryProvider oneClickRepository = new BasketRepositoryProvider(oneClickDaoProvider, 0);
    oneClickUseCaseProvider = new InteractorProvider(oneClickRepository, 0);
    // The last-watched DAO, the third DAO; its use case below is a local used only by the
    // single-product provider.
    lastWatchedDaoProvider = (Provider) dagger.internal.DoubleCheck.provider(new HomeApiProvider(databaseModule, appDatabaseProvider, 1));
    GsonFactory lastWatchedRepository = new GsonFactory(lastWatchedDaoProvider, 4);
    BasketRepositoryProvider lastWatchedUseCase = new BasketRepositoryProvider(lastWatchedRepository, 5);
    // Seven dependencies; the single-product screen is the only consumer of
    // oneClickUseCaseProvider here apart from the two create-order providers.
    singleProductViewModelFactoryProvider = new SingleProductViewModelProvider(preferencesProvider,
        networkStatusProvider, productUseCaseProvider, murobahaUseCaseProvider, basketUseCaseProvider,
        oneClickUseCaseProvider, lastWatchedUseCase);

    // productListUseCase is shared by the products-by-category and search providers.
    GsonFactory productListUseCase = new GsonFactory(homeRepositoryProvider, 0);
    // Selector 1 on homeRepositoryProvider; shared by products-by-category and activity providers.
    homeProductsUseCaseProvider = new BasketRepositoryProvider(homeRepositoryProvider, 1);
    // Eight arguments, mixing use cases with the raw home API and the category use case.
    productsByCategoryViewModelFactoryProvider = new ProductsByCategoryViewModelProvider(productListUseCase,
        productUseCaseProvider, basketUseCaseProvider, homeApiProvider, homeProductsUseCaseProvider,
        preferencesProvider, networkStatusProvider, categoryUseCaseProvider);
    favouritesViewModelFactoryProvider = new MyFavouritesFactory(preferencesProvider, productUseCaseProvider,
        basketUseCaseProvider, apiServiceProvider);
    searchViewModelFactoryProvider = new SearchViewModelProvider(productListUseCase, productUseCaseProvider,
        basketUseCaseProvider, homeApiProvider, preferencesProvider);
    // BasketViewModelProvider selector 0 is the basket screen; selector 1 with other arguments is
    // the category screen.
    basketViewModelFactoryProvider = new BasketViewModelProvider(preferencesProvider, basketUseCaseProvider,
        murobahaUseCaseProvider, 0);

    // FeatureApiProvider selector 1 on orderApiModule builds the OrderApi, while selector 0 on
    // basketApiModule built the BasketApi.
    orderApiProvider = (Provider) dagger.internal.DoubleCheck.provider(new FeatureApiProvider(orderApiModule, retrofitProvider, 1));
    // The order repository joins the order and product APIs; it also backs rateUseCase, so rate
    // and order screens share one source.
    OrdersRepositoryProvider orderRepository = new OrdersRepositoryProvider(orderApiProvider, productApiProvider, 0);
    orderUseCaseProvider = new UseCaseFactory(orderRepository, 2);
    // HomeProductViewModelProvider selector 1 is the standard purchase order screen; selector 0 is
    // the home product list.
    standardPurchaseOrderViewModelFactoryProvider = new HomeProductViewModelProvider(preferencesProvider,
        networkStatusProvider, orderUseCaseProvider, orderApiProvider, 1);
    // ProfileViewModelFactory selector 0 is the murobaha screen; selector 1 is the chat screen.
    murobahaViewModelFactoryProvider = new ProfileViewModelFactory(preferencesProvider, murobahaUseCaseProvider, 0);
    // ActivityViewModelProvider selector 1 is edit profile; selector 0 with other arguments is the
    // activity view model.
    editViewModelFactoryProvider = new ActivityViewModelProvider(preferencesProvider, userInteractorProvider,
        murobahaUseCaseProvider, 1);

    // Three ElYurt helpers all come from userRepositoryProvider, told apart only by class and
    // selector.
    LoggingFactory elYurtUseCase = new LoggingFactory(userRepositoryProvider, 3);
    CategoryRepositoryProvider elYurtRepositoryUseCase = new CategoryRepositoryProvider(userRepositoryProvider, 2);
    InteractorProvider elYurtInteractor = new InteractorProvider(userRepositoryProvider, 2);
    elYurtViewModelFactoryProvider = new ElYurtViewModelFactory(preferencesProvider, userInteractorProvider,
        elYurtUseCase, elYurtRepositoryUseCase, elYurtInteractor);
    // credentialsUseCase is shared by the change-phone and change-password providers.
    GsonFactory credentialsUseCase = new GsonFactory(userRepositoryProvider, 2);
    changePhoneViewModelFactoryProvider = new AboutManagersViewModelProvider(preferencesProvider,
        credentialsUseCase, 1);
    // profileUseCaseProvider is shared by the profile, managers and about providers.
    profileUseCaseProvider = new UseCaseFactory(userRepositoryProvider, 3);
    AccountUseCaseFactory profileAccountUseCase = new AccountUseCaseFactory(userRepositoryProvider, 1);
    // Eight dependencies, including userRepositoryProvider itself next to use cases built from it.
    profileViewModelFactoryProvider = new ProfileViewModelProvider(preferencesProvider, networkStatusProvider,
        profileUseCaseProvider, userInteractorProvider, murobahaUseCaseProvider, profileAccountUseCase,
        userRepositoryProvider, productUseCaseProvider);
    // rateUseCase is built on orderRepository, not the user repository.
    CategoryRepositoryProvider rateUseCase = new CategoryRepositoryProvider(orderRepository, 1);
    rateViewModelFactoryProvider = new RateViewModelSwitchProvider(preferencesProvider, productUseCaseProvider,
        rateUseCase, userInteractorProvider, 0);
    installmentOrderViewModelFactoryProvider = new InstallmentPlanViewModelFactory(preferencesProvider,
        murobahaUseCaseProvider, murobahaApiProvider, networkStatusProvider);
    // LoginRepositoryProvider selector 1 builds the delivery-point provider; the same class with
    // selector 0 built authRepositoryProvider, so the selector decides whether a repository or a
    // view-model provider comes out.
    deliveryPointViewModelFactoryProvider = new LoginRepositoryProvider(basketUseCaseProvider,
        preferencesProvider, 1);
    // activityUseCase comes from userRepositoryProvider with BaseUrlFactory selector 3.
    BaseUrlFactory activityUseCase = new BaseUrlFactory(userRepositoryProvider, 3);
    activityViewModelFactoryProvider = new ActivityViewModelProvider(basketUseCaseProvider, activityUseCase,
        homeProductsUseCaseProvider, 0);

    // The news screen gets the ProfileApi directly; the single-news screen instead gets
    // newsUseCase.
    newsViewModelFactoryProvider = new MyReviewsSwitchProvider(preferencesProvider, apiServiceProvider, 1);
    GsonFactory newsUseCase = new GsonFactory(userRepositoryProvider, 3);
    newsSingleViewModelFactoryProvider = new MyReviewsSwitchProvider(preferencesProvider, newsUseCase, 2);
    // SwitchingProvider selectors in this constructor: 0 change password, 1 identification, 2 news
    // comments, 3 email reset.
    newsCommentsViewModelFactoryProvider = new SwitchingProvider(preferencesProvider, apiServiceProvider, 2);
    // The question provider is built straight from the product API with no repository in between.
    questionViewModelFactoryProvider = new CategoryRepositoryProvider(productApiProvider, 4);
    // emailUseCase is shared by the email login, registration and reset providers, each a
    // different class using selector 3.
    BaseUrlFactory emailUseCase = new BaseUrlFactory(authRepositoryProvider, 1);
    emailLoginViewModelFactoryProvider = new OrdersRepositoryProvider(preferencesProvider, emailUseCase, 3);
    emailRegisterViewModelFactoryProvider = new MyReviewsSwitchProvider(preferencesProvider, emailUseCase, 3);
    emailResetViewModelFactoryProvider = new SwitchingProvider(preferencesProvider, emailUseCase, 3);
    changePasswordViewModelFactoryProvider = new SwitchingProvider(preferencesProvider, credentialsUseCase, 0);
    // Same class as changePhoneViewModelFactoryProvider but selector 0 and argument order swapped.
    managersViewModelFactoryProvider = new AboutManagersViewModelProvider(profileUseCaseProvider,
        preferencesProvider, 0);
    installmentLevelsViewModelFactoryProvider = new HomeRepositoryProvider(preferencesProvider,
        murobahaUseCaseProvider, 2);

    // Chat follows a full chain built here: API, then chatRepository, then chatUseCase, then the
    // view-model provider.
    chatApiProvider = (Provider) dagger.internal.DoubleCheck.provider(new ApiProviderA(profileApiModule, retrofitProvider, 2));
    BaseUrlFactory chatRepository = new BaseUrlFactory(chatApiProvider, 2);
    LoggingFactory chatUseCase = new LoggingFactory(chatRepository, 2);
    chatViewModelFactoryProvider = new ProfileViewModelFactory(preferencesProvider, chatUseCase, 1);
    installmentSingleViewModelFactoryProvider = new OrdersRepositoryProvider(preferencesProvider,
        murobahaUseCaseProvider, 2);
    // Create-installment needs basket, one-click, murobaha and user interactor use cases.
    createInstallmentViewModelFactoryProvider = new CreateInstallmentOrderViewModelProvider(preferencesProvider,
        basketUseCaseProvider, oneClickUseCaseProvider, murobahaUseCaseProvider, userInteractorProvider);
    createStandardViewModelFactoryProvider = new StandardPurchaseViewModelProvider(preferencesProvider,
        basketUseCaseProvider, oneClickUseCaseProvider, 0);
    // Single standard order takes the raw OrderApi alongside the order use case.
    singleStandardViewModelFactoryProvider = new SingleOrderStandardPurchaseFactory(preferencesProvider,
        orderUseCaseProvider, basketUseCaseProvider, orderApiProvider);
    homeProductListViewModelFactoryProvider = new HomeProductViewModelProvider(productUseCaseProvider,
        basketUseCaseProvider, homeApiProvider, preferencesProvider, 0);
    // InteractorFactory selector 4 builds the comment provider straight from the product API.
    commentViewModelFactoryProvider = new InteractorFactory(productApiProvider, 4);
    InteractorProvider reviewsUseCase = new InteractorProvider(userRepositoryProvider, 1);
    // MyReviewsSwitchProvider selector 0 is my reviews; 1, 2 and 3 are news, single news and email
    // registration.
    myReviewsViewModelFactoryProvider = new MyReviewsSwitchProvider(apiServiceProvider, reviewsUseCase, 0);
    aboutViewModelFactoryProvider = new OrdersRepositoryProvider(profileUseCaseProvider, preferencesProvider, 1);
    BasketRepositoryProvider couponUseCase = new BasketRepositoryProvider(userRepositoryProvider, 3);
    // Also read by getCouponViewModel, which calls get() on this same field.
    couponViewModelFactoryProvider = new InteractorFactory(couponUseCase, 5);
    ContextFactory addressUseCase = new ContextFactory(userRepositoryProvider, 3);
    // The address provider takes the ProfileApi directly plus the address and basket use cases.
    myAddressViewModelFactoryProvider = new MyAddressViewModelFactory(apiServiceProvider, addressUseCase,
        basketUseCaseProvider, preferencesProvider);
    installmentViewModelFactoryProvider = new BasketRepositoryFactory(preferencesProvider,
        murobahaUseCaseProvider, 2);
    identificationViewModelFactoryProvider = new SwitchingProvider(preferencesProvider, userInteractorProvider, 1);
    // Weekly products are built straight from the home API through CategoryRepositoryProvider
    // selector 5.
    weeklyProductsViewModelFactoryProvider = new CategoryRepositoryProvider(homeApiProvider, 5);

    // Four use cases built from userRepositoryProvider, each a different class and selector, all
    // consumed by one ProviderFactory with selector 0.
    ContextFactory plusUseCase = new ContextFactory(userRepositoryProvider, 4);
    AccountUseCaseFactory plusAccountUseCase = new AccountUseCaseFactory(userRepositoryProvider, 2);
    UseCaseFactory plusProfileUseCase = new UseCaseFactory(userRepositoryProvider, 4);
    BaseUrlFactory plusDetailsUseCase = new BaseUrlFactory(userRepositoryProvider, 4);
    asaxiyPlusViewModelFactoryProvider = new ProviderFactory(plusUseCase, plusAccountUseCase, plusProfileUseCase,
        plusDetailsUseCase, 0);
    CategoryRepositoryProvider cardsUseCase = new CategoryRepositoryProvider(userRepositoryProvider, 3);
    InteractorProvider cardsInteractor = new InteractorProvider(userRepositoryProvider, 3);
    InteractorFactory cardsInteractorFactory = new InteractorFactory(userRepositoryProvider, 2);
    BasketRepositoryProvider cardsRepository = new BasketRepositoryProvider(userRepositoryProvider, 4);
    // Four card helpers, again all from userRepositoryProvider; the last view-model provider, so
    // every field read by viewModelFactory is assigned once this line runs.
    profileCardViewModelFactoryProvider = new ProfileCardViewModelFactory(preferencesProvider, cardsUseCase,
        cardsInteractor, cardsInteractorFactory, cardsRepository);
  }

  /**
   * Both entry points for this fragment end here, so its wiring lives in one place.
   */
  public final void injectCreateInstallmentPlanFragmentNew(CreateInstallmentPlanFragmentNew fragment) {
    fragment.factory = viewModelFactory();
  }

  /**
   * This fragment's field is named viewModelFactory, not factory, and there is no inject overload
   * for it here, so callers must use this method by name.
   */
  public final void injectProductListByCategoryFragment(ProductListByCategoryFragment fragment) {
    fragment.viewModelFactory = viewModelFactory();
  }

  /**
   * No inject overload exists for AddMyAddressFragment in this component; this named method is its
   * only way in.
   */
  public final void injectAddMyAddressFragment(AddMyAddressFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  /** The injections as the screens call them. */
  public final void inject(CreateInstallmentPlanFragmentNew fragment) {
    // Delegates so the overload and the named method cannot drift apart.
    injectCreateInstallmentPlanFragmentNew(fragment);
  }

  public final void inject(CategoriesFragment fragment) {
    // Every inject call builds a new map and ViewModelFactory, so fragments never share the
    // factory object, though the cached dependencies inside it are shared.
    fragment.factory = viewModelFactory();
  }

  public final void inject(DeliveryPointListFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(CommentsFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(PersonalDataFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(ChangePasswordFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(ChangePhoneNumberFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(VerifyNewPhoneFragment fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(RegistrationBottomSheet fragment) {
    fragment.factory = viewModelFactory();
  }

  public final void inject(VerificationBottomSheet fragment) {
    fragment.factory = viewModelFactory();
  }

  /** The coupons screen's view model, built by the component's provider. */
  public final CouponViewModel getCouponViewModel() {
    // The provider is not wrapped in DoubleCheck, so nothing here caches the result. If get()
    // returned another type, this cast would throw ClassCastException.
    return (CouponViewModel) couponViewModelFactoryProvider.get();
  }

  @Override
  public final ViewModelFactory buildViewModelFactories() {
    // The AppComponent entry point; it returns the same kind of fresh factory as the other two
    // methods.
    return viewModelFactory();
  }

  public final ViewModelFactory viewmodelFactories() {
    // A second name for the same result; each call builds a new map.
    return viewModelFactory();
  }

  public final ViewModelFactory viewModelFactory() {
    // Expected size 51 matches the 51 entries, so the builder does not grow. The raw ImmutableMap
    // cast is needed because the values have unrelated provider types. buildOrThrow throws
    // IllegalArgumentException on a repeated key, so registering a class twice fails on the first
    // call instead of overwriting; the current keys are all distinct. MainViewModel and
    // BasketAddressViewModel use static InstanceHolder.INSTANCE values and do not depend on
    // constructor state.
    return new ViewModelFactory((ImmutableMap) ImmutableMap.builderWithExpectedSize(51)
        .put(SplashViewModel.class, splashViewModelFactoryProvider)
        .put(LoginViewModel.class, loginViewModelFactoryProvider)
        .put(VerificationViewModel.class, verifyViewModelFactoryProvider)
        .put(RegistrationViewModel.class, registrationViewModelFactoryProvider)
        .put(CategoryViewModel.class, categoryViewModelFactoryProvider)
        .put(SubCategoryViewModel.class, categoriesViewModelFactoryProvider)
        .put(CategoryViewModel2.class, categoriesBrowseViewModelFactoryProvider)
        .put(HomeViewModel.class, homeViewModelFactoryProvider)
        .put(SingleProductViewModel.class, singleProductViewModelFactoryProvider)
        .put(ProductListByCategoryViewModel.class, productsByCategoryViewModelFactoryProvider)
        .put(FavouriteListViewModel.class, favouritesViewModelFactoryProvider)
        .put(SearchViewModel.class, searchViewModelFactoryProvider)
        .put(BasketViewModel.class, basketViewModelFactoryProvider)
        .put(MainViewModel.class, MainViewModelProvider.InstanceHolder.INSTANCE)
        .put(StandardPurchaseOrderViewModel.class, standardPurchaseOrderViewModelFactoryProvider)
        .put(MurobahaViewModel.class, murobahaViewModelFactoryProvider)
        .put(EditProfileViewModel.class, editViewModelFactoryProvider)
        .put(ElYurtViewModel.class, elYurtViewModelFactoryProvider)
        .put(ChangePhoneViewModel.class, changePhoneViewModelFactoryProvider)
        .put(ProfileViewModel.class, profileViewModelFactoryProvider)
        .put(RateProductViewModel.class, rateViewModelFactoryProvider)
        .put(OrderInstallmentPlanViewModel.class, installmentOrderViewModelFactoryProvider)
        .put(DeliveryPointViewModel.class, deliveryPointViewModelFactoryProvider)
        .put(ActivityViewModel.class, activityViewModelFactoryProvider)
        .put(NewsViewModel.class, newsViewModelFactoryProvider)
        .put(NewsSingleViewModel.class, newsSingleViewModelFactoryProvider)
        .put(CommentsViewModel.class, newsCommentsViewModelFactoryProvider)
        .put(QuestionViewModel.class, questionViewModelFactoryProvider)
        .put(LoginEmailViewModel.class, emailLoginViewModelFactoryProvider)
        .put(RegistrationEmailViewModel.class, emailRegisterViewModelFactoryProvider)
        .put(ResetPasswordViewModel.class, emailResetViewModelFactoryProvider)
        .put(ChangePasswordViewModel.class, changePasswordViewModelFactoryProvider)
        .put(TopManagersViewModel.class, managersViewModelFactoryProvider)
        .put(InstallmentLevelsViewModel.class, installmentLevelsViewModelFactoryProvider)
        .put(ChatViewModel.class, chatViewModelFactoryProvider)
        .put(SingleInstallmentPlanViewModel.class, installmentSingleViewModelFactoryProvider)
        .put(CreateInstallmentOrderViewModel.class, createInstallmentViewModelFactoryProvider)
        .put(CreateStandardPurchaseViewModel.class, createStandardViewModelFactoryProvider)
        .put(SingleOrderStandardPurchaseViewModel.class, singleStandardViewModelFactoryProvider)
        .put(HomeProductListViewModel.class, homeProductListViewModelFactoryProvider)
        .put(CommentViewModel.class, commentViewModelFactoryProvider)
        .put(MyReviewsViewModel.class, myReviewsViewModelFactoryProvider)
        .put(AboutAsaxiyViewModel.class, aboutViewModelFactoryProvider)
        .put(CouponViewModel.class, couponViewModelFactoryProvider)
        .put(MyAddressViewModel.class, myAddressViewModelFactoryProvider)
        .put(BasketAddressViewModel.class, BasketAddressViewModelProvider.InstanceHolder.INSTANCE)
        .put(InstallmentViewModel.class, installmentViewModelFactoryProvider)
        .put(IdentificationViewModel.class, identificationViewModelFactoryProvider)
        .put(WeeklyProductsViewModel.class, weeklyProductsViewModelFactoryProvider)
        .put(AsaxiyPlusViewModel.class, asaxiyPlusViewModelFactoryProvider)
        .put(ProfileCardViewModel.class, profileCardViewModelFactoryProvider)
        .buildOrThrow());
  }

  /** The profile API, for the classes the component doesn't build (the push service). */
  public final ProfileApi getApiService() {
    // Returns the cached ProfileApi, the same object held by the news, favourites, address and
    // reviews providers.
    return apiServiceProvider.get();
  }

  /** The Room basket's DAO, for the classes the component doesn't build (the push service). */
  public final BasketDao getDatabase() {
    // Returns the cached BasketDao, the same one used by the user and basket repositories inside
    // the graph.
    return databaseDaoProvider.get();
  }
}
