package app.result;

import callbacks.ResultSink;
import callbacks.ResultSource;

/**
 * Holds one sink and one source together. Both fields are final.
 */
public final class ResultPair {
    public final ResultSink first;
    public final ResultSource second;

    public ResultPair(ResultSink resultSink, ResultSource resultSource) {
        this.first = resultSink;
        this.second = resultSource;
    }
}
