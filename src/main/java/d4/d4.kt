/*
 * A SQLite-backed event store. SQLiteEventStore creates three tables on first open, for contexts,
 * events and event metadata. It runs Function callbacks inside a write transaction and commits
 * only when the function returns. PersistedEvent pairs an event with its row id and context.
 * EventInternal is immutable; its builder copies the metadata, so entries added before build leave
 * the original unchanged.
 */
package d4

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

interface EventStore

/** SQLiteEventStore.Function. */
interface Function {
    fun apply(value: Any?): Any?
}

/** The event store's settings: loadBatchSize is the most events loaded at once. */
class EventStoreConfig(@JvmField val loadBatchSize: Int)

/** schemaManager is the database helper with the store's schema. */
class SQLiteEventStore(context: Context, @JvmField val config: EventStoreConfig) : EventStore {
    @JvmField
    val schemaManager = object : SQLiteOpenHelper(context, "events.db", null, 1) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL("CREATE TABLE transport_contexts (_id INTEGER PRIMARY KEY, backend_name TEXT NOT NULL, priority INTEGER NOT NULL)")
            // code and payload_encoding may be null, payload is required, and inline defaults to
            // 1.
            db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, context_id INTEGER NOT NULL, transport_name TEXT NOT NULL, timestamp_ms INTEGER NOT NULL, uptime_ms INTEGER NOT NULL, payload_encoding TEXT, payload BLOB NOT NULL, code INTEGER, inline BOOLEAN NOT NULL DEFAULT 1)")
            db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER NOT NULL, name TEXT NOT NULL, value TEXT NOT NULL)")
        }

        // A version above 1 would reach this method, which changes nothing.
        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
    }

    /** Runs the function in a transaction of the store's database and returns its result. */
    fun inTransaction(function: Function): Any? {
        val database = schemaManager.writableDatabase
        // Everything the function does commits together or not at all.
        database.beginTransaction()
        try {
            val result = function.apply(database)
            // Marked successful only after apply returns; if it throws, endTransaction in finally
            // rolls back and the exception propagates.
            database.setTransactionSuccessful()
            return result
        } finally {
            database.endTransaction()
        }
    }

    /**
     * getTransportContextId matches on backend name and priority, with priority bound as text; use
     * closes the cursor, and no matching row gives null.
     */
    companion object {
        /** The id of the context's row, or null when the context has none. */
        @JvmStatic
        fun getTransportContextId(database: SQLiteDatabase, context: x3.TransportContext): Long? = database.rawQuery(
            "SELECT _id FROM transport_contexts WHERE backend_name = ? AND priority = ?",
            arrayOf(context.backendName, context.priority.toString())
        ).use { if (it.moveToNext()) it.getLong(0) else null }

        /**
         * use closes the cursor even when the function throws.
         */
        @JvmStatic
        fun tryWithCursor(cursor: Cursor, function: Function): Any? = cursor.use { function.apply(it) }
    }
}

class PersistedEvent(@JvmField val id: Long, @JvmField val transportContext: x3.TransportContext, @JvmField val event: EventInternal)

/** A metadata entry of an event. */
class Metadata(@JvmField val key: String, @JvmField val value: String) {
    override fun equals(other: Any?) = other is Metadata && other.key == key && other.value == value

    /**
     * Combines both fields so equal entries hash alike; example, key a and value b give 97*31+98 =
     * 3105.
     */
    override fun hashCode() = key.hashCode() * 31 + value.hashCode()
}

class EventInternal(
    @JvmField val transportName: String,
    @JvmField val eventMillis: Long,
    @JvmField val uptimeMillis: Long,
    @JvmField val encoding: String?,
    @JvmField val payload: ByteArray,
    @JvmField val code: Int?,
    @JvmField val metadata: Map<String, String>,
) {
    fun toBuilder() = EventInternalBuilder(this)
}

/** addMetadata adds a metadata entry, build builds. */
class EventInternalBuilder(private val event: EventInternal) {
    /**
     * Copies the source's metadata in its iteration order, so additions never touch the original
     * event.
     */
    private val metadata = LinkedHashMap(event.metadata)

    fun addMetadata(name: String, value: String): EventInternalBuilder {
        // A repeated name replaces the earlier value.
        metadata[name] = value
        return this
    }

    /**
     * All other fields, the payload array included, are shared with the source event rather than
     * copied.
     */
    fun build() = EventInternal(
        event.transportName, event.eventMillis, event.uptimeMillis, event.encoding, event.payload,
        event.code, metadata
    )
}
