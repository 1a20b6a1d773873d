package app.sync

import android.os.Bundle
import app.startup.AnalyticsTracker

/*
 * The forms in which the sync files log analytics events, on top of AnalyticsTracker's own
 * logEvent(params, name) / logEventFor(name).
 */

/** Logs [event] without parameters. */
internal fun AnalyticsTracker.logEvent(event: String) = logEventFor(event)

/** Logs [event] with [params]. */
internal fun AnalyticsTracker.logEventFor(params: Bundle?, event: String) = logEvent(params, event)

/** Logs [event] with [params]. */
internal fun AnalyticsTracker.trackEvent(params: Bundle?, event: String) = logEvent(params, event)

/** Logs [event] with [params]. */
internal fun AnalyticsTracker.updateConsentProperty(params: Bundle?, event: String) = logEvent(params, event)
