// Stands in for Room's RoomDatabase under the name app/core/CacheError uses.
package room

typealias Database = androidx.room.RoomDatabase
