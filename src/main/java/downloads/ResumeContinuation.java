/*
 * Holds fetchFile's state between suspensions for DownloadManager: the fields keep the song,
 * manager, Priority and pending value, and invokeSuspend re-enters fetchFile with null arguments
 * so it continues from this object instead.
 */
package downloads;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.model2.MessageRecord;

public final class ResumeContinuation extends ContinuationImpl {
    public MessageRecord item;
    public DownloadManager manager;
    public Object result;
    public final DownloadManager this$0;
    public Object value;
    public Priority state;
    public int flags;

    public ResumeContinuation(DownloadManager downloadManager, Continuation continuation) {
        super(continuation);
        this.this$0 = downloadManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The top bit of flags marks this re-entry as a resume rather than a fresh call.
        this.flags |= 0x80000000;
        return this.this$0.fetchFile(null, null, null, null, null, null, null, this);
    }
}
