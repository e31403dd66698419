package app.ui.auth;

import android.view.View;

import com.mivano.core.models.enums.LogType;
import com.mivano.garsatix.R;
import com.mivano.garsatix.views.fragments.auth.LoginFragment;

/**
 * Слушатель кликов на кнопке смены
 * пользователя (Switch User Click Listener):
 * <p>
 * Класс SwitchUserClickListener является еще одним слушателем кликов
 * (интерфейс View.OnClickListener), который выполняет
 * другую задачу – смену пользователя.
 * <p>
 * После нажатия на кнопку, выполняются следующие действия:
 * <p>
 * Сброс cashierId в null, что позволяет "обнулить" текущего пользователя.
 * <p>
 * Меняется текст заголовка на экране входа на "Добро пожаловать" (переопределяется signTitleView).
 * <p>
 * Скрывается кнопка resignInButton, показываются поле ввода логина (loginInputLayout)
 * и кнопка signInButton, что позволяет пользователю ввести новые учетные данные для входа.
 */
public final class SwitchUserClickListener
        implements View.OnClickListener {

    // Фрагмент, в котором используется этот слушатель.
    public final LoginFragment loginFragment;

    // Конструктор класса SwitchUserClickListener.
    public SwitchUserClickListener(
            LoginFragment loginFragment
    ) {
        this.loginFragment = loginFragment;
    }

    // Переопределенный метод onClick интерфейса
    // View.OnClickListener вызывается при нажатии
    // пользователем на кнопку, к которой привязан слушатель.
    @Override
    public final void onClick(View v) {

        // Логируем нажатие кнопки
        loginFragment.logger.log(
                LogType.TRACE,
                "LoginFragment",
                "Нажата кнопка смена пользователя"
        );
        // Only fragment fields and views change here. The logger is the one other object called,
        // and no session or repository state is touched. Clearing cashierId and showing the login
        // field together put the screen back into entry of new credentials.
        loginFragment.cashierId = null;
        loginFragment.signTitleView.setText(loginFragment.getString(R.string.title_welcome));
        loginFragment.loginInputLayout.setVisibility(View.VISIBLE);
        loginFragment.resignInButton.setVisibility(View.GONE);
        // The re-sign-in button is hidden and the sign-in button shown, so only one of them is
        // visible at a time.
        loginFragment.signInButton.setVisibility(View.VISIBLE);
    }
}
