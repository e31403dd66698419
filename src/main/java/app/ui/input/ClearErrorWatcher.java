package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.tasks.AppHelpers;

import java.util.Objects;

/**
 * Обработчик ввода, сбрасывающий ошибку при непустом вводе
 */
public class ClearErrorWatcher implements TextWatcher {

    /**
     * view для отображения ошибки
     */
    public View view;

    /**
     * Конструктор для ClearErrorWatcher
     * @param view view, у которого сбрасывается ошибка
     */
    public ClearErrorWatcher(View view) {
        // A null view is rejected here, so onTextChanged can use it without a check.
        Objects.requireNonNull(view, "Не передан аргумент");
        this.view = view;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only non-empty text clears the error. Emptying the field keeps any existing error, and
        // nothing here ever sets one.
        if (!s.toString().isEmpty()) {
            AppHelpers.setInputError(view, null);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
