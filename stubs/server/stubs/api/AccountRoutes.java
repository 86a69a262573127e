/* Stand-in API server: the paths of the login, register, personal centre and settings. */
package stubs.api;

final class AccountRoutes {
    private AccountRoutes() {
    }

    static void register(StubApiServer server) {
    }
}
