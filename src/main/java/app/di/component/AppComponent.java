package app.di.component;

import android.app.Application;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.work.ListenableWorker;

import com.mivano.data.base.AppDatabase;
import com.mivano.garsatix.utils.ApplicationBlockService;
import com.mivano.garsatix.utils.CheckManagerRemoteService;
import com.mivano.garsatix.utils.CurrentWorkSessionService;
import com.mivano.garsatix.utils.NeoPosApplication;
import com.mivano.garsatix.viewmodels.AccountViewModel;
import com.mivano.garsatix.viewmodels.AuthViewModel;
import com.mivano.garsatix.viewmodels.CashierViewModel;
import com.mivano.garsatix.viewmodels.CatalogViewModel;
import com.mivano.garsatix.viewmodels.CategoryViewModel;
import com.mivano.garsatix.viewmodels.ChecksViewModel;
import com.mivano.garsatix.viewmodels.KkmViewModel;
import com.mivano.garsatix.viewmodels.MeasureViewModel;
import com.mivano.garsatix.viewmodels.ProductViewModel;
import com.mivano.garsatix.viewmodels.SalesViewModel;
import com.mivano.garsatix.viewmodels.SettingsViewModel;
import com.mivano.garsatix.viewmodels.TaxGroupViewModel;
import com.mivano.garsatix.viewmodels.WorkSessionViewModel;
import com.mivano.garsatix.views.activities.AuthActivity;
import com.mivano.garsatix.views.activities.MainActivity;
import app.intro.anim.IntroPageFragment;
import app.sales.fragment.handlers.SendTradeOperationFragment;
import com.mivano.garsatix.views.base.BlockAppFragment;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;
import com.mivano.garsatix.views.fragments.auth.SplashFragment;
import com.mivano.garsatix.views.fragments.main.AboutFragment;
import com.mivano.garsatix.views.fragments.main.advance.AdvanceFragment;
import com.mivano.garsatix.views.fragments.main.buy.BuyFragment;
import com.mivano.garsatix.views.fragments.main.catalog.CatalogFragment;
import com.mivano.garsatix.views.fragments.main.catalog.TaxesFragment;
import com.mivano.garsatix.views.fragments.main.catalog.category.AddCategoryFragment;
import com.mivano.garsatix.views.fragments.main.catalog.category.CategoryFragment;
import com.mivano.garsatix.views.fragments.main.catalog.measure.AddMeasureFragment;
import com.mivano.garsatix.views.fragments.main.catalog.measure.MeasuresFragment;
import com.mivano.garsatix.views.fragments.main.catalog.product.AddProductFragment;
import com.mivano.garsatix.views.fragments.main.catalog.product.DetailProductFragment;
import com.mivano.garsatix.views.fragments.main.catalog.product.ProductFragment;
import com.mivano.garsatix.views.fragments.main.catalog.users.AddUserFragment;
import com.mivano.garsatix.views.fragments.main.catalog.users.UsersFragment;
import com.mivano.garsatix.views.fragments.main.checks.CheckDetailsFragment;
import com.mivano.garsatix.views.fragments.main.checks.CheckListFragment;
import com.mivano.garsatix.views.fragments.main.checks.ChecksFragment;
import com.mivano.garsatix.views.fragments.main.checks.CreditClosingFragment;
import com.mivano.garsatix.views.fragments.main.checks.ReturnProductFragment;
import com.mivano.garsatix.views.fragments.main.credit.CreditFragment;
import com.mivano.garsatix.views.fragments.main.help.HelpFragment;
import com.mivano.garsatix.views.fragments.main.help.WepPageFragment;
import com.mivano.garsatix.views.fragments.main.initialization.ConfirmInitializationFragment;
import com.mivano.garsatix.views.fragments.main.initialization.InitializationFragment;
import com.mivano.garsatix.views.fragments.main.initialization.PrintTestCheckOrSaleFragment;
import com.mivano.garsatix.views.fragments.main.initialization.SendTokenFragment;
import com.mivano.garsatix.views.fragments.main.kkm.DetailFiscalReportFragment;
import com.mivano.garsatix.views.fragments.main.kkm.FiscalReportFragment;
import com.mivano.garsatix.views.fragments.main.kkm.KkmInfoFragment;
import com.mivano.garsatix.views.fragments.main.kkm.KkmProfileFragment;
import com.mivano.garsatix.views.fragments.main.kkm.KkmTotalStatisticsFragment;
import com.mivano.garsatix.views.fragments.main.report.ReportFragment;
import com.mivano.garsatix.views.fragments.main.sales.BlockSaleFragment;
import com.mivano.garsatix.views.fragments.main.sales.OpenShiftFragment;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashFragment;
import com.mivano.garsatix.views.fragments.main.sales.PaymentCashlessFragment;
import com.mivano.garsatix.views.fragments.main.sales.PaymentProvidersFragment;
import com.mivano.garsatix.views.fragments.main.sales.QuickCommodityFragment;
import com.mivano.garsatix.views.fragments.main.sales.SalesFragment;
import com.mivano.garsatix.views.fragments.main.sales.ScanFragment;
import com.mivano.garsatix.views.fragments.main.sales.SellFragment;
import com.mivano.garsatix.views.fragments.main.sales.SetSaleTypeFragment;
import com.mivano.garsatix.views.fragments.main.settings.ApplicationSettingsFragment;
import com.mivano.garsatix.views.fragments.main.settings.EditKkmFragment;
import com.mivano.garsatix.views.fragments.main.settings.LanguageFragment;
import com.mivano.garsatix.views.fragments.main.settings.ReportSettingsFragment;
import com.mivano.garsatix.views.fragments.main.settings.SecuritySettingsFragment;
import com.mivano.garsatix.views.fragments.main.settings.ServerSettingsFragment;
import com.mivano.garsatix.views.fragments.main.settings.SettingsFragment;
import com.mivano.garsatix.views.fragments.main.settings.ShiftSettingsFragment;
import com.mivano.garsatix.views.fragments.main.settings.printer.AddPrinterFragment;
import com.mivano.garsatix.views.fragments.main.settings.printer.DetailPrinterFragment;
import com.mivano.garsatix.views.fragments.main.settings.printer.PrinterSettingsFragment;
import com.mivano.garsatix.views.fragments.main.shift.ShiftFragment;
import com.mivano.garsatix.views.fragments.main.shift.ShiftOperationFragment;
import com.mivano.garsatix.views.intros.IntroStepsFragment;
import com.mivano.garsatix.workers.CheckDownloadWorker;
import com.mivano.garsatix.workers.CreatePdfCheckWorker;
import com.mivano.garsatix.workers.CreatePdfFromDocumentWorker;
import com.mivano.garsatix.workers.CreateQuickCommodityWorker;
import com.mivano.garsatix.workers.DeleteDownloadedChecksFiles;
import com.mivano.garsatix.workers.GetCatalogByRnmWorker;
import com.mivano.garsatix.workers.OperationQueueWorker;
import com.mivano.garsatix.workers.ParseExcelDocumentWithProductsWorker;
import com.mivano.garsatix.workers.RunCurrentWorkSessionWorker;
import com.mivano.garsatix.workers.TurnOperationWorker;
import com.mivano.garsatix.workers.WorkSessionWorker;

