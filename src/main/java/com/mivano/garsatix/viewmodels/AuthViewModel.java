package com.mivano.garsatix.viewmodels;

import android.app.Application;
import android.content.Context;

import androidx.lifecycle.ViewModel;

import com.mivano.core.models.enums.LogType;
import com.mivano.core.models.enums.MeasureType;
import com.mivano.core.models.enums.TaxType;
import com.mivano.core.models.enums.UserRoles;
import com.mivano.garsatix.R;

import app.bill.model.LogManager;
import app.db.dao.ProductDao;
import app.db.dao.SessionDao;
import app.db.entity.Client;
import app.db.entity.KkmInfo;
import app.db.entity.Measure;
import app.db.entity.Profile;
import app.db.entity.Tax;
import app.db.entity.User;
import app.net.log.ExecutorHolder;
import app.fiscal.init.CountTaskE;
import app.fiscal.init.InsertItemTaskE;
import app.fiscal.init.MeasureRepository;
import app.fiscal.init.ProductRepository;
import app.fiscal.init.SaveAllTaskF;
import app.fiscal.init.SaveAllTaskW;
import app.fiscal.init.TaxGroupRepository;
import app.fiscal.init.UserRepository;
import app.screens.SessionManager;
import app.tasks.AppHelpers;
import app.ui.actions.AuthLoadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * ViewModel для управления авторизацией и загрузкой данных.
 * Inherits from {@link ViewModel} for lifecycle management.
 */
public class AuthViewModel extends ViewModel {

    public final UserRepository userRepository; // Репозиторий для управления данными о пользователях.
    public final ProductRepository checkRepository; // Репозиторий для управления данными о продуктах.
    /**
     * Unlike the other fields, this one is not final.
     */
    public SessionManager sessionRepository; // Менеджер сессии для управления состоянием сессии.
    public final LogManager logger; // Логгер для отслеживания действий и событий.
    public final Context context; // Контекст приложения.
    public final TaxGroupRepository taxGroupRepository; // Репозиторий для управления группами налогов.
    public final MeasureRepository measureRepository; // Репозиторий для управления единицами измерения.
    public final ProductDao profileProvider; // DAO для профилей.
    public final SessionDao settingsProvider; // DAO для настроек сессии.

    /**
     * An empty array serves only as the monitor for replaceOldCodes. Concurrent calls then cannot
     * interleave their read, compare and rewrite steps.
     */
    public final Object lock = new Object[0]; // Объект для синхронизации доступа к ресурсам.

    /**
     * Constructs an instance of {@code AuthViewModel} with specified dependencies.
     *
     * @param userRepository     the user repository for managing user data
     * @param checkRepository    the repository for managing product or cart data
     * @param sessionManager     the session manager for handling session state
     * @param logger             the logger for tracking events
     * @param context            the application context
     * @param taxGroupRepository the tax group repository for managing tax groups
     * @param measureRepository  the measure repository for managing measurements
     * @param profileProvider    the product dao for accessing profile data
     * @param settingsProvider   the session dao for accessing settings
     */
    public AuthViewModel(final UserRepository userRepository,
                         final ProductRepository checkRepository,
                         final SessionManager sessionManager,
                         final LogManager logger,
                         final Application context,
                         final TaxGroupRepository taxGroupRepository,
                         final MeasureRepository measureRepository,
                         final ProductDao profileProvider,
                         final SessionDao settingsProvider) {
        this.userRepository = userRepository;
        this.checkRepository = checkRepository;
        this.sessionRepository = sessionManager;
        this.logger = logger;
        this.context = context;
        this.taxGroupRepository = taxGroupRepository;
        this.measureRepository = measureRepository;
        this.settingsProvider = settingsProvider;
        this.profileProvider = profileProvider;
    }

    /**
     * Checks if the user is signed in.
     *
     * @return {@code true} if the user is signed in, otherwise {@code false}.
     */
    public Boolean isSignIn() {
        // Signed in means only that a current user exists. The result is logged under both the
        // UserRepository and AuthViewModel tags.
        final boolean isSigned = userRepository.getUser() != null;
        userRepository.logger.log(LogType.DEBUG,
                "UserRepository",
                "isSignIn: ",
                isSigned);
        final Boolean isUserSigned = isSigned;
        logger.log(LogType.DEBUG,
                "AuthViewModel",
                "isSignIn " + isUserSigned);
        return isUserSigned;
    }

