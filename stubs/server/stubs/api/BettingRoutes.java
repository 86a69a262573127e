/* Stand-in API server: the paths of the buy tab and betting. */
package stubs.api;

final class BettingRoutes {
    private BettingRoutes() {
    }

    static void register(StubApiServer server) {
    }
}
