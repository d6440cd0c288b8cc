package app.core;

/** A ping kept while offline, to be sent later. */
public final class OfflinePing {
	public final long timestamp;
	public final String queryId;
	public final String url;
	public final int eventState;

	/**
	 * The fields match the columns of offline_buffered_pings, in the same order.
	 */
	public OfflinePing(final long timestamp, final String queryId, final String url, final int eventState) {
		this.timestamp = timestamp;
		this.queryId = queryId;
		this.url = url;
		this.eventState = eventState;
	}
}
