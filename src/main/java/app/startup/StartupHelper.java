package app.startup;

import ToStringHelper.IoDispatcher;

import app.search.listeners.CoroutineScope;
import app.search.listeners.Dispatchers;

import builders.CoroutineBuilders;

import strings.StringDecoder;

import com.music.player.mega.page.loading.LoadingActivity;
import app.AppComponents;

import schedulers.SchedulerDispatcher;

import ScopeHolder.ApplicationComponent;

public final class StartupHelper {

    public static boolean enabled;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    /** Intent extra: the app was opened from the mix-search notification (read by LoadingActivity). */
    public static final String defaultLabel = LoadingActivity.EXTRA_FROM_SEARCH_NOTIFICATION;
    public static final String PREF_NETWORK;
    public static final String PREF_FIRST_OPEN;
    public static final String PREF_INIT_FIRST_OPEN_FIRED;
    public static final StartupHelper INSTANCE;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_NETWORK = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_FIRST_OPEN = StringDecoder.decode(new byte[]{}, new byte[]{});
        PREF_INIT_FIRST_OPEN_FIRED = StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new StartupHelper();
    }

    /**
     * Launches the startup task on the IO dispatcher within the application scope.
     */
    public static void init() {
        CoroutineScope scope = AppComponents.appScope();
        SchedulerDispatcher scheduler = Dispatchers.SCHEDULER;
        CoroutineBuilders.launch(scope, IoDispatcher.INSTANCE, new AlbumHolder(null), 2);
    }
}
