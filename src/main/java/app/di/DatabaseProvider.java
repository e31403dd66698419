/*
 * Builds the SQLCipher-encrypted Room AppDatabase. Before building, it seeds shared state in Prefs
 * and AppHelpers and logs the start. The passphrase comes from a seed string kept in preferences.
 * On the first run the seed is assembled from device build fields and the secure Android ID, then
 * stored. On later runs the stored seed is reused. Either way the seed is MD5-hashed through
 * AppHelpers.md5 and handed to SupportFactory. Migrations 1→2 through 8→9 are registered before
 * build().
 */
package app.di;

import app.prefs.Prefs;
import android.app.AlertDialog;
import android.app.Application;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.mivano.core.models.enums.LogType;
import com.mivano.data.base.AppDatabase;

import app.bill.model.LogManager;
import app.database.migrations.DatabaseMigrations;
import app.tasks.AppHelpers;


import java.lang.ref.WeakReference;

import javax.inject.Provider;

import net.sqlcipher.database.SQLiteDatabase;
import net.sqlcipher.database.SupportFactory;

public final class DatabaseProvider implements Provider {
    public final Provider<Application> applicationProvider;
    public final Provider<LogManager> utilsProvider;



    public DatabaseProvider(Provider<Application> applicationProvider,
                                     Provider<LogManager> utilsProvider) {
        this.applicationProvider = applicationProvider;
        this.utilsProvider = utilsProvider;
    }

    @Override
    public Object get() {
        Application application = applicationProvider.get();
        LogManager utils = utilsProvider.get();

        // Prefs is set up lazily here, and it must be ready before the Prefs.getString and
        // Prefs.savePreference calls below.
        if (Prefs.sharedPreferences == null) {
            Prefs.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(application);
        }
        AlertDialog dialog = AppHelpers.alertDialog;
        // The weak context reference has to be set before the first-run branch, which calls
        // contextRef.get() to read the Android ID.
        AppHelpers.contextRef = new WeakReference<>(application);
        AppHelpers.logger = utils;
        utils.log(LogType.DEBUG, "Constraints", "init: ");

        //  SUPPORTS THE SQLCIPHER ENCRYPTION
        RoomDatabase.Builder<AppDatabase> builder = Room.databaseBuilder(application, AppDatabase.class, "neofiscal_database.db");
        // Without this, Room throws when the database is queried on the main thread.
        builder.allowMainThreadQueries();
        byte[] passphrase;

        // A null or empty value means no seed has been stored yet, so the first-run branch builds
        // and saves one.
        String previousPassword =  Prefs.getString("LOCAL_OPTIONS");

        if (previousPassword == null || previousPassword.isEmpty()) {

            // Joins the build fields and the Android ID with hyphens. The result is fixed for a
            // given device, so the same seed can be rebuilt there.
            String deviceId = Build.BOARD + "-" + Build.BRAND + "-" + Build.DEVICE + "-" + Build.DISPLAY + "-" + Build.HARDWARE + "-" + Build.MANUFACTURER + "-" + Build.MODEL + "-" + Build.PRODUCT + "-" + Settings.Secure.getString(AppHelpers.contextRef.get().getContentResolver(), Settings.Secure.ANDROID_ID);
            // All spaces are removed, so build fields that contain spaces add no space characters
            // to the seed.
            deviceId = deviceId.replace(" ", "");
            String sd = "nfkg-" + deviceId;
            String md5 = AppHelpers.md5(sd);
            // Stores the unhashed seed. The else branch hashes the stored value in the same way,
            // so later runs produce the same passphrase. Storing the hash instead would change the
            // key and the existing database file would no longer open.
            Prefs.savePreference("LOCAL_OPTIONS", sd);
            passphrase = SQLiteDatabase.getBytes(md5.toCharArray());
        } else {
            // Reuses the stored seed. It must be the same string saved on the first run, or the
            // derived key will not match the encrypted file.
            passphrase = SQLiteDatabase.getBytes(AppHelpers.md5(previousPassword).toCharArray());
        }


        // SupportFactory opens the Room database through SQLCipher with these passphrase bytes.
        builder.openHelperFactory(new SupportFactory(passphrase));
        // Room chains these steps to move an older installed schema up one version at a time. If
        // an installed version has no path to the current schema version, Room fails when it opens
        // the database.
        builder.addMigrations(
                DatabaseMigrations.migration1To2,
                DatabaseMigrations.migration2To3,
                DatabaseMigrations.migration3To4,
                DatabaseMigrations.migration4To5,
                DatabaseMigrations.migration5To6,
                DatabaseMigrations.migration6To7,
                DatabaseMigrations.migration7To8,
                DatabaseMigrations.migration8To9);
        return builder.build();
    }
}