import app.bill.model.AppExecutors;
import app.bill.model.LogManager;
import app.db.dao.AppSettingsDao;
import app.db.dao.CheckDao;
import app.db.dao.GroupDao;
import app.db.dao.ItemDao;
import app.db.dao.ItemDao2;
import app.db.dao.ItemDao3;
import app.db.dao.MeasureItemDao;
import app.db.dao.OrderDao;
import app.db.dao.ProductDao;
import app.db.dao.ProductDao2;
import app.db.dao.QueueEntryDao;
import app.db.dao.SectionDao;
import app.db.dao.SessionDao;
import app.db.dao.SessionDao2;
import app.db.dao.ShiftDao;
import app.db.dao.TaxDao;
import app.db.dao.TransactionDao;
import app.db.dao.TurnDao;
import app.di.ApiWrapperFactory;
import app.di.AppModule;
import app.di.AppUtilsProvider;
import app.di.BinderFactory;
import app.di.CheckDaoFactory;
import app.di.ClientFactory;
import app.di.ClientProvider;
import app.di.ConfigFactory;
import app.di.CreditFactory;
import app.di.DaoFProvider;
import app.di.DaoHProvider;
import app.di.DaoJProvider;
import app.di.DaoLProvider;
import app.di.DaoNProvider;
import app.di.DaoPProvider;
import app.di.DaoRProvider;
import app.di.DaoTProvider;
import app.di.DaoVProvider;
import app.di.DatabaseModule;
import app.di.DatabaseProvider;
import app.di.DefaultObjectProvider;
import app.di.DialogProvider;
import app.di.EngineProvider;
import app.di.ExchangeRateFactory;
import app.di.GatewayProvider;
import app.di.HttpClientFactory;
import app.di.InvoiceFactory;
import app.di.ItemDaoFactory;
import app.di.LedgerFactory;
import app.di.PairFactory;
import app.di.PrefsFactory;
import app.di.ProcessorProvider;
import app.di.ProductDaoProvider;
import app.di.ProvidersModule;
import app.di.ProvidersModule2;
import app.di.ProxyFactory;
import app.di.ReceiptFactory;
import app.di.ReportDaoProvider;
import app.di.ReportFactory;
import app.di.ReportServiceProvider;
import app.di.RetrofitBuilderProvider;
import app.di.SectionDaoFactory;
import app.di.SerializerFactory;
import app.di.ServiceAggregateFactory;
import app.di.ServiceBundleProvider;
import app.di.SessionDao2Factory;
import app.di.SettingsFactory;
import app.di.ShiftFactory;
import app.di.StorageFactory;
import app.di.TaxDaoFactory;
import app.di.TransactionDaoFactory;
import app.di.TurnDaoFactory;
import app.di.WorkerProvider;
import app.fiscal.converter.ExtendedFiscalConverter;
import app.fiscal.init.CategoryRepository;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.FiscalizationRepository;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.OperationQueueRepository;
import app.fiscal.init.PrinterRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.TurnRepository;
import app.fiscal.init.UserRepository;
import app.fiscal.init.WorkSessionRepository;
import app.fiscal.report.FiscalReportBuilder;
import app.fiscal.report.PrinterService;
import app.fiscal.report.TimestampReceiptPrinter;
import app.fiscal.session.DraftSession;
import app.fiscal.session.FinalSession;
import app.fiscal.session.PaymentConverter;
import app.garsatix.workers.tasks.AppWorkerFactory;
import app.garsatix.workers.tasks.CheckDownloadWorkerFactory;
import app.garsatix.workers.tasks.CreatePdfCheckWorkerFactory;
import app.garsatix.workers.tasks.CreatePdfFromDocumentWorkerProvider;
import app.garsatix.workers.tasks.CreateQuickCommodityWorkerProvider;
import app.garsatix.workers.tasks.DeleteDownloadedChecksFilesProvider;
import app.garsatix.workers.tasks.GetCatalogByRnmWorkerProvider;
import app.garsatix.workers.tasks.OperationQueueWorkerProvider;
import app.garsatix.workers.tasks.ParseExcelDocumentWithProductsWorkerProvider;
import app.garsatix.workers.tasks.RunCurrentWorkSessionWorkerProvider;
import app.garsatix.workers.tasks.TurnOperationWorkerProvider;
import app.garsatix.workers.tasks.WorkSessionWorkerProvider;
import app.net.log.LoggingInterceptor;
import app.printer.protocol.PrinterSession;
import app.screens.BaseActivity;
import app.screens.BaseFragment;
import app.screens.SessionManager;
import app.screens.SessionManagerFactory;
import app.ui.actions.AccountViewModelFactory;
import app.ui.actions.AuthViewModelFactory;
import app.ui.actions.CashierViewModelFactory;
import app.ui.actions.CatalogViewModelFactory;
import app.ui.actions.CategoryViewModelFactory;
import app.ui.actions.ChecksViewModelFactory;
import app.ui.actions.KkmViewModelFactory;
import app.ui.actions.MeasureViewModelFactory;
import app.ui.actions.ProductViewModelProvider;
import app.ui.actions.SalesViewModelProvider;
import app.ui.actions.SettingsViewModelProvider;
import app.ui.actions.TaxGroupViewModelProvider;
import app.ui.actions.ViewModelMapFactory;
import app.ui.actions.WorkSessionViewModelFactory;
import app.ui.auth.AuthBaseFragment;
import app.work.WorkerFactory;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.android.support.DaggerAppCompatActivity;
import dagger.android.support.DaggerAppCompatActivity_MembersInjector;
import dagger.android.support.DaggerFragment;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import fiscal.api.LiveSoapApi;
import fiscal.api.SoapApi;
import fiscal.repository.FiscalRepositoryHolder;
import fiscal.repository.PingRepository;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import org.simpleframework.xml.Serializer;

