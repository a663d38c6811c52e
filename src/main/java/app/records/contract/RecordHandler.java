package app.records.contract;

/** Told by the piano view when its auto-play has ended. */
public interface RecordHandler {
    void onAutoPlayEnd();
}
