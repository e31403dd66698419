/*
 * IntentService that handles print requests on its worker thread, dispatching on the intent's
 * print extra among open, check, fiscalReport and z. A null intent, a missing extra or any other
 * value returns without work.
 */
package app.tasks;

import android.app.IntentService;
import android.content.Intent;

import app.screens.SessionManager;


import java.util.ArrayList;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public class PrintIntentService extends IntentService {
    public SessionManager printer = null;

    public PrintIntentService() {
        // The name passed to IntentService labels its worker thread.
        super("BluetoothPrintService");
    }

    @Override
    public void onCreate() {

        // Injection runs before super.onCreate so injected members are set before any intent is
        // delivered.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate();

    }

    /**
     * Действия для печати оплаты
     */
    @Override
    public void onHandleIntent(Intent intent) {
        if (intent != null) {
            String receiptType = intent.getStringExtra("print");
            // A switch on a null String throws NullPointerException, so a missing extra is
            // filtered out first.
            if (receiptType != null) {
                // Каждая команда печати завершается NullPointerException
                switch (receiptType) {

                    case "open":
                        ArrayList<Object> paramsList = new ArrayList<>();
                        throw new NullPointerException();

                    case "check":
                        paramsList = new ArrayList<>();
                        throw new NullPointerException();

                    case "fiscalReport":
                        paramsList = new ArrayList<>();
                        throw new NullPointerException();

                    case "z":
                        paramsList = new ArrayList<>();
                        throw new NullPointerException();

                    default:
                        break;
                }
            }


        }
    }
}
