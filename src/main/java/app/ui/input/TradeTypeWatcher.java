package app.ui.input;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.SwitchCompat;

import com.mivano.core.models.enums.TradeOperationType;
import com.mivano.garsatix.R;

import app.prefs.Prefs;
import app.tasks.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.Objects;

/**
 * Обработчик ввода в поле вида операции
 */
public class TradeTypeWatcher implements TextWatcher {

    /**
     * Текущий контекст
     */
    public Context context;

    /**
     * переключатель, получающий фокус после выбора
     */
    public WeakReference<SwitchCompat> taxSwitch;
    /**
     * поле ввода
     */
    public AppCompatAutoCompleteTextView editText;
    /**
     * Ключ в префах для хранения параметра ввода
     */
    public String operation;

    public TradeTypeWatcher(AppCompatAutoCompleteTextView editText, String operation, SwitchCompat taxSwitch) {
        Objects.requireNonNull(editText, "Не передан аргумент");
        this.editText = editText;
        this.operation = operation;
        if (taxSwitch != null) {
            this.taxSwitch = new WeakReference<>(taxSwitch);
        }
        // The context is taken from the field and is used only to read the option titles.
        this.context = editText.getContext();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!s.toString().isEmpty()) {
            // The error is cleared only when the text is non-empty. Emptying the field leaves any
            // error in place.
            AppHelpers.setInputError(editText, null);
        }
    }

    /**
     * Получение строкового представления присланного в параметрах ресурса
     *
     * @param resId идентификатор ресурса, по которому будет получена строка
     * @return строка
     */
    public String getString(int resId) {
        return context.getString(resId);
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The field's current text is read, not the passed Editable.
        String option = editText.getText().toString();

        // если выбран один из видов операции
        if (option.equals(getString(R.string.title_buy)) || option.equals(getString(R.string.title_sale))
                || option.equals(getString(R.string.title_advance)) || option.equals(getString(R.string.title_credit))) {

            // получаем значение для записи в префы
            if (getString(R.string.title_buy).equals(option)) {
                // Buy is matched exactly, and advance and credit by contains(). Any of the four
                // titles that matches none of these is stored as SELL's type.
                option = TradeOperationType.BUY.getType();
            } else if (getString(R.string.title_advance).contains(option)) {
                option = TradeOperationType.ADVANCE.getType();
            } else if (getString(R.string.title_credit).contains(option)) {
                option = TradeOperationType.CREDIT.getType();
            } else {
                option = TradeOperationType.SELL.getType();
            }
            // сбрасываем сохранённое значение для продажи
            Prefs.removePreference("[Продажа]");
        }

        // для варианта без налога удаляем сохранённое значение
        if (option.equals("Без налога")) {
            // For the "Без налога" option the key is removed instead of saved. Any option that
            // matches no title is saved as typed.
            Prefs.removePreference(operation);
        } else {
            // на всех остальных операциях запоминаем настройки
            Prefs.savePreference(operation, option);
        }

        // After every change, focus moves to the switch, if one was given and it still exists.
        if (taxSwitch != null) {
            SwitchCompat switchView = taxSwitch.get();
            if (switchView != null) {
                switchView.requestFocus();
            }
        }
    }
}
