package app.data.refresh;

import app.continuation.Continuation;

import app.coroutine.CoroutineSingletons;

import app.initializers.Initializers;

import app.launch.Launcher;

import app.model2.MessageRecord;

import app.search.listeners.Dispatchers;

import braleNia.Priority;

import strings.StringDecoder;

import ScopeHolder.LazyHolder;

import ScopeHolder.LazyMode;

import ScopeHolder.Unit;

import com.music.player.mega.data.MusicDB;

public final class DatabaseProvider {
    public static final DatabaseProvider INSTANCE;
    public static final LazyHolder databaseLazy;

    static {
        StringDecoder.decode(new byte[]{}, new byte[]{});
        INSTANCE = new DatabaseProvider();
        databaseLazy = com.bumptech.glide.z.yfd0n(LazyMode.SYNCHRONIZED, Initializers.databaseFactory);
    }

    public static Object refresh(MessageRecord messageRecord, Priority priority, Continuation continuation) {
        Object withContext = Launcher.withContext(continuation, Dispatchers.IO, new ClearCacheContinuation(messageRecord, priority, null));
        if (withContext == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return withContext;
        }
        return Unit.INSTANCE;
    }

    public static MusicDB getDatabase() {
        return (MusicDB) databaseLazy.getValue();
    }
}
