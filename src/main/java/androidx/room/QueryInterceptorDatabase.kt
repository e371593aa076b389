/*
 * Passes every database call to the delegate, and adds static helpers that hand an SQL string and
 * its arguments to the query callback.
 */
package androidx.room

import androidx.sqlite.db.SupportSQLiteDatabase
import java.util.concurrent.Executor

/**
 * Room's query-logging database wrapper, named here because room-runtime 2.6.1 keeps its own copy
 * Kotlin-internal and without the two dispatch helpers that [e] kinds 0 and 1 call. Same
 * constructor as Room's; every database call goes straight to the delegate.
 */
class QueryInterceptorDatabase(
    private val delegate: SupportSQLiteDatabase,
    private val queryCallbackExecutor: Executor,
    private val queryCallback: RoomDatabase.QueryCallback
) : SupportSQLiteDatabase by delegate {

    companion object {
        @JvmStatic
        fun m(database: QueryInterceptorDatabase, sql: String, args: Array<Any?>) {
            // The array form is copied into a list before it is reported.
            database.queryCallback.onQuery(sql, args.toList())
        }

        @JvmStatic
        fun e(database: QueryInterceptorDatabase, sql: String, args: List<*>) {
            // The list form goes to the callback unchanged.
            database.queryCallback.onQuery(sql, args)
        }
    }
}
