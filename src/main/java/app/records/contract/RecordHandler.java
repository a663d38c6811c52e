package app.records.contract;

public interface RecordHandler {
}
