/*
 * Ticks once a second while the activity's recording flag is set and the task is not cancelled.
 * Each tick adds one to the activity's recordSeconds and refreshes the shown time. An interrupt
 * during the sleep ends the loop.
 */
package core.app.main.call.piano;

import com.evtavia.fakefriendscallsms.mobile_call.piano.Piano_Keyboard_Activity;

/** Runs beside a recording: counts its seconds and updates the shown time each second. */
public class RecordWorker implements Runnable {
    public final Piano_Keyboard_Activity.RecordTask task;
    public final Piano_Keyboard_Activity activity;

    public RecordWorker(Piano_Keyboard_Activity.RecordTask task, Piano_Keyboard_Activity activity) {
        this.task = task;
        this.activity = activity;
    }

    @Override
    public void run() {
        while (activity.recording && !task.isCancelled()) {
            try {
                Thread.sleep(1000L);
            } catch (InterruptedException e) {
                return;
            }
            // The flag is checked again after the sleep, so a stop that comes during the wait adds
            // no second.
            if (activity.recording) {
                activity.recordSeconds++;
                activity.showRecordTime();
            }
        }
    }
}
