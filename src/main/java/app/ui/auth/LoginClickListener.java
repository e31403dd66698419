package app.ui.auth;

import android.util.Log;
import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.viewmodels.AuthViewModel;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;

import app.bill.model.LogManager;
import app.db.entity.User;
import app.fiscal.init.LookupPairCallable;
import app.fiscal.init.UserRepository;
import app.net.log.ExecutorHolder;
import app.screens.SessionManager;
import app.tasks.AppHelpers;

import app.prefs.Prefs;

import java.util.Objects;

/**
 * Слушатель кликов (Click Events):
 * Класс LoginClickListener реализует интерфейс View.OnClickListener,
 * что позволяет ему реагировать на действие "клик" по элементам интерфейса,
 * в частности, по кнопкам.
 * При срабатывании клика (onClick), метод onClick выполняет следующие шаги:
 * <p>
 * Логирование:
 * Логирует сообщение о нажатии кнопки входа, передавая его
 * с уровнем логирования TRACE.
 * <p>
 * Проверка данных смены:
 * Если у userRepository не задан currentShiftData,
 * сбрасывает значение свойства SHIFT_IS_OPEN в false.
 * <p>
 * Получение данных:
 * Извлекает логин и пароль из соответствующих полей ввода (EditText).
 * <p>
 * Проверка кассира:
 * Если найден кассир, логин заменяется на его имя.
 * <p>
 * Вход в систему:
 * Выполняет вход в систему, используя данные логина и пароля.
 * Если логин или пароль пустые, выводит сообщение об ошибке.
 * В противном случае выполняет вход через AuthViewModel
 * под её блокировкой.
 * Обработка ответов:
 * После попытки входа ожидает завершения операции и обрабатывает результат:
 * <p>
 * Если вход не удался, выводит сообщение об ошибке
 * (например, неверный логин или пароль).
 * <p>
 * Скрывает индикатор загрузки после завершения операции входа.
 */
public final class LoginClickListener
        implements View.OnClickListener {

    // Фрагмент, в котором используется этот слушатель.
    public final LoginFragment fragment;

    // Конструктор класса LoginClickListener.
    public LoginClickListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        LoginFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);

        // Логируем сообщение о нажатии кнопки входа
        Log.d("LoginFragment", "login: ");
        // This must run before authViewModel is read in the else branch, because the view model is
        // created lazily and can still be null here.
        fragment.initViewModel();

        LogManager logManager =
                fragment.logger;
        LogType trace =
                LogType.TRACE;
        logManager.log(
                trace,
                "LoginFragment",
                "Нажата кнопка войти"
        );

        // Если currentShiftData не задан, сбрасываем
        // значение свойства SHIFT_IS_OPEN
        if (fragment.userRepository.currentShiftData == null) {
            Prefs.putBoolean("SHIFT_IS_OPEN", false);
        }

        // Извлекаем логин и пароль из полей ввода
        String login = fragment
                .loginEditText
                .getText()
                .toString();
        String password = fragment
                .passwordEditText
                .getText()
                .toString();

        // Проверяем, есть ли кассир
        User cashier =
                fragment.findCashier();
        // A found cashier replaces whatever was typed. An empty login field then still passes the
        // emptiness check below, but an empty password does not.
        if (cashier != null) {
            // Если кассир найден, логин заменяется на имя кассира
            login = cashier.firstName;
        }

        // Показываем индикатор загрузки
        fragment.showProgressBar(true);

        // Если логин или пароль пустые, выводим сообщение об ошибке.
        if (login.isEmpty() || password.isEmpty()) {
            // The progress bar was shown before this check, so each branch must hide it. This
            // branch hides it right after the dialog.
            AppHelpers.showErrorDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.error_login_is_empty
                    )
            );
            fragment.showProgressBar(false);

        } else {
            AuthViewModel authViewModel =
                    fragment.authViewModel;
            Boolean isSignInResult;

            // Вход выполняется под блокировкой AuthViewModel
            synchronized (authViewModel.lock) {
                LogManager logManager2 =
                        authViewModel.logger;
                LogType debug1 =
                        LogType.DEBUG;
                logManager2.log(
                        debug1,
                        "AuthViewModel",
                        "loginDemo: ",
                        login
                );
                authViewModel.replaceOldCodes();
                UserRepository userRepository =
                        authViewModel.userRepository;
                Objects.requireNonNull(userRepository);
                // A null result means no match. The user-specific steps are then skipped, but
                // isSignIn is still read.
                User user = (User) ExecutorHolder
                        .getInstance()
                        .callAndWait(new LookupPairCallable(
                                userRepository, login, password)
                        );
                if (user != null) {
                    // active is set before the value is published, because LoginSuccessObserver
                    // ignores users whose active flag is false.
                    user.active = true;
                    Objects.requireNonNull(userRepository);
                    userRepository.updateUser(user);
                    MutableLiveData<User> userMutableLiveData =
                            authViewModel
                                    .sessionRepository
                                    .currentShiftData;
                    // If the LiveData is absent, nothing is published, but the cashier id and
                    // records below are still updated.
                    if (userMutableLiveData != null) {
                        userMutableLiveData.setValue(user);
                    }

                    LogManager logManager3 =
                            authViewModel.logger;
                    LogType debug2 =
                            LogType.DEBUG;
                    logManager3.log(
                            debug2,
                            "AuthViewModel",
                            "loginDemo",
                            "user " + user.username
                    );
                    Prefs.savePreference(
                            "CURRENT_CASHIER_ID",
                            user.username
                    );
                    authViewModel.resetRecords(user.companyId);
                }
                // This Boolean is unboxed in the check below, so isSignIn must not return null.
                isSignInResult =
                        authViewModel.isSignIn();
            }

            // Если вход не удался, выводим сообщение об ошибке
            if (!isSignInResult) {
                // Failure does not return early. The progress bar is still hidden and the refresh
                // below still depends only on isShiftOperationOrdered.
                AppHelpers.showErrorDialog(
                        fragment.requireContext(),
                        fragment.getString(R.string.error_login)
                );
            }

            // Скрываем индикатор загрузки; если операция смены
            // не заказана, запускаем фоновую задачу и сохраняем
            // значение для ключа "[Продажа]"
            fragment.showProgressBar(false);
            boolean isChangeCashier =
                    AppHelpers.isShiftOperationOrdered();
            if (!isChangeCashier) {
                SessionManager sessionManager =
                        fragment.userRepository;
                Objects.requireNonNull(sessionManager);
                // The receipt lines in progress (cashRegisterRepo is their DAO) are cleared on
                // the executor without waiting, so the key below is stored before that finishes.
                ExecutorHolder
                        .getInstance()
                        .execute(
                                sessionManager.cashRegisterRepo::deleteAll
                        );

                Prefs.savePreference(
                        "[Продажа]",
                        Prefs.getCurrentTradeOperation()
                );
            }

        }
    }
}
