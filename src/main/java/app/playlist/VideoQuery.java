package app.playlist;

import HfNtyF.DqY;
import HfNtyF.vSsw9;

import android.database.Cursor;
import android.provider.MediaStore;

import d1tZYzG.DQF;

import app.model2.MessageRecord;

import strings.StringDecoder;

public final class VideoQuery extends Izv.qIC implements oIblt.z {
    public Cursor cursor;
    public final oIblt.U9xdZ callback;
    public final TrackRepository resolver;
    public final String path;
    public int state;

    public VideoQuery(TrackRepository trackRepository, String str, oIblt.U9xdZ action, Iul.Kmh completion) {
        this.resolver = trackRepository;
        this.path = str;
        this.callback = action;
        super(2, completion);
    }

    @Override
    public final Iul.Kmh create(Object value, Iul.Kmh completion) {
        TrackRepository trackRepository = this.resolver;
        String str = this.path;
        oIblt.U9xdZ action = this.callback;
        VideoQuery videoQuery = new VideoQuery(trackRepository, str, action, completion);
        return videoQuery;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((VideoQuery) create((DqY) scope, (Iul.Kmh) continuation)).invokeSuspend(DQF.UMBI2x7S);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Cursor cursor2 = null;
        vZqI81j.PG2n47vw coroutineSingletons = vZqI81j.PG2n47vw.COROUTINE_SUSPENDED;
        int i = this.state;
        DQF unit = DQF.UMBI2x7S;
        if (i == 0) {
            com.facebook.appevents.vD.D2kLTG(result);
        } else if (i != 1) {
            throw new IllegalStateException(StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        try {
            if (i == 0) {
                cursor2 = this.resolver.contentResolver.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, StringDecoder.decode(new byte[]{}, new byte[]{}), new String[]{this.path}, StringDecoder.decode(new byte[]{}, new byte[]{}));
            } else {
                // Resumed after a row was handed to the callback.
                cursor2 = (Cursor) this.cursor;
                com.facebook.appevents.vD.D2kLTG(result);
            }
            while (cursor2 != null && cursor2.moveToNext()) {
                long id = cursor2.getLong(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                String string = cursor2.getString(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (string == null) {
                    string = "";
                }
                String string2 = cursor2.getString(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (string2 == null) {
                    string2 = "";
                }
                String string3 = cursor2.getString(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                if (string3 == null) {
                    string3 = "";
                }
                String string4 = cursor2.getString(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{})));
                MessageRecord item = new MessageRecord(id, -1L, string, string, string2, string3, string4 == null ? "" : string4, cursor2.getLong(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}))), cursor2.getLong(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}))), cursor2.getLong(cursor2.getColumnIndexOrThrow(StringDecoder.decode(new byte[]{}, new byte[]{}))), null, null, null, true, null, null, null, -4196351);
                hw.ry8a dispatcher = vSsw9.UMBI2x7S;
                HfNtyF.AUgCqH6 coroutineContext = A4ROylW0.Zg7jQb.UMBI2x7S;
                TrackNotifyCoroutine trackNotifyCoroutine = new TrackNotifyCoroutine(item, null, this.callback);
                this.cursor = cursor2;
                this.state = 1;
                if (zIH3vV7.vSsw9.q3Mve(this, coroutineContext, trackNotifyCoroutine) == coroutineSingletons) {
                    return coroutineSingletons;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor2 != null) {
                cursor2.close();
            }
            return unit;
        } catch (Throwable th) {
            if (cursor2 != null) {
                cursor2.close();
            }
            throw th;
        }
        if (cursor2 != null) {
            cursor2.close();
        }
        return unit;
    }
}