    /**
     * Adds default users to the repository if no users are present.
     */
    public final void addDefaultUsers() {
        logger.log(LogType.DEBUG,
                "AuthViewModel",
                "loginWithMockData: ");
        userRepository.logger.log(LogType.DEBUG,
                "UserRepository",
                "getUser: ");
        // Users are seeded only when getUser returns null. If any user exists, nothing is added.
        // The call waits for its result before the check runs.
        if ((User) ExecutorHolder.getInstance().callAndWait(userRepository.userDao::getLast) == null) {
            final List<String> operatorRoles = new ArrayList<>();
            // Первые две роли из перечисления.
            final UserRoles[] userRoles = UserRoles.values();
            // Takes the first two UserRoles constants in declaration order. Reordering the enum
            // changes the operator's roles, and an enum with fewer than two constants throws
            // ArrayIndexOutOfBoundsException.
            for (int i = 0; i < 2; i++) {
                operatorRoles.add(userRoles[i].getType());
            }
            final List<String> mainUserRoles = new ArrayList<>();
            mainUserRoles.add(UserRoles.ADMIN.getType());
            // Each user is saved with its own separate call.
            userRepository.saveUser(
                    new User("Администратор", "admin", "0000", 30, operatorRoles));
            userRepository.saveUser(
                    new User("Супер Администратор", "superadmin", "<superadmin-password>", -1, mainUserRoles));
        }
    }

    /**
     * Creates predefined measures if none are present.
     */
    public final void createMeasures() {
        logger.log(LogType.DEBUG,
                "AuthViewModel",
                "createMeasures");
        // Seeding happens only when no measure exists at all. A partly filled list is left as it
        // is.
        if (measureRepository.getMeasureList().size() == 0) {
            final ArrayList<Measure> items = new ArrayList<>();
            // Each MeasureType has exactly one entry with the last flag set to true: Килограмм for
            // WEIGHT and Единица for PIECE.
            items.add(new Measure("Килограмм",
                    "кг",
                    MeasureType.WEIGHT,
                    true));
            items.add(new Measure("Литр",
                    "л",
                    MeasureType.WEIGHT,
                    false));
            items.add(new Measure("Единица",
                    "ед",
                    MeasureType.PIECE,
                    true));
            items.add(new Measure("Штука",
                    "шт",
                    MeasureType.PIECE,
                    false));
            items.add(new Measure("Пачка",
                    "п",
                    MeasureType.PIECE,
                    false));
            items.add(new Measure("Коробка",
                    "к",
                    MeasureType.PIECE,
                    false));
            measureRepository.logger.log(LogType.DEBUG,
                    "MeasureRepository",
                    "create: ",
                    items.size());
            // The save is queued and not awaited, so the new measures may not be readable right
            // after this returns.
            ExecutorHolder.getInstance().execute(new SaveAllTaskW(measureRepository, items));
        }
    }

    /**
     * Retrieves a string from resources using the application context.
     *
     * @param resourceId the resource ID of the string
     * @return the string associated with the resource ID
     */
    public final String getString(final int resourceId) {
        // resourceId must name a string resource. Otherwise Android throws
        // Resources.NotFoundException.
        return context.getString(resourceId);
    }

    /**
     * Creates predefined tax groups.
     */
    public final void createTaxGroups() {
        // There is no check for existing data here. Every call queues the same eleven rows again.
        logger.log(LogType.DEBUG, "AuthViewModel", "createTaxGroups");
        final ArrayList<Tax> items = new ArrayList<>();

        // The first argument runs 1 to 11 across both groups. The fourth restarts for each
        // TaxType: VAT 1 to 5, ST 1 to 6.
        items.add(new Tax(1, 0, TaxType.VAT, 1, getString(R.string.vat_title_code_1)));
        items.add(new Tax(2, 12, TaxType.VAT, 2, getString(R.string.vat_title_code_2)));
        items.add(new Tax(3, 0, TaxType.VAT, 3, getString(R.string.vat_title_code_3)));
        items.add(new Tax(4, 0, TaxType.VAT, 4, getString(R.string.vat_title_code_4)));
        items.add(new Tax(5, 20, TaxType.VAT, 5, getString(R.string.vat_title_code_5)));
        items.add(new Tax(6, 0, TaxType.ST, 1, getString(R.string.st_title_code_1)));
        items.add(new Tax(7, 0, TaxType.ST, 2, getString(R.string.st_title_code_2)));
        items.add(new Tax(8, 1, TaxType.ST, 3, getString(R.string.st_title_code_3)));
        items.add(new Tax(9, 2, TaxType.ST, 4, getString(R.string.st_title_code_4)));
        items.add(new Tax(10, 3, TaxType.ST, 5, getString(R.string.st_title_code_5)));
        items.add(new Tax(11, 5, TaxType.ST, 6, getString(R.string.st_title_code_6)));

        taxGroupRepository.logger.log(LogType.DEBUG,
                "TaxGroupRepository",
                "createInDb: ",
                items.size());
        // The rows are queued, not awaited, before the method returns.
        ExecutorHolder.getInstance().execute(new SaveAllTaskF(taxGroupRepository, items));
    }

