// Stands in for androidx.work's internal JobListenableFuture (only the member MultiCallback kind 4 reads).
package futures

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture

abstract class JobListenableFuture<R>(@JvmField val underlying: SettableFuture<R>) : ListenableFuture<R> by underlying
