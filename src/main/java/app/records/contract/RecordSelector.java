package app.records.contract;

public interface RecordSelector {

}
