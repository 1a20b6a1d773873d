// Stands in for Firebase Crashlytics' CrashlyticsReport under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package common

class Report
