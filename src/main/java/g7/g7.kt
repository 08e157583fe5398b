package g7

import android.database.Cursor

/** Cursor function that fills event id to the set of its metadata entries. */
class k_2(@JvmField val W: HashMap<Any?, Any?>) : d4.e_2 {
    override fun apply(value: Any?): Any? {
        val cursor = value as Cursor
        while (cursor.moveToNext()) {
            @Suppress("UNCHECKED_CAST")
            val entries = W.getOrPut(cursor.getLong(0)) { HashSet<d4.f>() } as HashSet<d4.f>
            entries.add(d4.f(cursor.getString(1), cursor.getString(2)))
        }
        return null
    }
}
