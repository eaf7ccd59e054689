package com.renlerio.lol.ui.main;

import com.renlerio.lol.ui.common.GlobleVar;
import com.renlerio.stub.server.StubServer;

import java.lang.reflect.Field;

/**
 * The app as the tests start it (robolectric.properties): each test gets a new Application, but the
 * app's singletons and static flags would keep the last test's context and login; they start afresh
 * here, as in a new process, before AppApplication runs. The backend stand-in is started and its data
 * reset to the seed, so no test depends on the ones before it.
 */
public class TestAppApplication extends AppApplication {

    private static final String[] SINGLETONS = {
            "com.lib.basic.BaseManager",
            "com.renlerio.lol.manager.AppManager",
            "com.renlerio.lol.manager.UserManager",
            "com.renlerio.lol.ui.common.ShareDataUtil",
            "com.renlerio.lol.db.DBManager",
            "com.renlerio.lol.base.LOLUtils",
            "com.renlerio.lol.ui.livevideo.VideoManager",
            "com.renlerio.support.downloadVideo.VideoDownloadMaster",
            "com.easemob.chat.EMChat",
            "com.easemob.chat.EMChatManager",
            "com.vungle.publisher.VunglePub",
    };

    @Override
    public void onCreate() {
        for (String name : SINGLETONS) {
            try {
                Field field = Class.forName(name).getDeclaredField("instance");
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(name, e);
            }
        }
        GlobleVar.debugMode = false;
        StubServer.start();
        StubServer.reset();
        super.onCreate();
    }
}
