package com.mivano.garsatix.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Process;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.firebase.messaging.RemoteMessage;
import com.mivano.garsatix.AppTestSupport;
import com.mivano.garsatix.models.DeviceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.List;

import stubs.server.StubServer;

/**
 * The check-manager service as another program binds it on an initialised register, and push
 * messages handed to the app's messaging service.
 */
@RunWith(RobolectricTestRunner.class)
public class CheckManagerJobsTest {
    private static final String DESCRIPTOR = "com.mivano.kkmdatachecker.ICheckManager";

    @After
    public void tearDown() throws Exception {
        AppTestSupport.resetWorkManager();
    }

    @Test
    public void boundServiceAnswersEachTransaction() throws Exception {
        StubServer server = AppTestSupport.startServer();
        try {
            AppTestSupport.initializeRegister();
        } finally {
            server.stop();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent bind = new Intent().setComponent(new ComponentName(app.getPackageName(),
                "com.mivano.garsatix.utils.CheckManagerRemoteService"));
        assertTrue(app.getPackageManager().getServiceInfo(bind.getComponent(), 0).exported);
        IBinder binder = Robolectric.buildService(CheckManagerRemoteService.class, bind).create().get().onBind(bind);
        assertEquals(DESCRIPTOR, binder.getInterfaceDescriptor());

        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        binder.transact(1, data, reply, 0);   // isReady: no stored checks, so their integrity holds
        reply.readException();
        assertEquals(1, reply.readInt());

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        binder.transact(2, data, reply, 0);   // getPid
        reply.readException();
        assertEquals(Process.myPid(), reply.readInt());

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        binder.transact(3, data, reply, 0);   // getDeviceInfo: the initialised register's values
        reply.readException();
        assertEquals("ok", reply.readString());
        assertEquals(1, reply.readInt());
        DeviceInfo info = DeviceInfo.CREATOR.createFromParcel(reply);
        assertEquals("Software", info.model);   // the server's serial number type
        assertNotNull(info.regNumber);

        data = Parcel.obtain();
        reply = Parcel.obtain();
        data.writeInterfaceToken(DESCRIPTOR);
        assertTrue(binder.transact(4, data, reply, 0));   // stop
        reply.readException();
    }

    @Test
    public void pushMessageStartsTheShiftWorker() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NotificationMessagingService service = Robolectric.buildService(NotificationMessagingService.class).create().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putString("gcm.notification.title", "Смена");
        bundle.putString("gcm.notification.body", "Смена открыта");
        bundle.putString("gcm.n.e", "1");   // the message has a notification part
        service.onMessageReceived(new RemoteMessage(bundle));
        List<android.app.Notification> posted = Shadows.shadowOf(service.notificationManager).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Смена открыта", Shadows.shadowOf(posted.get(0)).getContentText().toString());

        List<Intent> broadcasts = Shadows.shadowOf(app).getBroadcastIntents();
        assertEquals("com.mivano.garsatix.utils.RunWorkSessionReceiver", broadcasts.get(broadcasts.size() - 1).getAction());
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RunCurrentWorkSession").get();
        assertEquals(1, work.size());
        assertNotNull(work.get(0).getId());
    }
}
