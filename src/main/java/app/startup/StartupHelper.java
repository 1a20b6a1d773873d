package app.startup;

import ToStringHelper.IoDispatcher;

import app.search.listeners.CoroutineScope;
import app.search.listeners.Dispatchers;

import builders.CoroutineBuilders;

import strings.StringDecoder;

import com.music.player.mega.Mega;

import schedulers.SchedulerDispatcher;

import ScopeHolder.ApplicationComponent;

public final class StartupHelper {

    public static boolean enabled;
    public static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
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
        ApplicationComponent appComponent = Mega.appComponent;
        CoroutineScope scope = AppCoroutines.AppComponents.getScope();
        SchedulerDispatcher scheduler = Dispatchers.SCHEDULER;
        CoroutineBuilders.launch(scope, IoDispatcher.INSTANCE, new AlbumHolder(null), 2);
    }
}
