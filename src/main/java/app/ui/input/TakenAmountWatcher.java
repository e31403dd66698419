package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.EditText;
import android.widget.TextView;

import com.mivano.garsatix.R;

import app.tasks.AppHelpers;

import java.lang.ref.WeakReference;
import java.util.Locale;

/**
 * Если сумма больше или равна требуемой
 * <p>
 * 	    1. показываем сообщение, что сумма заполнена
 * 	    2. перекрашиваем поле ввода в зеленый
 * 	    3. блочим поле ввода платежа
 * 	    4. считаем сдачу и выводим в remainderView
 * <p>
 * Если сумма меньше чем нужно
 * 	    1. делаем поле ввода активным
 * 	    2. перекрашиваем поле ввода в красный
 */
public class TakenAmountWatcher implements TextWatcher {

    /**
     * сообщение о заполненной сумме уже показано
     */
    public boolean errorShown = false;
    /**
     * Поле ввода полученной суммы
     */
    public WeakReference<EditText> editText;
    /**
     * Поле для вывода сдачи
     */
    public WeakReference<TextView> remainderView;
    /**
     * требуемая сумма к оплате
     */
    public double total;

    public final Object lock = new Object[0];

    /**
     * флаг обновления
     */
    public boolean updating = false;

    /**
     * Конструктор
     *
     * @param editText      поле ввода полученной суммы
     * @param remainderView поле для вывода сдачи
     * @param total         требуемая сумма к оплате
     */
    public TakenAmountWatcher(EditText editText, TextView remainderView, double total) {
        // Both views are required. After this, they are held weakly, and each use checks that they
        // still exist.
        if (editText == null || remainderView == null) {
            throw new NullPointerException("Не передан один или несколько аргументов");
        }

        this.total = total;
        this.editText = new WeakReference<>(editText);
        this.remainderView = new WeakReference<>(remainderView);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String str = s.toString();

        if (str.isEmpty()) return;

        // When the field shows the formatted zero amount, the flag resets, so the "sum is filled"
        // message can appear again.
        if (errorShown && str.equals("0,00\u00a0сом")) {
            errorShown = false;
        }

        // Setting text or enabled state below may call this watcher again. The flag makes such
        // nested calls do nothing.
        if (!updating) {
            updating = !updating;
            // рассчитываем требуемую сумму и заполняем
            synchronized (lock) {
                EditText editText = this.editText.get();
                TextView remainderView = this.remainderView.get();

                if (editText != null && remainderView != null) {
                    // The amount is parsed from the field's current text rather than from the
                    // passed Editable.
                    double payment = AppHelpers.parseAmount(editText.getText().toString());

                    // если сумма оплаты больше или равна требуемой сумме для оплаты
                    if (payment >= total) {
                        double remainder = payment - total;
                        setTakenColor(R.color.colorGreen);

                        // The message is shown only once until the flag is reset by the zero
                        // amount.
                        if (!errorShown) {
                            errorShown = true;
                            String message = editText.getContext().getString(R.string.error_sum_is_fill);
                            AppHelpers.showSnackMessage(editText, message);
                        }

                        // блочим поле ввода платежа
                        editText.setEnabled(false);

                        remainderView.setText(String.format(Locale.ENGLISH, "%.2f", AppHelpers.toScaledBigDecimal(remainder)));
                    } else {
                        setTakenColor(R.color.red);
                        editText.setEnabled(true);
                    }
                }
            }

            updating = !updating;
        }
    }

    /**
     * Покрашиваем поле через ресурсы в зависимости от заполнения суммы
     *
     * @param resId идентификатор цвета, на который нужно покрасить вью
     */
    public void setTakenColor(int resId) {
        Log.d("TakenAmountHandlerTextW", "setTakenTotalColor: ");

        EditText editText = this.editText.get();
        if (editText == null) return;

        // The color is looked up by resource id through the field's own context.
        editText.setTextColor(editText.getContext().getResources().getColor(resId));
    }
}