import retrofit2.Retrofit;

/**
 * The application's component, in the form dagger writes it: it builds the providers of the app's
 * graph from the factories of app.di, and injects the application and, through dagger-android's
 * DispatchingAndroidInjector, every activity, fragment and service bound in its injector maps.
 * The database and every binding of AppModule, ProvidersModule and ProvidersModule2 are made once
 * per component; the DAOs are asked of the database each time (Room keeps one of each), and view
 * models and workers are made anew on each request.
 */
public final class AppComponent implements AndroidInjector<NeoPosApplication> {
    /**
     * The last component built, for code that runs outside injection.
     */
    public static AppComponent instance;

    // The shared executors, which that code reaches through getInstance().
    public final AppExecutors provider = AppExecutors.getInstance();

    public final Provider<Application> applicationProvider;
    public final Provider<LogManager> logManagerProvider;
    public final Provider<AppDatabase> appDatabaseProvider;

    public final Provider<AppSettingsDao> appSettingsDaoProvider;
    public final Provider<CheckDao> checkDaoProvider;
    public final Provider<GroupDao> groupDaoProvider;
    public final Provider<ItemDao> itemDaoProvider;
    public final Provider<ItemDao2> itemDao2Provider;
    public final Provider<ItemDao3> itemDao3Provider;
    public final Provider<MeasureItemDao> measureItemDaoProvider;
    public final Provider<OrderDao> orderDaoProvider;
    public final Provider<ProductDao> productDaoProvider;
    public final Provider<ProductDao2> productDao2Provider;
    public final Provider<QueueEntryDao> queueEntryDaoProvider;
    public final Provider<SectionDao> sectionDaoProvider;
    public final Provider<SessionDao> sessionDaoProvider;
    public final Provider<SessionDao2> sessionDao2Provider;
    public final Provider<ShiftDao> shiftDaoProvider;
    public final Provider<TaxDao> taxDaoProvider;
    public final Provider<TransactionDao> transactionDaoProvider;
    public final Provider<TurnDao> turnDaoProvider;

    public final Provider<LoggingInterceptor> loggingInterceptorProvider;
    public final Provider<Serializer> serializerProvider;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final Provider<Retrofit.Builder> retrofitBuilderProvider;
    public final Provider<SoapApi> soapApiProvider;
    public final Provider<LiveSoapApi> liveSoapApiProvider;
    public final Provider<FiscalRepositoryHolder> fiscalRepositoryHolderProvider;
    public final Provider<PingRepository> pingRepositoryProvider;
    public final Provider<fiscal.repository.WorkSessionRepository> soapWorkSessionRepositoryProvider;
    public final Provider<PrinterSession> printerSessionProvider;
    public final Provider<LifecycleOwner> lifecycleOwnerProvider;
    public final Provider<ExtendedFiscalConverter> extendedFiscalConverterProvider;
    public final Provider<ProductRepository> productRepositoryProvider;
    public final Provider<TaxGroupRepository> taxGroupRepositoryProvider;
    public final Provider<FinalSession> finalSessionProvider;
    public final Provider<DraftSession> draftSessionProvider;
    public final Provider<PaymentConverter> paymentConverterProvider;
    public final Provider<PrinterService> printerServiceProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    public final Provider<TurnRepository> turnRepositoryProvider;
    public final Provider<PrinterRepository> printerRepositoryProvider;
    public final Provider<TimestampReceiptPrinter> timestampReceiptPrinterProvider;
    public final Provider<OperationQueueRepository> operationQueueRepositoryProvider;
    public final Provider<CategoryRepository> categoryRepositoryProvider;
    public final Provider<MeasureRepository> measureRepositoryProvider;
    public final Provider<FiscalReportBuilder> fiscalReportBuilderProvider;
    public final Provider<WorkSessionRepository> workSessionRepositoryProvider;
    public final Provider<CheckRepository> checkRepositoryProvider;
    public final Provider<FiscalizationRepository> fiscalizationRepositoryProvider;
    public final Provider<SessionManager> sessionManagerProvider;

    public final ViewModelMapFactory viewModelFactory;
    public final AppWorkerFactory workerFactory;
    /**
     * The activities and services of the application, each with the provider of its subcomponent's
     * factory.
     */
    public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories;

