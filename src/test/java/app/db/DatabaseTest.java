package app.db;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.mivano.data.base.AppDatabase;

import app.bill.model.LogManager;
import app.db.entity.KkmInfo;
import app.db.entity.Product;
import app.db.entity.User;
import app.di.DatabaseProvider;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// The part is tried alone: a plain Application leaves the app's start-up (AppStartTest) out.
@Config(application = Application.class)
public class DatabaseTest {

    @Test
    public void storesAndReadsProductUserAndRegister() {
        Application app = RuntimeEnvironment.getApplication();
        // Opened as the app opens it; its builder allows queries on the main thread.
        AppDatabase db = (AppDatabase) new DatabaseProvider(() -> app, () -> new LogManager(app)).get();

        db.orderDao().insert(new Product("Хлеб", "Выпечка", 1, 45.5, "A-1", 1, false, null, null, null, null, null, null, null));
        Product product = db.orderDao().getLast();
        assertEquals("Хлеб", product.productName);
        assertEquals(45.5, db.orderDao().getById(product.id).unitPrice, 0);

        db.checkDao().insert(new User("Кассир", "kassir", "1234", 7, Collections.singletonList("cashier")));
        assertEquals(7, db.checkDao().findUser("kassir", "1234").operatorId);

        KkmInfo kkm = new KkmInfo();
        kkm.id = 1111;
        kkm.rnm = "000123";
        db.productDao().insert(kkm);
        assertEquals("000123", db.productDao().getCurrent().rnm);
    }
}
