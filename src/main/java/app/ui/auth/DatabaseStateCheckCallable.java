package app.ui.auth;

import android.util.Log;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.views.fragments.auth.SplashFragment;

import app.fiscal.init.UserRepository;

import java.util.Objects;
import java.util.concurrent.Callable;

/**
 * Is an implementation of the Callable interface,
 * which is used to check the database state.
 *
 * Constructor: Takes a SplashFragment object as a parameter.
 *
 * Callable Interface:
 *
 * The call() method is overridden to perform the database state check.
 * Checks the database state using the UserRepository of the fragment's
 * AuthViewModel via checkDbState().
 * If the check passes, it returns a boolean value of false.
 * If the check throws an exception, it logs the error and
 * calls openBlockScreen("APP_BLOCK_DB_CHANGED"), then returns true.
 */
public final class DatabaseStateCheckCallable
        implements Callable {
    //Ссылка на фрагмент, который использует этот класс.
    public final SplashFragment fragment;

    //Конструктор, который принимает экземпляр SplashFragment
    public DatabaseStateCheckCallable(SplashFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public final Object call() {

        // Получение ссылки на фрагмент.
        SplashFragment fragment =
                this.fragment;


        // Any Exception is caught. A null authViewModel or repository therefore ends in the block
        // screen just like a failed checkDbState.
        try {

            // ****************************************************
            // Получение ссылки на UserRepository
            // из AuthViewModel фрагмента.
            // ****************************************************
            UserRepository userRepository =
                    fragment.authViewModel.userRepository;

            // Проверка на null
            Objects.requireNonNull(userRepository);

            // ****************************************************
            //  Проверка состояния базы данных.
            // Если база данных корректна, метод завершится успешно.
            // ****************************************************
            userRepository.checkDbState();
            // The result is inverted: FALSE means the check passed and TRUE means an error was
            // found.
            return Boolean.FALSE;

        } catch (Exception e) {

            // Логирование ошибки.
            Log.d("splashFragment",
                    "hasErrorDatabaseState: " + e);
            // The error is logged both to Logcat and to the fragment logger.
            fragment.logger.log(
                    LogType.ERROR,
                    "splashFragment",
                    "loadData",
                    e
            );

            // Вызов метода открытия экрана блокировки с кодом ошибки.
            fragment.openBlockScreen("APP_BLOCK_DB_CHANGED");
            // TRUE is returned only after openBlockScreen, so a caller that sees TRUE knows the
            // block screen was already requested.
            return Boolean.TRUE;

        }

        // Возвращение результата: false, если ошибок нет, иначе true.

    }
}
