/*
 * Pairs a View with its ContentCaptureSession, stored as a plain Object, in two final fields set
 * once at construction.
 */
package app.capture;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public final class ViewSession {
    public final Object session;
    public final View view;

    public ViewSession(View view, ContentCaptureSession contentCaptureSession) {
        this.session = contentCaptureSession;
        this.view = view;
    }
}
