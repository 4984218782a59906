// Stand-in for room-ktx's CoroutinesRoom (room-ktx 2.3.0 is not served): what Room's generated code
// calls for suspend DAO functions, run on the IO dispatcher, in a transaction when asked.
package androidx.room

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CoroutinesRoom private constructor() {
    companion object {
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, callable: Callable<R>): R =
            withContext(Dispatchers.IO) { if (inTransaction) db.runInTransaction(callable) else callable.call() }

        /**
         * The cancellation signal is ignored here, unlike room-ktx.
         */
        @JvmStatic
        suspend fun <R> execute(db: RoomDatabase, inTransaction: Boolean, cancellationSignal: CancellationSignal?, callable: Callable<R>): R =
            execute(db, inTransaction, callable)
    }
}
