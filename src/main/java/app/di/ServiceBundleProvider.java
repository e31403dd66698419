/*
 * Assembles a CheckRepository from thirteen injected providers plus the device's default
 * BluetoothAdapter. The providers cover the DAOs, a receipt printer, a printer repository, a
 * printer session, a report builder and a logger. The constructor only stores the providers. Each
 * get() call asks every provider in turn, then null-checks the module and reads the Bluetooth
 * adapter. It then passes all fourteen values positionally into a new CheckRepository. Each
 * repository therefore receives whatever instances the upstream providers return at that moment.
 */
package app.di;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;

import app.db.dao.GroupDao;
import app.db.dao.ItemDao2;
import app.db.dao.ProductDao;
import app.db.dao.SectionDao;
import app.db.dao.SessionDao;
import app.db.dao.TaxDao;
import app.db.dao.TransactionDao;
import app.db.dao.TurnDao;
import app.bill.model.LogManager;
import app.fiscal.init.CheckRepository;
import app.fiscal.init.PrinterRepository;
import app.fiscal.report.FiscalReportBuilder;
import app.fiscal.report.TimestampReceiptPrinter;
import app.printer.protocol.PrinterSession;
import app.tasks.AppHelpers;

import java.util.Objects;
import javax.inject.Provider;

public final class ServiceBundleProvider implements Provider {
    public final ProvidersModule module;
    public final Provider<GroupDao> daoFProvider;
    public final Provider<TurnDao> daoBProvider;
    public final Provider<ItemDao2> daoHProvider;
    public final Provider<SectionDao> daoXProvider;
    public final Provider<TimestampReceiptPrinter> daoIProvider;
    public final Provider<PrinterRepository> settingsProvider;
    public final Provider<PrinterSession> clientProvider;
    public final Provider<TransactionDao> daoZProvider;
    public final Provider<TaxDao> daoDProvider;
    public final Provider<FiscalReportBuilder> daoJ2Provider;
    public final Provider<LogManager> utilsProvider;
    public final Provider<SessionDao> daoJProvider;
    public final Provider<ProductDao> daoNProvider;

    /**
     * Only stores the providers and calls none of them, so no dependency is created until get()
     * runs.
     */
    public ServiceBundleProvider(ProvidersModule module,
                                 Provider<GroupDao> daoFProvider,
                                 Provider<TurnDao> daoBProvider,
                                 Provider<ItemDao2> daoHProvider,
                                 Provider<SectionDao> daoXProvider,
                                 Provider<TimestampReceiptPrinter> daoIProvider,
                                 Provider<PrinterRepository> settingsProvider,
                                 Provider<PrinterSession> clientProvider,
                                 Provider<TransactionDao> daoZProvider,
                                 Provider<TaxDao> daoDProvider,
                                 Provider<FiscalReportBuilder> daoJ2Provider,
                                 Provider<LogManager> utilsProvider,
                                 Provider<SessionDao> daoJProvider,
                                 Provider<ProductDao> daoNProvider) {
        this.module = module;
        this.daoFProvider = daoFProvider;
        this.daoBProvider = daoBProvider;
        this.daoHProvider = daoHProvider;
        this.daoXProvider = daoXProvider;
        this.daoIProvider = daoIProvider;
        this.settingsProvider = settingsProvider;
        this.clientProvider = clientProvider;
        this.daoZProvider = daoZProvider;
        this.daoDProvider = daoDProvider;
        this.daoJ2Provider = daoJ2Provider;
        this.utilsProvider = utilsProvider;
        this.daoJProvider = daoJProvider;
        this.daoNProvider = daoNProvider;
    }

    @Override
    public Object get() {
        // Local variable names differ from their types. sectionDao holds a GroupDao, bankDao a
        // TurnDao, deskDao a SectionDao and settingsDao a FiscalReportBuilder, so go by the
        // provider each value came from.
        GroupDao sectionDao = daoFProvider.get();
        TurnDao bankDao = daoBProvider.get();
        ItemDao2 cartDao = daoHProvider.get();
        SectionDao deskDao = daoXProvider.get();
        TimestampReceiptPrinter printerDao = daoIProvider.get();
        PrinterRepository posSettingsDao = settingsProvider.get();
        PrinterSession client = clientProvider.get();
        TransactionDao taxGroupsDao = daoZProvider.get();
        TaxDao taxesDao = daoDProvider.get();
        FiscalReportBuilder settingsDao = daoJ2Provider.get();
        LogManager utils = utilsProvider.get();
        SessionDao localBillDao = daoJProvider.get();
        ProductDao posProductSaleDao = daoNProvider.get();
        // Comes after all thirteen provider calls, so a null module throws only after every
        // dependency has been obtained.
        Objects.requireNonNull(module);
        AlertDialog dialog = AppHelpers.alertDialog;
        // On Android this returns null when the device has no Bluetooth support, and that null is
        // passed on to CheckRepository unchanged.
        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
        // Arguments are positional, with the Bluetooth adapter sixth, between printerDao and
        // posSettingsDao. Any reordering must match the CheckRepository constructor exactly,
        // because several parameters share provider-supplied types that only position
        // distinguishes.
        return new CheckRepository(
                sectionDao,
                bankDao,
                cartDao,
                deskDao,
                printerDao,
                defaultAdapter,
                posSettingsDao,
                client,
                taxGroupsDao,
                taxesDao,
                settingsDao,
                utils,
                localBillDao,
                posProductSaleDao
        );
    }
}