    /**
     * The arguments come in the order NeoPosApplication.applicationInjector passes them. The DAO
     * factories take the DatabaseModule that applicationInjector checks; the first DatabaseModule
     * and the last argument are not used.
     */
    public AppComponent(DatabaseModule unusedModule, AppModule appModule, ProvidersModule providersModule,
                        ProvidersModule2 providersModule2, Application application, DatabaseModule databaseModule,
                        Object unused) {
        applicationProvider = InstanceFactory.create(application);
        logManagerProvider = scoped(new AppUtilsProvider(providersModule, applicationProvider));
        appDatabaseProvider = scoped(new DatabaseProvider(applicationProvider, logManagerProvider));

        appSettingsDaoProvider = new ProductDaoProvider(databaseModule, appDatabaseProvider);
        checkDaoProvider = new CheckDaoFactory(databaseModule, appDatabaseProvider);
        groupDaoProvider = new DaoFProvider(databaseModule, appDatabaseProvider);
        itemDaoProvider = new ItemDaoFactory(databaseModule, appDatabaseProvider);
        itemDao2Provider = new DaoHProvider(databaseModule, appDatabaseProvider);
        itemDao3Provider = new DaoLProvider(databaseModule, appDatabaseProvider);
        measureItemDaoProvider = new DaoRProvider(databaseModule, appDatabaseProvider);
        orderDaoProvider = new DaoVProvider(databaseModule, appDatabaseProvider);
        productDaoProvider = new DaoNProvider(databaseModule, appDatabaseProvider);
        productDao2Provider = new DaoPProvider(databaseModule, appDatabaseProvider);
        queueEntryDaoProvider = new DaoTProvider(databaseModule, appDatabaseProvider);
        sectionDaoProvider = new SectionDaoFactory(databaseModule, appDatabaseProvider);
        sessionDaoProvider = new DaoJProvider(databaseModule, appDatabaseProvider);
        sessionDao2Provider = new SessionDao2Factory(databaseModule, appDatabaseProvider);
        shiftDaoProvider = new ReportDaoProvider(databaseModule, appDatabaseProvider);
        taxDaoProvider = new TaxDaoFactory(databaseModule, appDatabaseProvider);
        transactionDaoProvider = new TransactionDaoFactory(databaseModule, appDatabaseProvider);
        turnDaoProvider = new TurnDaoFactory(databaseModule, appDatabaseProvider);

        loggingInterceptorProvider = scoped(new PrefsFactory(appModule, logManagerProvider));
        serializerProvider = scoped(new SerializerFactory(appModule));
        okHttpClientProvider = scoped(new HttpClientFactory(appModule, loggingInterceptorProvider, applicationProvider));
        retrofitBuilderProvider = scoped(new RetrofitBuilderProvider(appModule, serializerProvider,
                okHttpClientProvider, applicationProvider));
        soapApiProvider = scoped(new ClientFactory(providersModule, retrofitBuilderProvider));
        liveSoapApiProvider = scoped(new ExchangeRateFactory(appModule, retrofitBuilderProvider));
        fiscalRepositoryHolderProvider = scoped(new DefaultObjectProvider(appModule));
        pingRepositoryProvider = scoped(new ReceiptFactory(appModule, loggingInterceptorProvider, liveSoapApiProvider));
        soapWorkSessionRepositoryProvider = scoped(new BinderFactory(providersModule, loggingInterceptorProvider,
                soapApiProvider));
        printerSessionProvider = scoped(new ClientProvider(providersModule2));
        lifecycleOwnerProvider = scoped(new DialogProvider(providersModule));
        extendedFiscalConverterProvider = scoped(new ApiWrapperFactory(providersModule, logManagerProvider));
        productRepositoryProvider = scoped(new ConfigFactory(providersModule, orderDaoProvider, checkDaoProvider,
                appSettingsDaoProvider, itemDao3Provider, sectionDaoProvider, logManagerProvider));
        taxGroupRepositoryProvider = scoped(new CreditFactory(providersModule, taxDaoProvider, logManagerProvider));
        finalSessionProvider = scoped(new EngineProvider(providersModule, productDaoProvider, logManagerProvider));
        draftSessionProvider = scoped(new ProcessorProvider(providersModule, productDaoProvider, logManagerProvider));
        paymentConverterProvider = scoped(new StorageFactory(providersModule, productDaoProvider, logManagerProvider));
        printerServiceProvider = scoped(new GatewayProvider(providersModule, productDaoProvider, logManagerProvider));
        userRepositoryProvider = scoped(new InvoiceFactory(providersModule, fiscalRepositoryHolderProvider,
                checkDaoProvider, logManagerProvider));
        turnRepositoryProvider = scoped(new LedgerFactory(providersModule, itemDaoProvider, logManagerProvider));
        printerRepositoryProvider = scoped(new PairFactory(providersModule, queueEntryDaoProvider, logManagerProvider));
        timestampReceiptPrinterProvider = scoped(new ProxyFactory(providersModule, productDaoProvider,
                appSettingsDaoProvider));
        operationQueueRepositoryProvider = scoped(new ReportFactory(providersModule, measureItemDaoProvider,
                sessionDao2Provider, logManagerProvider));
        categoryRepositoryProvider = scoped(new ReportServiceProvider(providersModule, shiftDaoProvider,
                logManagerProvider));
        measureRepositoryProvider = scoped(new WorkerProvider(providersModule, productDao2Provider, logManagerProvider));
        fiscalReportBuilderProvider = scoped(new SettingsFactory(providersModule, productDaoProvider,
                appSettingsDaoProvider, itemDaoProvider));
        workSessionRepositoryProvider = scoped(new ShiftFactory(providersModule, transactionDaoProvider,
                shiftDaoProvider, logManagerProvider));
        checkRepositoryProvider = scoped(new ServiceBundleProvider(providersModule, groupDaoProvider, turnDaoProvider,
                itemDao2Provider, sectionDaoProvider, timestampReceiptPrinterProvider, printerRepositoryProvider,
                printerSessionProvider, transactionDaoProvider, taxDaoProvider, fiscalReportBuilderProvider,
                logManagerProvider, sessionDaoProvider, productDaoProvider));
        fiscalizationRepositoryProvider = scoped(new ServiceAggregateFactory(providersModule,
                workSessionRepositoryProvider, checkRepositoryProvider, turnRepositoryProvider, pingRepositoryProvider,
                sessionDaoProvider, productDaoProvider, appSettingsDaoProvider, taxGroupRepositoryProvider,
                logManagerProvider, paymentConverterProvider, draftSessionProvider, finalSessionProvider,
                extendedFiscalConverterProvider, operationQueueRepositoryProvider, productRepositoryProvider,
                sessionDao2Provider, soapWorkSessionRepositoryProvider));
        sessionManagerProvider = scoped(new SessionManagerFactory(appDatabaseProvider, productDaoProvider,
                appSettingsDaoProvider, sessionDaoProvider, sectionDaoProvider, turnRepositoryProvider,
                workSessionRepositoryProvider, userRepositoryProvider, applicationProvider, checkRepositoryProvider,
                lifecycleOwnerProvider, operationQueueRepositoryProvider, logManagerProvider, productRepositoryProvider,
                taxGroupRepositoryProvider, fiscalizationRepositoryProvider, sessionDao2Provider));

        viewModelFactory = new ViewModelMapFactory(
                MapBuilder.<Class<? extends ViewModel>, Provider<ViewModel>>newMapBuilder(13)
                        .put(AccountViewModel.class, new AccountViewModelFactory(userRepositoryProvider,
                                sessionManagerProvider, logManagerProvider, productRepositoryProvider))
                        .put(AuthViewModel.class, new AuthViewModelFactory(userRepositoryProvider,
                                productRepositoryProvider, sessionManagerProvider, logManagerProvider,
                                applicationProvider, taxGroupRepositoryProvider, measureRepositoryProvider,
                                productDaoProvider, sessionDaoProvider))
                        .put(CashierViewModel.class, new CashierViewModelFactory(userRepositoryProvider,
                                operationQueueRepositoryProvider, turnRepositoryProvider, productDaoProvider,
                                printerRepositoryProvider, printerSessionProvider, appSettingsDaoProvider,
                                shiftDaoProvider, checkRepositoryProvider, printerServiceProvider,
                                workSessionRepositoryProvider, productRepositoryProvider, sessionDaoProvider,
                                sessionManagerProvider, applicationProvider, fiscalizationRepositoryProvider,
                                logManagerProvider))
                        .put(CatalogViewModel.class, new CatalogViewModelFactory(applicationProvider,
                                logManagerProvider))
                        .put(CategoryViewModel.class, new CategoryViewModelFactory(categoryRepositoryProvider,
                                transactionDaoProvider, logManagerProvider))
                        .put(ChecksViewModel.class, new ChecksViewModelFactory(applicationProvider,
                                checkRepositoryProvider, taxGroupRepositoryProvider, productDaoProvider,
                                logManagerProvider))
                        .put(KkmViewModel.class, new KkmViewModelFactory(applicationProvider, productDaoProvider,
                                appSettingsDaoProvider, turnRepositoryProvider, logManagerProvider,
                                sessionManagerProvider))
                        .put(MeasureViewModel.class, new MeasureViewModelFactory(applicationProvider,
                                measureRepositoryProvider, logManagerProvider, productRepositoryProvider))
                        .put(ProductViewModel.class, (Provider) new ProductViewModelProvider(sessionManagerProvider,
                                applicationProvider, productRepositoryProvider, categoryRepositoryProvider,
                                workSessionRepositoryProvider, logManagerProvider))
                        .put(SalesViewModel.class, (Provider) new SalesViewModelProvider(productDaoProvider,
                                productRepositoryProvider, categoryRepositoryProvider, measureRepositoryProvider,
                                logManagerProvider))
                        .put(SettingsViewModel.class, (Provider) new SettingsViewModelProvider(printerSessionProvider,
                                printerRepositoryProvider, applicationProvider, turnRepositoryProvider,
                                logManagerProvider, fiscalizationRepositoryProvider, productDaoProvider,
                                sessionManagerProvider))
                        .put(TaxGroupViewModel.class, (Provider) new TaxGroupViewModelProvider(taxGroupRepositoryProvider,
                                logManagerProvider))
                        .put(WorkSessionViewModel.class, new WorkSessionViewModelFactory(applicationProvider,
                                workSessionRepositoryProvider, logManagerProvider))
                        .build());

        workerFactory = new AppWorkerFactory(
                MapBuilder.<Class<? extends ListenableWorker>, Provider<WorkerFactory<ListenableWorker>>>newMapBuilder(11)
                        .put(CheckDownloadWorker.class, new CheckDownloadWorkerFactory(logManagerProvider,
                                checkRepositoryProvider))
                        .put(CreatePdfCheckWorker.class, new CreatePdfCheckWorkerFactory(logManagerProvider,
                                checkRepositoryProvider))
                        .put(CreatePdfFromDocumentWorker.class, new CreatePdfFromDocumentWorkerProvider(
                                logManagerProvider, checkRepositoryProvider, fiscalReportBuilderProvider,
                                workSessionRepositoryProvider, printerServiceProvider, sessionManagerProvider))
                        .put(CreateQuickCommodityWorker.class, new CreateQuickCommodityWorkerProvider(logManagerProvider,
                                categoryRepositoryProvider, productRepositoryProvider, measureRepositoryProvider,
                                taxGroupRepositoryProvider))
                        .put(DeleteDownloadedChecksFiles.class, new DeleteDownloadedChecksFilesProvider(
                                logManagerProvider))
                        .put(GetCatalogByRnmWorker.class, new GetCatalogByRnmWorkerProvider(logManagerProvider,
                                productRepositoryProvider, measureRepositoryProvider, categoryRepositoryProvider,
                                taxGroupRepositoryProvider, sessionManagerProvider))
                        .put(OperationQueueWorker.class, new OperationQueueWorkerProvider(logManagerProvider,
                                sessionManagerProvider, fiscalizationRepositoryProvider,
                                operationQueueRepositoryProvider, workSessionRepositoryProvider,
                                soapWorkSessionRepositoryProvider))
                        .put(ParseExcelDocumentWithProductsWorker.class, new ParseExcelDocumentWithProductsWorkerProvider(
                                logManagerProvider, productRepositoryProvider, measureRepositoryProvider,
                                categoryRepositoryProvider, taxGroupRepositoryProvider))
                        .put(RunCurrentWorkSessionWorker.class, new RunCurrentWorkSessionWorkerProvider(
                                logManagerProvider, sessionManagerProvider))
                        .put(TurnOperationWorker.class, new TurnOperationWorkerProvider(logManagerProvider,
                                sessionManagerProvider, fiscalizationRepositoryProvider, turnRepositoryProvider,
                                soapWorkSessionRepositoryProvider))
                        .put(WorkSessionWorker.class, new WorkSessionWorkerProvider(logManagerProvider,
                                sessionManagerProvider, turnRepositoryProvider, checkRepositoryProvider,
                                workSessionRepositoryProvider, fiscalizationRepositoryProvider))
                        .build());

        injectorFactories = MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(5)
                .put(AuthActivity.class, (Provider) new AuthActivityInjectorSource(this))
                .put(MainActivity.class, (Provider) new ComponentBuilder(this))
                .put(ApplicationBlockService.class, (Provider) new ApplicationInjector(this))
                .put(CurrentWorkSessionService.class, (Provider) new OperationServiceInjectorSource(this))
                .put(CheckManagerRemoteService.class, (Provider) new RemoteServiceInjectorSource(this))
                .build();
        instance = this;
    }

