package app.session

/** The YouTube account state: [LoggedIn], [LoggedOutState], [InvalidState] (the account is being loaded) or [SignInExpired]. */
sealed class SessionState

/** No account is signed in. */
object LoggedOutState : SessionState()

/** Signed-in headers are stored and the account is being loaded. */
object InvalidState : SessionState()

/** The sign-in has to be done again. */
object SignInExpired : SessionState()
