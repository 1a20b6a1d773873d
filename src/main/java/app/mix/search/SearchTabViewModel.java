package app.mix.search;

import androidx.lifecycle.C_2;
import androidx.lifecycle.ViewModel;

import album.nav.PlaybackState;

import app.controller.DownloadController;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.Job;

import app.work.CancellableWorker;

import mixsearch.LoadTask;

/**
 * Holds the tab's keyword and filter. Every refresh cancels earlier work before starting a new
 * LoadTask.
 */
public final class SearchTabViewModel extends ViewModel {
    public String lastQuery;
    public Deferred loadJob;
    public Deferred pendingJob;
    public String searchQuery;
    public final C_2 statusData;
    public final C_2 status;
    public DownloadController controller;
    /** The search tab's filter (the section's searchEndpoint params); [searchQuery] is its keyword. */
    public String filter = "";
    /** The running load job (LoadTask). */
    public Job job;

    public SearchTabViewModel() {
        this.searchQuery = "";
        this.lastQuery = "";
        // statusData and status are one live data object, so a value posted through either reaches
        // observers of both.
        C_2 mutableLiveData = new C_2();
        this.statusData = mutableLiveData;
        this.status = mutableLiveData;
    }

    /** What the tab shows: loading (PlaybackIdle), failed (PlaybackBusy) or the results (PlaybackReady). */
    @SuppressWarnings("unchecked")
    public final C_2<PlaybackState> getLoadState() {
        return (C_2<PlaybackState>) this.status;
    }

    /** Loads the results of [keyword] in the tab [filter]. */
    public final void fetch(String keyword, String filter) {
        this.searchQuery = keyword;
        this.filter = filter;
        refresh();
    }

    /** Loads the results again for the current keyword and filter. */
    public final void refresh() {
        // Cancels earlier work first, so only the newest LoadTask keeps running.
        cancelJobs();
        this.job = LoadTask.start(this);
    }

    public final void cancelJobs() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        if (this.job != null) {
            this.job.cancel(null);
        }
        DownloadController downloadController = this.controller;
        if (downloadController != null) {
            // controller must be a CancellableWorker, or this cast throws. An archived worker is
            // not cancelled.
            CancellableWorker cancellableWorker = (CancellableWorker) downloadController;
            if (cancellableWorker.archived) {
                return;
            }
            cancellableWorker.cancel();
        }
    }

    @Override
    protected void onCleared() {
        // Runs the same cancellation when the view model is destroyed, so no job outlives it.
        cancelJobs();
    }
}
