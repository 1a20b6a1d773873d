package roomdb

import androidx.lifecycle.LiveData
import app.model2.MessageRecord

/** A Room query's live song list (the downloading tab's rows). */
typealias PagedSource = LiveData<List<MessageRecord>>
