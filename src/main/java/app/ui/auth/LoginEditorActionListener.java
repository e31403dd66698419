package app.ui.auth;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.mivano.garsatix.views.fragments.auth.LoginFragment;

import java.util.Objects;

/*
 * Слушатель действий с клавиатурой (EditorActionListener):
 * Класс LoginEditorActionListener реализует интерфейс TextView.OnEditorActionListener,
 * который позволяет реагировать на события, связанные с клавиатурой, например,
 * нажатие на кнопку действия (например, кнопка "Готово" или "Enter").
 * При возникновении события (onEditorAction), метод проверяет, была ли
 * нажата кнопка действия (например, Enter), и если да, запускает
 * процесс входа, нажимая кнопку signInButton.
 */
public final class LoginEditorActionListener implements TextView.OnEditorActionListener {

    // Фрагмент, в котором используется этот слушатель.
    public final LoginFragment fragment;

    // Конструктор класса LoginEditorActionListener, принимающий фрагмент.
    public LoginEditorActionListener(LoginFragment fragment) {
        this.fragment = fragment;
    }

    //  Переопределенный метод onEditorAction интерфейса
    //  TextView.OnEditorActionListener вызывается  при действии
    //  пользователя (например, нажатие Enter) в
    //  текстовом поле, к которой привязан слушатель.
    @Override
    public final boolean onEditorAction(
            TextView view,
            int actionId,
            KeyEvent keyEvent
    ) {

        LoginFragment fragment =
                this.fragment;
        Objects.requireNonNull(fragment);


        // && binds tighter than ||. The test is therefore an Enter key event, or IME_ACTION_DONE
        // even when keyEvent is null.
        if (keyEvent != null
                && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER
                || actionId == EditorInfo.IME_ACTION_DONE) {

            // Sign-in goes through the button, so it follows the same path as a tap, including the
            // empty-field check.
            fragment.signInButton.performClick();

        }

        // Returning false leaves the event unconsumed, so the editor still performs its default
        // action as well.
        return false;

    }
}
