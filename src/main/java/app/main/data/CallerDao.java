package app.main.data;

import app.main.CallerInfo;

import java.util.List;

/** The callers table: callers come back as {@link CallerInfo} with their row id. */
public interface CallerDao {
    /**
     * A caller whose id matches an existing row replaces that row.
     */
    void insertCaller(CallerInfo caller);

    /**
     * Returns null when no row has that id.
     */
    CallerInfo getCallerById(int id);

    List<CallerInfo> getAllCallers();

    void deleteCaller(int id);
}
