package app.ui.auth;

import android.content.Intent;

import androidx.lifecycle.Observer;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.viewmodels.AuthViewModel;
import com.mivano.garsatix.views.activities.MainActivity;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;
import com.mivano.garsatix.workers.CreateQuickCommodityWorker;

import androidx.work.OneTimeWorkRequest;

import app.bill.model.AppExecutors;
import app.db.entity.User;
import app.screens.ScreenStateRunnable;
import app.screens.SessionManager;
import app.states.BlockState;
import app.states.SessionState;

import java.util.Objects;

/**
 * Класс LoginSuccessObserver используется для наблюдения
 * за изменениями в данных о пользователе (сессии)
 * и принятием решений на основе этих изменений (внутри метода onChanged)
 */
public final class LoginSuccessObserver implements Observer {

    // Фрагмент, к которому проиходит
    // подписка на изменения данных
    public final LoginFragment loginFragment;

    // Конструктор
    public LoginSuccessObserver(
            LoginFragment loginFragment
    ) {
        this.loginFragment = loginFragment;
    }

    // Метод вызывается при изменении данных (onChanged)
    // Параметр объект сессии (user) содержит новую
    // информацию о пользователе
    @Override
    public final void onChanged(
            Object object
    ) {
        LoginFragment loginFragment =
                this.loginFragment;
        // Observer is raw, so the value must be cast. A value that is not a User throws
        // ClassCastException.
        User user =
                (User) object;
        Objects.requireNonNull(loginFragment);

        // Новая информация о пользотвателе сущетсвует и этот
        // пользователь активен
            if (user != null && user.active) {
                // A null value or an inactive user is ignored. Every change carrying an active
                // user enqueues another CreateQuickCommodity request, so repeated active values
                // enqueue repeated work.
                AuthViewModel authViewModel =
                        loginFragment.authViewModel;

                // ************************************************
                //  Постановка в очередь задачи CreateQuickCommodityWorker
                // ************************************************
                // Логируем создание задачи
                authViewModel
                        .logger.log(
                                LogType.DEBUG,
                                "AuthViewModel",
                                "createQuickCommodity"
                        );

                // ************************************************
                //  Создание запроса для CreateQuickCommodityWorker
                // ************************************************
                // Создает новый билдер запроса
                OneTimeWorkRequest.Builder builder = new OneTimeWorkRequest.Builder(
                        CreateQuickCommodityWorker.class);

                // Добавляет тег, чтобы можно было определить,
                // какой воркер какую работу выполняет.
                builder.addTag(
                        "CreateQuickCommodity");

                // Создает экземпляр запроса
                OneTimeWorkRequest request =
                        builder.build();

                // ************************************************
                //  Отправка созданного экземпляра запроса
                // ************************************************
                // Добавляет запрос в очередь запросов и в
                // зависимости от ограничений определяет, выполнять
                // работу немедленно или отложить.
                authViewModel.
                        sessionRepository.
                        workManager.enqueue(request);

                // The screen block is set to OPENED before navigation, so the next screen does not
                // start blocked.
                BlockState blockState =
                        BlockState.OPENED;
                SessionManager sessionManager =
                        loginFragment.userRepository;

                // Установка экрана в состояния открыт
                sessionManager
                        .setScreenBlock(blockState);

                // Without terminal info, the NONE state is posted to the main-thread handler
                // instead of applied directly. It runs only after this onChanged returns, which is
                // after the intent and finish calls below.
                if (loginFragment.userRepository.getTerminalInfo() == null) {
                    SessionManager currentSessionManager =
                            loginFragment.userRepository;
                    SessionState none =
                            SessionState.NONE;
                    AppExecutors.MainThreadExecutor mainThreadExecutor =
                            currentSessionManager.appExecutors.mainThread;
                    ScreenStateRunnable screenStateRunnable =
                            new ScreenStateRunnable(currentSessionManager,
                                    none);
                    mainThreadExecutor.handler.post(
                            screenStateRunnable);
                }

                // Логируем успешный вход
                loginFragment.logger.log(
                        LogType.DEBUG,
                        "LoginFragment",
                        "onLoginSuccess: login successful!"
                );

                // ************************************************
                //  Запуск главного экрана приложения после успешного входа
                // ************************************************
                Intent intent =
                        new Intent(loginFragment.requireActivity(),
                                MainActivity.class);
                // The intent is handed over before finish is called, so the MainActivity start is
                // requested first.
                loginFragment.startActivity(intent);

                // ************************************************
                //  Завершение исполнения текущей activity
                // ************************************************
                loginFragment.requireActivity().finish();
            }
    }
}
