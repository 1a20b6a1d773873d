// Stands in for Firebase Remote Config's ConfigFetchHandler.FetchResponse under its renamed name (named only by the library-only kinds of app/dispatch/SwitchingCallback).
package remote

class FetchResponse
