/*
 * Opens version 1 of the offline_pings.db SQLite database, creating it on first use with one table
 * whose columns hold timestamp, query id, URL and event state; an upgrade changes nothing.
 */
package app.core;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The database of pings buffered while offline. */
public final class OfflinePingStore extends SQLiteOpenHelper {
	public final Context context;

	public OfflinePingStore(final Context context) {
		super(context, "offline_pings.db", null, 1);
		this.context = context;
	}

	@Override
	public final void onCreate(final SQLiteDatabase db) {
		db.execSQL("CREATE TABLE offline_buffered_pings (timestamp INTEGER, gws_query_id TEXT, url TEXT, event_state INTEGER)");
	}

	@Override
	public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
	}
}