    public static AppComponent getInstance() {
        return instance;
    }

    @SuppressWarnings("unchecked")
    public static <T> Provider<T> scoped(Provider<?> provider) {
        return DoubleCheck.provider((Provider<T>) provider);
    }

    /**
     * Sets the application's dagger-android injector and its worker factory.
     */
    @Override
    public void inject(NeoPosApplication application) {
        DaggerApplication_MembersInjector.injectAndroidInjector(application,
                DispatchingAndroidInjector_Factory.newInstance(injectorFactories, Collections.emptyMap()));
        application.component = workerFactory;
    }

    /**
     * Injects an activity, fragment or service: its dagger-android injector, made from the injector
     * map of the subcomponent that injects it, and the fields that its class and superclasses declare
     * for injection.
     */
    public void injectMembers(Object instance, Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
        DispatchingAndroidInjector<Object> androidInjector =
                DispatchingAndroidInjector_Factory.newInstance(factories, Collections.emptyMap());
        if (instance instanceof DaggerAppCompatActivity) {
            DaggerAppCompatActivity_MembersInjector.injectAndroidInjector((DaggerAppCompatActivity) instance,
                    androidInjector);
        }
        if (instance instanceof DaggerFragment) {
            DaggerFragment_MembersInjector.injectAndroidInjector((DaggerFragment) instance, androidInjector);
        }
        if (instance instanceof AuthActivity) {
            AuthActivity activity = (AuthActivity) instance;
            activity.dataRepository = sessionManagerProvider.get();
            activity.logger = logManagerProvider.get();
            activity.viewModelFactory = viewModelFactory;
        }
        if (instance instanceof BaseActivity) {
            ((BaseActivity) instance).viewModel = sessionManagerProvider.get();
        }
        if (instance instanceof MainActivity) {
            MainActivity activity = (MainActivity) instance;
            activity.viewModelFactory = viewModelFactory;
            activity.mainController = sessionManagerProvider.get();
            activity.appLogger = logManagerProvider.get();
        }
        if (instance instanceof BaseFragment) {
            BaseFragment fragment = (BaseFragment) instance;
            fragment.prefs = logManagerProvider.get();
            fragment.viewModelFactory = viewModelFactory;
            fragment.session = sessionManagerProvider.get();
        }
        if (instance instanceof QuickCommodityFragment) {
            ((QuickCommodityFragment) instance).viewModel = sessionManagerProvider.get();
        }
        if (instance instanceof AuthBaseFragment) {
            AuthBaseFragment fragment = (AuthBaseFragment) instance;
            fragment.logger = logManagerProvider.get();
            fragment.userRepository = sessionManagerProvider.get();
            fragment.viewModelFactory = viewModelFactory;
        }
        if (instance instanceof BlockAppFragment) {
            BlockAppFragment fragment = (BlockAppFragment) instance;
            fragment.blockRepository = sessionManagerProvider.get();
            fragment.viewModelFactory = viewModelFactory;
            fragment.logger = logManagerProvider.get();
        }
        if (instance instanceof CurrentWorkSessionService) {
            CurrentWorkSessionService service = (CurrentWorkSessionService) instance;
            service.session = sessionManagerProvider.get();
            service.logger = logManagerProvider.get();
        }
        if (instance instanceof CheckManagerRemoteService) {
            ((CheckManagerRemoteService) instance).manager = sessionManagerProvider.get();
        }
        if (instance instanceof ApplicationBlockService) {
            ((ApplicationBlockService) instance).deviceStateManager = sessionManagerProvider.get();
        }
    }

