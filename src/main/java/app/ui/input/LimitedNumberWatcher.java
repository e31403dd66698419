package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Objects;

/**
 * Класс для проверки вводимых данных
 */
public class LimitedNumberWatcher implements TextWatcher {

    /**
     * поле ввода
     */
    public TextInputEditText editText;

    /**
     * Конструктор для TextChangeListener
     * @param editText поле ввода, где будет выводится сумма
     */
    public LimitedNumberWatcher(TextInputEditText editText) {
        Objects.requireNonNull(editText, "Не передан аргумент");

        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // дадим возможность вводить только 3 цифры плюс первый 0, если надо

        editText.removeTextChangedListener(this);

        // The watcher is detached while it rewrites the text, so its own setText does not call it
        // again. Every exit path reattaches it.
        String temp = s.toString();

        if (temp.isEmpty()) {
            // Empty input is replaced by "0".
            editText.setText("0");
            editText.addTextChangedListener(this);
            return;
        }

        // если первый символ '0'
        if ((temp.substring(0, 1).compareTo("0") == 0)
                // и длина равна 2
                && (temp.length() == 2)) {
            // A leading zero is dropped once a second character follows, so "05" becomes "5". A
            // single character typed at the very start then replaces everything else.
            temp = temp.substring(1);
        }

        // если начало строки
        if (start == 0) {
            // если ничего не заменено,
            if (before == 0) {
                // если ввели 1 символ
                if (count == 1) {
                    // оставить первый
                    temp = temp.substring(0, 1);
                }
            }
        }

        // если длина больше 3
        if (temp.length() > 3) {
            // Over three characters, the first is dropped and the next three are kept, so "1234"
            // becomes "234".
            temp = temp.substring(1, 4);
        }

        editText.setText(temp);
        // The cursor is moved to the end of the rewritten text.
        editText.setSelection(temp.length());
        editText.addTextChangedListener(this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
