package app.data.refresh;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import android.content.Context;

import androidx.room.Room;

import kotlinx.coroutines.BuildersKt;

import app.model2.MessageRecord;

import kotlinx.coroutines.Dispatchers;

import downloads.Priority;

import strings.StringDecoder;

import kotlin.Lazy;

import kotlin.LazyThreadSafetyMode;

import kotlin.Unit;

import com.music.player.mega.data.MusicDB;

public final class DatabaseProvider {
    public static final DatabaseProvider INSTANCE;
    public static final Lazy databaseLazy;
    /** The provider ({@link #INSTANCE}) under the name the decompiled callers use. */
    public static final DatabaseProvider instance;
    /** The application context the database is opened with, see {@link #init}. */
    private static Context context;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new DatabaseProvider();
        instance = INSTANCE;
        databaseLazy = kotlin.LazyKt.lazy(LazyThreadSafetyMode.SYNCHRONIZED, () -> Room.databaseBuilder(context, MusicDB.class, "music.db")
                .allowMainThreadQueries()
                .addCallback(NoOpDatabaseCallback.INSTANCE).build());
    }

    public static Object refresh(MessageRecord messageRecord, Priority priority, Continuation continuation) {
        Object withContext = BuildersKt.withContext(Dispatchers.getIO(), new ClearCacheContinuation(messageRecord, priority, null), continuation);
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    /** Sets the context the database opens with (the application's); the application calls it at start. */
    public static void init(Context context) {
        DatabaseProvider.context = context.getApplicationContext();
    }

    public static MusicDB getDatabase() {
        return (MusicDB) databaseLazy.getValue();
    }

    /** The DAO {@code key} names (app.keys.SongDaoKey: the songs DAO). */
    public static Object resolve(Object key) {
        return getDatabase().songDao();
    }
}