    /**
     * Replaces old codes with new values.
     */
    public final void replaceOldCodes() {
        synchronized(lock) {
            final Client client = ExecutorHolder
                    .getInstance()
                    .callAndWait(settingsProvider::get);
            // Both the client and the company record are required. If either is missing, nothing
            // is rewritten.
            if (client == null) {
                return;
            }

            final KkmInfo company = ExecutorHolder
                    .getInstance()
                    .callAndWait(profileProvider::getCurrent);
            if(company == null) {
                return;
            }

            // No replacement value is also a key, so the result does not depend on HashMap's
            // unspecified iteration order. For example, kkmNumber and client number "3" both
            // become "1".
            final Map<String, String> hashMap = new HashMap<>();
            hashMap.put("oldValue", "newValue");
            hashMap.put("3", "1");
            hashMap.put("18062", "6");

            for (final Map.Entry<String, String> entry : hashMap.entrySet()) {
                final String oldValue = entry.getKey();
                final String newValue = entry.getValue();

                // A rewrite happens only when both objects hold the same old value. If the two
                // differ, both stay unchanged. A null kkmNumber throws.
                if (company.rnm.equals(oldValue) && client.rnm.equals(oldValue)) {
                    company.rnm = newValue;
                    client.rnm = newValue;
                    // The objects are changed in place before the task is queued, and each match
                    // queues its own AuthLoadTask.
                    ExecutorHolder.getInstance().execute(new AuthLoadTask(this, client, company));

                }
            }

            final Map<String, String> hashMapName = new HashMap<>();
            hashMapName.put("Касса1", "1001000002");

            for (final Map.Entry<String, String> entry : hashMapName.entrySet()) {
                final String oldValue = entry.getKey();
                final String newValue = entry.getValue();

                // The same both-must-match rule applies to deskName. When both the number and the
                // name match, two tasks are queued for the same objects.
                if (company.cashDeskCode.equals(oldValue) && client.cashDeskCode.equals(oldValue)) {
                    company.cashDeskCode = newValue;
                    client.cashDeskCode = newValue;
                    ExecutorHolder.getInstance().execute(new AuthLoadTask(this, client, company));

                }
            }
        }
    }

    /**
     * Resets records in product dao for the given ID.
     *
     * @param profileId the ID of the profile
     */
    public final void resetRecords(int profileId) {
        // Holding the repository's lock keeps the clear-and-refill sequence from interleaving with
        // other code that holds the same lock.
        synchronized (checkRepository.lock) {
            // Records are cleared first, directly on the calling thread, before the count task
            // runs. Swapping this order would wipe what was just inserted.
            checkRepository.productDao.clearRecords();
            final List<Profile> records =
                    (List<Profile>) ExecutorHolder.getInstance().callAndWait(new CountTaskE(checkRepository, profileId));
            // The fetched list must not be null. An empty list leaves the records cleared. Inserts
            // are queued, not awaited.
            if (records.size() > 0) {
                for (final Profile record : records) {
                    ExecutorHolder.getInstance().execute(new InsertItemTaskE(checkRepository, record));
                }
            }
        }
    }

    /**
     * Ends a sign-in attempt, found user or not: the progress started for it is closed.
     */
    public final void onSignInFinished() {
        logger.log(LogType.DEBUG, "AuthViewModel", "onSignInFinished");
        AppHelpers.stopProgressDialog();
    }
}
