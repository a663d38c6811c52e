package app.records.contract;

public interface RecordObserver {
}
