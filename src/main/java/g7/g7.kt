/*
 * Fills metadataByEventId from cursor rows. Column 0 is the event id, and columns 1 and 2 form one
 * entry that is added to that id's set, which is created the first time the id appears. The map is
 * the output: apply always returns null.
 */
package g7

import android.database.Cursor

/** Cursor function that fills event id to the set of its metadata entries. */
class EventMetadataReader(@JvmField val metadataByEventId: HashMap<Any?, Any?>) : d4.Function {
    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val entries = metadataByEventId.getOrPut(cursor.getLong(0)) { HashSet<d4.Metadata>() } as HashSet<d4.Metadata>
            entries.add(d4.Metadata(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }
}
