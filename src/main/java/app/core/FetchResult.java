package app.core;

public interface FetchResult {
}
