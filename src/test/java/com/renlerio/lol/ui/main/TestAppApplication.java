package com.renlerio.lol.ui.main;

import java.lang.reflect.Field;

/**
 * The app as the tests start it (robolectric.properties): each test gets a new Application, but the
 * app's singletons would keep the last test's context and login; they start afresh here, as in a new
 * process, before AppApplication runs.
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
        super.onCreate();
    }
}
