package app.startup;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import strings.StringDecoder;

import com.music.player.mega.page.loading.LoadingActivity;
import app.AppComponents;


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
     * The task is the app.startup coroutine taking only a continuation that no one else launches: the Adjust
     * attribution poll, which stores the install's network ({@link #PREF_NETWORK}).
     */
    public static void init() {
        CoroutineScope scope = AppComponents.appScope();
        BuildersKt.launch(scope, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AttributionPoller(null));
    }
}
