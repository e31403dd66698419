package app.ui.input;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.EditText;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The part is tried alone: a plain Application leaves the app's start-up (AppStartTest) out.
@Config(application = Application.class)
public class CurrencyTextWatcherTest {

    @Test
    public void digitsAreReadAsCentsAndEmptyTextBecomesZero() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        field.addTextChangedListener(new CurrencyTextWatcher(field));

        field.setText("12a34");
        String amount = field.getText().toString().replaceAll("[^0-9,.]", "");
        assertEquals("12,34", amount);

        field.setText("");
        assertEquals("0,00", field.getText().toString().replaceAll("[^0-9,.]", ""));
    }
}
