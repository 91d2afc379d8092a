package app.session

/** The signed-in session that LogoutInterceptor is handed; it keeps no state of its own yet. */
class SessionManager
