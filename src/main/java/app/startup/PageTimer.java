/*
 * Counts down a TrialManager's remaining time in one-second ticks, writing each remaining
 * millisecond value to both saveStartTime and remainingLiveData. On finish both are reset to 0,
 * and side_effect selects the case: 0 only resets, while any other value also logs an analytics
 * event.
 */
package app.startup;

import strings.StringDecoder;

import android.os.CountDownTimer;

public final class PageTimer extends CountDownTimer {

    public final int side_effect;
    public final TrialManager target;

    public PageTimer(TrialManager manager, long j, int i) {
        // With a 1000 ms interval, a 5000 ms total gives ticks about one second apart, counting
        // down from near 5000, before onFinish runs.
        super(j, 1000L);
        this.side_effect = i;
        this.target = manager;
    }

    @Override
    public final void onFinish() {
        int i = this.side_effect;
        Long zero = 0L;
        TrialManager manager = this.target;
        switch (i) {
            case 0:
                manager.saveStartTime(0L);
                manager.remainingLiveData.setValue(zero);
                break;
            default:
                manager.saveStartTime(0L);
                manager.remainingLiveData.setValue(zero);
                AnalyticsTracker.INSTANCE.logEventFor(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
        }
    }

    @Override
    public final void onTick(long j) {
        switch (this.side_effect) {
            case 0:
                TrialManager manager = this.target;
                manager.saveStartTime(j);
                manager.remainingLiveData.setValue(Long.valueOf(j));
                break;
            default:
                TrialManager manager2 = this.target;
                manager2.saveStartTime(j);
                manager2.remainingLiveData.setValue(Long.valueOf(j));
                break;
        }
    }
}