    /**
     * The factory and subcomponent of an instance that binds nothing of its own (a fragment or a
     * service): it injects that instance with the injector map of the component that holds it.
     */
    public class MembersFactory implements AndroidInjector.Factory<Object>, AndroidInjector<Object> {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories;

        public MembersFactory(Map<Class<?>, Provider<AndroidInjector.Factory<?>>> factories) {
            this.factories = factories;
        }

        @Override
        public AndroidInjector<Object> create(Object instance) {
            Preconditions.checkNotNull(instance);
            return this;
        }

        @Override
        public void inject(Object instance) {
            injectMembers(instance, factories);
        }
    }

    // The services' subcomponents (ApplicationBlockService, CurrentWorkSessionService,
    // CheckManagerRemoteService); PaymentInjectorSource's is bound to no class.
    public final class ApplicationSubcomponentFactory extends MembersFactory {
        public ApplicationSubcomponentFactory(Object unused) { super(injectorFactories); }
    }
    public final class OperationServiceSubcomponentFactory extends MembersFactory {
        public OperationServiceSubcomponentFactory(Object unused) { super(injectorFactories); }
    }
    public final class RemoteServiceSubcomponentFactory extends MembersFactory {
        public RemoteServiceSubcomponentFactory(Object unused) { super(injectorFactories); }
    }
    public final class PaymentSubcomponentFactory extends MembersFactory {
        public PaymentSubcomponentFactory(Object unused) { super(injectorFactories); }
    }

    public final class AuthActivitySubcomponentFactory implements AndroidInjector.Factory<AuthActivity> {
        public AuthActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public AndroidInjector<AuthActivity> create(AuthActivity instance) {
            Preconditions.checkNotNull(instance);
            return new AuthActivitySubcomponent();
        }
    }

