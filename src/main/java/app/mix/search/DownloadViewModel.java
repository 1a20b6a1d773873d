package app.mix.search;

import androidx.lifecycle.C_2;
import androidx.lifecycle.uK9b6iac;

import app.controller.DownloadController;

import app.search.listeners.Deferred;
import app.search.listeners.Job;

import app.work.CancellableWorker;

public final class DownloadViewModel extends uK9b6iac {
    public String lastQuery;
    public Deferred loadJob;
    public Deferred pendingJob;
    public String searchQuery;
    public final C_2 statusData;
    public final C_2 status;
    public DownloadController controller;

    public DownloadViewModel() {
        this.searchQuery = "";
        this.lastQuery = "";
        C_2 mutableLiveData = new C_2();
        this.statusData = mutableLiveData;
        this.status = mutableLiveData;
    }

    public final void cancelJobs() {
        Job job = this.pendingJob;
        if (job != null) {
            job.cancel(null);
        }
        DownloadController downloadController = this.controller;
        if (downloadController != null) {
            CancellableWorker cancellableWorker = (CancellableWorker) downloadController;
            if (cancellableWorker.archived) {
                return;
            }
            cancellableWorker.cancel();
        }
    }
}
