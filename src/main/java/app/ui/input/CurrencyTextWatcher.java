/*
 * Keeps a money field formatted as an amount in the ky-KG currency format. afterTextChanged takes
 * every digit typed so far, treats the last two as hundredths, formats the value with
 * NumberFormat, writes it back and moves the cursor. An empty field is replaced with "0", which
 * re-enters the watcher and is formatted as zero. The updating flag makes the nested
 * afterTextChanged call caused by setText skip formatting.
 */
package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Класс для проверки вводимых данных для денежных сумм
 */
public class CurrencyTextWatcher implements TextWatcher {

    /**
     * рамочка поля ввода, где будет выводится сумма
     */
    public WeakReference<EditText> editText;
    /**
     * цифры из введённой строки
     */
    public StringBuilder digits = new StringBuilder();
    /**
     * флаг начала обновления
     */
    public boolean updating = false;

    /**
     * @param editText рамочка поля ввода, где будет выводится сумма
     */
    public CurrencyTextWatcher(EditText editText) {
        Objects.requireNonNull(editText, "Не передан аргумент");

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

        // setText("0") fires afterTextChanged again with "0", and that call takes the branch
        // below.
        if (s == null || s.toString().isEmpty()) {
            editText.setText("0");
            return;
        }

        if (editable != null && !editable.toString().isEmpty()) {
            editText.setError(null);

            if (!updating) {
                // Raised before setText so the re-entrant call returns at once, and lowered only
                // after the cursor is placed.
                updating = !updating;

                String str = editable.toString();
                // очищаем
                digits.setLength(0);
                // Only ASCII digits survive, so the symbol, separators and decimal mark from the
                // previous pass are dropped, and each new key adds one more digit.
                for (char c : str.toCharArray())
                    if (Boolean.valueOf(c >= '0' && c <= '9'))
                        digits.append(c);

                String pat = "[$,.]";
                Pattern p = Pattern.compile(pat);
                String mto = digits.toString();
                mto = mto.replace(p.pattern(), "");
                // At most 14 digits are kept; further keystrokes are discarded.
                if (mto.length() > 14) {
                    mto = mto.substring(0, 14);
                }

                // Example: digits "12345" become 12345.00 after setScale, and dividing by 100
                // keeps scale 2 with ROUND_FLOOR, giving 123.45.
                BigDecimal bd = new BigDecimal(mto);
                bd = bd.setScale(2, BigDecimal.ROUND_FLOOR);
                bd = bd.divide(new BigDecimal(100), BigDecimal.ROUND_FLOOR);

                // Кыргызстан
                Locale locale = new Locale("ky", "KG");

                NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
                editText.setText(nf.format(bd));

                // Uses the length of the plain decimal string, not the formatted text. Example:
                // 12345.67 gives 8, which falls in the >= 7 step and becomes 9.
                int len = bd.toString().length();

                // поправка позиции курсора на разделители разрядов
                if (len >= 31) {
                    len += 9;
                } else if (len >= 28) {
                    len += 8;
                } else if (len >= 25) {
                    len += 7;
                } else if (len >= 22) {
                    len += 6;
                } else if (len >= 19) {
                    len += 5;
                } else if (len >= 16) {
                    len += 4;
                } else if (len >= 13) {
                    len += 3;
                } else if (len >= 10) {
                    len += 2;
                } else if (len >= 7) {
                    len += 1;
                } else if (len >= 4) {
                    len += 0;
                }

                // The offset must not exceed the length of the text set above, or setSelection
                // throws.
                editText.setSelection(len);
                updating = !updating;
            }
        }
    }
}