    /**
     * The subcomponent of one AuthActivity: the application's bindings and the activity's fragments.
     */
    public final class AuthActivitySubcomponent implements AndroidInjector<AuthActivity> {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories =
                MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(11)
                    .putAll(AppComponent.this.injectorFactories)
                    .put(LoginFragment.class, (Provider) new AuthActivityProviderLogin(this))
                    .put(SplashFragment.class, (Provider) new AuthActivityProviderPassword(this))
                    .put(IntroStepsFragment.class, (Provider) new AuthActivityProviderRegistration(this))
                    .put(IntroPageFragment.class, (Provider) new AuthActivityProviderCode(this))
                    .put(BlockAppFragment.class, (Provider) new AuthActivityProviderPin(this))
                    .put(ServerSettingsFragment.class, (Provider) new AuthActivityProviderServer(this))
                    .build();

        @Override
        public void inject(AuthActivity instance) {
            injectMembers(instance, injectorFactories);
        }

        public final class LoginFragmentFactory extends MembersFactory {
            public LoginFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PasswordFragmentFactory extends MembersFactory {
            public PasswordFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class RegistrationFragmentFactory extends MembersFactory {
            public RegistrationFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CodeFragmentFactory extends MembersFactory {
            public CodeFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PinFragmentFactory extends MembersFactory {
            public PinFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ServerFragmentFactory extends MembersFactory {
            public ServerFragmentFactory(Object unused) { super(injectorFactories); }
        }
    }

    public final class MainActivitySubcomponentFactory implements AndroidInjector.Factory<MainActivity> {
        public MainActivitySubcomponentFactory(Object unused) {
        }

        @Override
        public AndroidInjector<MainActivity> create(MainActivity instance) {
            Preconditions.checkNotNull(instance);
            return new FragmentSubcomponent();
        }
    }

    /**
     * The subcomponent of one MainActivity: the application's bindings and the activity's fragments.
     */
    public final class FragmentSubcomponent implements AndroidInjector<MainActivity> {
        public final Map<Class<?>, Provider<AndroidInjector.Factory<?>>> injectorFactories =
                MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(62)
                    .putAll(AppComponent.this.injectorFactories)
                    .put(AboutFragment.class, (Provider) new FragmentProviderAbout(this))
                    .put(PaymentCashlessFragment.class, (Provider) new FragmentProviderCardPayment(this))
                    .put(SalesFragment.class, (Provider) new FragmentProviderCart(this))
                    .put(PaymentCashFragment.class, (Provider) new FragmentProviderCashPayment(this))
                    .put(CatalogFragment.class, (Provider) new FragmentProviderCatalog(this))
                    .put(CategoryFragment.class, (Provider) new FragmentProviderCategory(this))
                    .put(EditKkmFragment.class, (Provider) new FragmentProviderCorrection(this))
                    .put(KkmInfoFragment.class, (Provider) new FragmentProviderCustomer(this))
                    .put(AdvanceFragment.class, (Provider) new FragmentProviderDeposit(this))
                    .put(ApplicationSettingsFragment.class, (Provider) new FragmentProviderDeviceSettings(this))
                    .put(SetSaleTypeFragment.class, (Provider) new FragmentProviderDiscount(this))
                    .put(UsersFragment.class, (Provider) new FragmentProviderEmployee(this))
                    .put(DetailFiscalReportFragment.class, (Provider) new FragmentProviderJournal(this))
                    .put(HelpFragment.class, (Provider) new FragmentProviderLog(this))
                    .put(PaymentProvidersFragment.class, (Provider) new FragmentProviderPayment(this))
                    .put(PrinterSettingsFragment.class, (Provider) new FragmentProviderPrinterSettings(this))
                    .put(ProductFragment.class, (Provider) new FragmentProviderProduct(this))
                    .put(AddProductFragment.class, (Provider) new FragmentProviderProductEdit(this))
                    .put(KkmProfileFragment.class, (Provider) new FragmentProviderProfile(this))
                    .put(CheckDetailsFragment.class, (Provider) new FragmentProviderReceipt(this))
                    .put(CheckListFragment.class, (Provider) new FragmentProviderReceiptList(this))
                    .put(ReturnProductFragment.class, (Provider) new FragmentProviderRefund(this))
                    .put(SellFragment.class, (Provider) new FragmentProviderSale(this))
                    .put(ScanFragment.class, (Provider) new FragmentProviderScanner(this))
                    .put(DetailProductFragment.class, (Provider) new FragmentProviderSearch(this))
                    .put(SettingsFragment.class, (Provider) new FragmentProviderSettings(this))
                    .put(ShiftFragment.class, (Provider) new FragmentProviderShift(this))
                    .put(ShiftOperationFragment.class, (Provider) new FragmentProviderShiftReport(this))
                    .put(InitializationFragment.class, (Provider) new FragmentProviderSync(this))
                    .put(TaxesFragment.class, (Provider) new FragmentProviderTax(this))
                    .put(ReportFragment.class, (Provider) new FragmentProviderXReport(this))
                    .put(FiscalReportFragment.class, (Provider) new FragmentProviderZReport(this))
                    .put(BuyFragment.class, (Provider) new AlphaBindingProvider(this))
                    .put(AddCategoryFragment.class, (Provider) new AlphaTwoBindingProvider(this))
                    .put(AddMeasureFragment.class, (Provider) new BetaBindingProvider(this))
                    .put(MeasuresFragment.class, (Provider) new BetaTwoBindingProvider(this))
                    .put(AddUserFragment.class, (Provider) new GammaBindingProvider(this))
                    .put(CreditFragment.class, (Provider) new DeltaBindingProvider(this))
                    .put(WepPageFragment.class, (Provider) new EpsilonBindingProvider(this))
                    .put(ConfirmInitializationFragment.class, (Provider) new ZetaBindingProvider(this))
                    .put(PrintTestCheckOrSaleFragment.class, (Provider) new EtaBindingProvider(this))
                    .put(SendTokenFragment.class, (Provider) new ThetaBindingProvider(this))
                    .put(KkmTotalStatisticsFragment.class, (Provider) new IotaBindingProvider(this))
                    .put(BlockSaleFragment.class, (Provider) new KappaBindingProvider(this))
                    .put(OpenShiftFragment.class, (Provider) new LambdaBindingProvider(this))
                    .put(QuickCommodityFragment.class, (Provider) new MuBindingProvider(this))
                    .put(LanguageFragment.class, (Provider) new NuBindingProvider(this))
                    .put(ReportSettingsFragment.class, (Provider) new XiBindingProvider(this))
                    .put(SecuritySettingsFragment.class, (Provider) new OmicronBindingProvider(this))
                    .put(ServerSettingsFragment.class, (Provider) new PiBindingProvider(this))
                    .put(ShiftSettingsFragment.class, (Provider) new RhoBindingProvider(this))
                    .put(AddPrinterFragment.class, (Provider) new SigmaBindingProvider(this))
                    .put(DetailPrinterFragment.class, (Provider) new TauBindingProvider(this))
                    .put(SendTradeOperationFragment.class, (Provider) new UpsilonBindingProvider(this))
                    .put(BlockAppFragment.class, (Provider) new PhiBindingProvider(this))
                    .put(CreditClosingFragment.class, (Provider) new ChiBindingProvider(this))
                    .put(ChecksFragment.class, (Provider) new PsiBindingProvider(this))
                    .build();

        @Override
        public void inject(MainActivity instance) {
            injectMembers(instance, injectorFactories);
        }

        public final class AboutFragmentFactory extends MembersFactory {
            public AboutFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CardPaymentFragmentFactory extends MembersFactory {
            public CardPaymentFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CartFragmentFactory extends MembersFactory {
            public CartFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CashPaymentFragmentFactory extends MembersFactory {
            public CashPaymentFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CatalogFragmentFactory extends MembersFactory {
            public CatalogFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CategoryFragmentFactory extends MembersFactory {
            public CategoryFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CorrectionFragmentFactory extends MembersFactory {
            public CorrectionFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class CustomerFragmentFactory extends MembersFactory {
            public CustomerFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class DepositFragmentFactory extends MembersFactory {
            public DepositFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class DeviceSettingsFragmentFactory extends MembersFactory {
            public DeviceSettingsFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class DiscountFragmentFactory extends MembersFactory {
            public DiscountFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class EmployeeFragmentFactory extends MembersFactory {
            public EmployeeFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class JournalFragmentFactory extends MembersFactory {
            public JournalFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class LogFragmentFactory extends MembersFactory {
            public LogFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PaymentFragmentFactory extends MembersFactory {
            public PaymentFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PrinterSettingsFragmentFactory extends MembersFactory {
            public PrinterSettingsFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ProductFragmentFactory extends MembersFactory {
            public ProductFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ProductEditFragmentFactory extends MembersFactory {
            public ProductEditFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ProfileFragmentFactory extends MembersFactory {
            public ProfileFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ReceiptFragmentFactory extends MembersFactory {
            public ReceiptFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ReceiptListFragmentFactory extends MembersFactory {
            public ReceiptListFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class RefundFragmentFactory extends MembersFactory {
            public RefundFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class SaleFragmentFactory extends MembersFactory {
            public SaleFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ScannerFragmentFactory extends MembersFactory {
            public ScannerFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class SearchFragmentFactory extends MembersFactory {
            public SearchFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class SettingsFragmentFactory extends MembersFactory {
            public SettingsFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ShiftFragmentFactory extends MembersFactory {
            public ShiftFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ShiftReportFragmentFactory extends MembersFactory {
            public ShiftReportFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class SyncFragmentFactory extends MembersFactory {
            public SyncFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class TaxFragmentFactory extends MembersFactory {
            public TaxFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class XReportFragmentFactory extends MembersFactory {
            public XReportFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ZReportFragmentFactory extends MembersFactory {
            public ZReportFragmentFactory(Object unused) { super(injectorFactories); }
        }
        public final class AlphaSubcomponentFactory extends MembersFactory {
            public AlphaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class AlphaTwoSubcomponentFactory extends MembersFactory {
            public AlphaTwoSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class BetaSubcomponentFactory extends MembersFactory {
            public BetaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class BetaTwoSubcomponentFactory extends MembersFactory {
            public BetaTwoSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class GammaSubcomponentFactory extends MembersFactory {
            public GammaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class DeltaSubcomponentFactory extends MembersFactory {
            public DeltaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class EpsilonSubcomponentFactory extends MembersFactory {
            public EpsilonSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ZetaSubcomponentFactory extends MembersFactory {
            public ZetaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class EtaSubcomponentFactory extends MembersFactory {
            public EtaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ThetaSubcomponentFactory extends MembersFactory {
            public ThetaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class IotaSubcomponentFactory extends MembersFactory {
            public IotaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class KappaSubcomponentFactory extends MembersFactory {
            public KappaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class LambdaSubcomponentFactory extends MembersFactory {
            public LambdaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class MuSubcomponentFactory extends MembersFactory {
            public MuSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class NuSubcomponentFactory extends MembersFactory {
            public NuSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class XiSubcomponentFactory extends MembersFactory {
            public XiSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class OmicronSubcomponentFactory extends MembersFactory {
            public OmicronSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PiSubcomponentFactory extends MembersFactory {
            public PiSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class RhoSubcomponentFactory extends MembersFactory {
            public RhoSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class SigmaSubcomponentFactory extends MembersFactory {
            public SigmaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class TauSubcomponentFactory extends MembersFactory {
            public TauSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class UpsilonSubcomponentFactory extends MembersFactory {
            public UpsilonSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PhiSubcomponentFactory extends MembersFactory {
            public PhiSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class ChiSubcomponentFactory extends MembersFactory {
            public ChiSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class PsiSubcomponentFactory extends MembersFactory {
            public PsiSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
        public final class OmegaSubcomponentFactory extends MembersFactory {
            public OmegaSubcomponentFactory(Object unused) { super(injectorFactories); }
        }
    }
}
