/*
 * Reformats input into the XXXX-XXXX layout as it is typed. afterTextChanged keeps only digits and
 * upper-case Latin letters, lays them over the pattern, and writes the result back with the cursor
 * at the end. Writing the text back calls the watcher again, and the formatting flag makes that
 * nested call skip the rebuild. Non-empty input also clears the error on the field and on its
 * enclosing TextInputLayout.
 */
package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

/**
 * Класс для проверки вводимых данных для кода формата XXXX-XXXX
 */
public class CodeFormatWatcher implements TextWatcher {

    /**
     * рамочка поля ввода, где будет выводится код
     */
    public WeakReference<EditText> editText;
    /**
     * исходная строка кода
     */
    public StringBuilder digits = new StringBuilder();
    /**
     * флаг начала обновления
     */
    public boolean formatting = false;

    /**
     * Конструктор для CodeFormatWatcher
     *
     * @param editText рамочка поля ввода, где будет выводится код
     */
    public CodeFormatWatcher(EditText editText) {
        // Held weakly, so afterTextChanged does nothing once the field has been collected.
        this.editText = new WeakReference<>(editText);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        Editable editable = s;
        WeakReference<EditText> reference = this.editText;

        if (reference == null) return;

        EditText editText = reference.get();

        if (editText == null) return;

        if (editable != null && !editable.toString().isEmpty()) {
            // The cast on the next line expects the field's grandparent to be a TextInputLayout.
            editText.setError(null);
            ((TextInputLayout) editText.getParent().getParent()).setError(null);

            String pattern = "XXXX-XXXX";

            if (!formatting) {
                // Set before setText below, because setText triggers afterTextChanged again and
                // the nested call must see the flag.
                formatting = !formatting;

                String str = editable.toString();

                digits.setLength(0);

                // очищаем от посторонних символов
                for (char c : str.toCharArray())
                    if (Boolean.valueOf((c >= '0' && c <= '9') || (c >= 'A' && c <= 'Z')))
                        digits.append(c);

                // получаем набор буковок и цифр для кода
                str = digits.toString();

                // The same buffer is reused to build the formatted output.
                digits.setLength(0);

                int indexStr = 0;

                // Stops when the characters run out, so the dash appears only once a fifth
                // character exists and anything past eight is dropped. Example: "ab12c34567" keeps
                // "1234567", and the loop yields "1234-567".
                for (int i = 0; i < pattern.length() && indexStr < str.length(); i++) {
                    if (pattern.toCharArray()[i] == 'X') {
                        digits.append(str.toCharArray()[indexStr++]);
                    } else {
                        digits.append(pattern.toCharArray()[i]);
                    }
                }

                str = digits.toString();

                editText.setText(str);
                editText.setSelection(str.length());
                formatting = !formatting;
            }
        }
    }
}
