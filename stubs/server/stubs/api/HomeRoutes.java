/* Stand-in API server: the paths of the home tab, main screen and web pages. */
package stubs.api;

final class HomeRoutes {
    private HomeRoutes() {
    }

    static void register(StubApiServer server) {
    }
}
