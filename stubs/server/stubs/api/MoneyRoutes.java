/* Stand-in API server: the paths of the charge, recharge records, withdraw and statements. */
package stubs.api;

final class MoneyRoutes {
    private MoneyRoutes() {
    }

    static void register(StubApiServer server) {
    }
}
