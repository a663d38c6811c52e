package app.records.contract;

/** Told by the piano view when every key's sound has loaded. */
public interface RecordSelector {
    void onPianoAudioLoaded();
}
